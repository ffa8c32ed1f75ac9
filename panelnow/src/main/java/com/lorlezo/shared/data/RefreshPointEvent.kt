package com.lorlezo.shared.data

/**
 * 刷新积分事件
 */
class RefreshPointEvent
