/*
 * Wraps the repository's re-authentication flow as a state flow that starts at once in the view
 * model's scope.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ReauthRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ReauthViewModel(private val repository: ReauthRepository): ViewModel() {
    /**
     * The parameters pass through unchanged. Each call makes a new state flow, and callers see
     * loading until a token result arrives.
     */
    fun sharedReAuth(params: Map<String, String>): StateFlow<ResponseResult<Token>> {
        return repository.sharedReAuth(params)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ResponseResult.Loading
            )
    }
}
