package kr.co.dorlaro.coviad.vast.model

/**
 * The var lets clickTracking be replaced, but the List type offers no in-place edits.
 */
data class VideoClicks(
    /**
     * The URL to open as destination page when user clicks on the video
     */
    var clickThrough: String,
    /**
     * The URLs to ping when user clicks on the video.
     */
    var clickTracking: List<String>
)
