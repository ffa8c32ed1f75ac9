/*
 * Holds one string as LiveData; setData writes it and observers read the read-only data view.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BuzzBenefitViewModel : ViewModel() {

    private val mutableData = MutableLiveData<String>()
    val data: LiveData<String> get() = mutableData

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setData(value: String) {
        mutableData.value = value
    }
}
