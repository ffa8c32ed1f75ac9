/*
 * Integer codes matched by equality in RxBus code-tagged posts and subscriptions, so each value
 * must stay distinct.
 */
package com.lorlezo.shared.bus

object RxConstants {

    const val PRIVACE :Int = 0xFF00
    const val USER_NAME :Int = 0xFF01

    const val AUTH_RES:Int = 0xFF02

    /**
     * 下载
     */
    const val DOWNLOAD = 0xFF03

    //播放记录
    const val DURATION_RECORD :Int = 0xFF04

    /**
     * 防挟持 登录成功
     */
    const val ON_SAFE_LOGIN_IN = 0xFF06

    const val ALI_PAY = 0xFF07

    const val APP_LIFE_CYCLE = 0xFF05
}
