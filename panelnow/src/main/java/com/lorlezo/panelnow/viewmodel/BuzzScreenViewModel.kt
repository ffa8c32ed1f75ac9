/*
 * Wraps the repository's read and update of the ZenvitecUser record as StateFlows that start
 * collecting at once in viewModelScope and begin in Loading. The update sends its status argument
 * as the only entry of a query map.
 */
package com.lorlezo.panelnow.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.ZenvitecUser
import com.lorlezo.panelnow.repository.BuzzScreenRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BuzzScreenViewModel(private val repository: BuzzScreenRepository, application: Application) : AndroidViewModel(application) {

    fun getZenvitecUser(): StateFlow<ResponseResult<ZenvitecUser>> {
        return repository.getZenvitecUser().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    /**
     * Each call starts a fresh request; the returned StateFlow holds Loading until the repository
     * emits, then keeps its latest result.
     */
    fun postZenvitecUser(status: String): StateFlow<ResponseResult<Any>> {
        val queryMap = mutableMapOf<String, String>()
        queryMap["status"] = status
        return repository.postZenvitecUser(queryMap).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }
}
