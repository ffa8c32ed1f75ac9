package com.lorlezo.shared.data

/**
 * luckydraw 接口返回数据
 */
data class LuckyDraw(val number_of_ticket:Int,val prize_pool_amount:Int,val prize_detail:List<String>?, val prize_point:Int?)
