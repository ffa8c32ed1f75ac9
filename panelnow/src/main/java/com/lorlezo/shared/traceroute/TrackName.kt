package com.lorlezo.shared.traceroute

/**
 * Read by reflection in trackEvent, so it needs RUNTIME retention.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackName(
    val name: String,
    val traceMode: TraceMode = TraceMode.Auto
)
