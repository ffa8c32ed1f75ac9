package com.lorlezo.shared.data.common

import androidx.lifecycle.Lifecycle

/** A change of the app's process lifecycle, and when it happened (ms). */
class AppLiveCycleEvent(val event: Lifecycle.Event, val timestamp: Long)
