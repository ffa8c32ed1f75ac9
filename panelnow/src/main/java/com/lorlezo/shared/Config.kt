package com.lorlezo.shared

/**
 * App-wide settings the app sets at start (PanelnowApp), and the trackers events are sent to.
 */
object Config {
    /** Every tracker registered with register; trackEvent sends each event to all of them. */
    val instances = mutableListOf<ITrackService>()

    var clientId: String = ""

    var mobileRegex: String = ""

    var mobileMaxLength: Int = 0

    /** The user's language tag (e.g. "ko-KR"); LanguageUtil falls back to the system locale when empty. */
    var locale: String = ""

    /** Whether Int.addComma groups thousands ("1,234"). */
    var formatter: Boolean = true

    fun register(tracker: ITrackService) {
        if (tracker !in instances) instances.add(tracker)
    }
}
