/*
 * Packs the two notification consent flags into a string-keyed map, hands it to the consent
 * repository, and exposes the result as a StateFlow that starts at Loading.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.repository.ConsentRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ConsentViewModel(private val repository: ConsentRepository) : ViewModel() {
    fun initNotificationSetting(
        survey_notifiable: Boolean,
        other_marketing_notifiable: Boolean
    ): StateFlow<ResponseResult<String>> {
        val params = mapOf<String, Boolean>(
            "survey_notifiable" to survey_notifiable,
            "other_marketing_notifiable" to other_marketing_notifiable
        )
        // Eager sharing starts collecting in viewModelScope at once, without waiting for a
        // subscriber, and keeps going until the ViewModel is cleared.
        return repository.initNotificationSetting(params).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }
}
