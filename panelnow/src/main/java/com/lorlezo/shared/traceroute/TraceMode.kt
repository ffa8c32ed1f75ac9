/*
 * Tracking modes a TrackName annotation can carry; the default is Auto.
 */
package com.lorlezo.shared.traceroute

enum class TraceMode {
    Auto,
    Manual,
    Ignore
}
