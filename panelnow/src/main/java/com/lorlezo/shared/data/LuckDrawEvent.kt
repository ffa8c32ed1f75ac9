package com.lorlezo.shared.data

/**
 * 抽奖信息
 */
class LuckDrawEvent {
}
