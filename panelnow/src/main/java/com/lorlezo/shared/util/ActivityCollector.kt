package com.lorlezo.shared.util

import android.app.Activity

/**
 * The open activities, in the order they were created, so logout and the login flows can close
 * them all (or all but one class).
 */
object ActivityCollector {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        activities.toList().filter { !it.isFinishing }.forEach { it.finish() }
    }

    /** Finishes every open activity that is not an instance of cls. */
    fun finishAllWithoutClass(cls: Class<*>) {
        activities.toList().filter { !cls.isInstance(it) && !it.isFinishing }.forEach { it.finish() }
    }
}
