/*
 * Sends an analytics event to every instance in Config.instances. In normal mode it adds the
 * calling class's TrackName prefix, logs the name and passes the map on. The String overload uses
 * the string as the receiver, and String has no TrackName, so it never gets a prefix.
 */
package com.lorlezo.shared.traceroute

import com.blankj.utilcode.util.Utils
import com.lorlezo.shared.Config
import com.lorlezo.shared.util.LOG

fun Any.trackEvent(eventName: String, map: Map<String, Any?>? = null, conflict: Boolean = false) {
    Config.instances.forEach {
        // With conflict set, only the bare event name is sent, with no prefix, no map and no log.
        if (conflict) {
            it.trackEvent(Utils.getApp(), eventName)
        } else {
            // Prefix the event with the class's @TrackName, if it has a non-empty one
            val traceName = try {
                val annotationName =
                    this.javaClass.getAnnotation(TrackName::class.java)
                if (annotationName != null && annotationName.name.isNotEmpty()) annotationName.name else ""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            // For example, a class annotated TrackName("home") that calls trackEvent("click")
            // sends "home_click".
            val trackInfo = if (traceName.isEmpty()) eventName else "${traceName}_${eventName}"
            LOG.I("trackEvent", " $trackInfo")
            it.trackEvent(Utils.getApp(), trackInfo, map)

        }

    }
}

/** The string itself is the event name: `"success".trackEvent()`. */
fun String.trackEvent(conflict: Boolean = false) = trackEvent(this, null, conflict)
