/*
 * Pairs an integer code with a payload for RxBus code-filtered delivery.
 */
package com.lorlezo.shared.bus

data class Action(var code:Int,var data:Any)
