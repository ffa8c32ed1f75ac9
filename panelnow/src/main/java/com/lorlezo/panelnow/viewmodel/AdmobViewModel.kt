/*
 * Exposes the repository's Admob ad-count read and post calls as StateFlows collected in
 * viewModelScope, each holding Loading until the repository flow emits.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.Count
import com.lorlezo.panelnow.repository.AdmobRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AdmobViewModel(private val repository: AdmobRepository) : ViewModel() {

    /**
     * Each call builds a new StateFlow that starts collecting at once and keeps collecting until
     * the ViewModel is cleared, so calling it twice runs the request twice.
     */
    fun getPlayAdmobAdsCount(): StateFlow<ResponseResult<Count>> {
        return repository.getPlayAdmobAdsCount().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun postPlayAdmobAdsCount(): StateFlow<ResponseResult<String>> {
        return repository.postPlayAdmobAdsCount().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

}
