/*
 * Adds a LiveData extension that wraps the source in a MediatorLiveData, whose observer remembers
 * the last forwarded value and forwards a new value only when it is not equal to that one.
 */
package com.zenvitec.booster.internal.library.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// Emits the first value, then only values that differ from the last emitted one.
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()

    mediatorLiveData.addSource(
        this,
        object : Observer<T?> {
            private var isInitialized = false
            private var lastValue: T? = null

            override fun onChanged(newValue: T?) {
                isInitialized = when {
                    // The first value is always forwarded, even a null one, because lastValue also
                    // starts as null and a bare comparison would drop it.
                    !isInitialized -> {
                        lastValue = newValue
                        // postValue hands the value to the main thread, so several source changes
                        // in quick succession may reach observers as only the latest one.
                        mediatorLiveData.postValue(newValue)
                        true
                    }
                    lastValue != newValue -> {
                        lastValue = newValue
                        mediatorLiveData.postValue(newValue)
                        true
                    }
                    else -> true
                }
            }
        }
    )

    return mediatorLiveData
}
