/*
 * Holds one parsed creative; trackEvents maps event names such as "start" to trackers.
 */
package kr.co.dorlaro.coviad.vast.model

data class Creative(
    var creativeId: Int,
    var duration: Int,
    var trackEvents: Map<String, List<Tracking>>,
    var videoClicks: VideoClicks,
    var mediaFile: MediaFile
)
