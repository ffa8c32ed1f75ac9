/*
 * Tracking entry with a send counter that VastAd.initTrackingEventsSendCount resets to zero.
 */
package kr.co.dorlaro.coviad.vast.model

data class Tracking(
    var event: String,
    var offset : Double,
    var url : String,
    var sendCount : Int
)
