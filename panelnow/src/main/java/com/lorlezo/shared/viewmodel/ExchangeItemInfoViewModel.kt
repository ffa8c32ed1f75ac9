/*
 * Loads item details and user info, sends sensitive-info updates, and controls an action button.
 * The screen pushes in two flags, registration verified and quantity valid, and buttonState
 * combines them so the button is enabled only while both are true. Repository calls become eagerly
 * started StateFlows that begin at Loading. isNeedReauth applies a three-minute window to the
 * stored re-auth time.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ExchangeItemInfoRepository
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ExchangeItemInfoViewModel(private val repository: ExchangeItemInfoRepository) : ViewModel() {

    /**
     * This starts false, so buttonState emits false until verifyRegisterState(true) is called. The
     * quantity flag starts as valid.
     */
    private val registerState = MutableStateFlow(false)
    private val validQuantity = MutableStateFlow(true)

    //goods count check
    fun checkQuantity(valid: Boolean) {
        validQuantity.value = valid
    }

    fun verifyRegisterState(verified: Boolean) {
        registerState.value = verified
    }

    // registerState, validQuantity
    val buttonState: Flow<Boolean>
        get() = registerState.combine(
            validQuantity
        ) { registerState, validQuantity ->
            registerState && validQuantity
        }


    fun getSpecificExchangeMethod(id: String, locale: String): StateFlow<ResponseResult<ExchangeItem>> {
        return repository.getSpecificExchangeMethod(id, locale)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }

    fun getUserInfo(): StateFlow<ResponseResult<Any>> {
        return repository.getUserInfo()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }


    fun isNeedReauth(): Boolean {
        val last = Preference.getLong("last_reauth_timestamp")
        val current = System.currentTimeMillis()
        // More than 180000 ms (three minutes) since the last re-auth means re-auth is required.
        // The log prints the elapsed milliseconds.
        val result = current - last > (3 * 60 * 1000)
        LOG.I("123", "isNeedReauth last=${current - last}  $result")
        return result
    }

    /**
     * Each call starts its own eager collection, so repeated updates run independently of one
     * another.
     */
    fun updateUserSensitiveInfo(params: Map<String, Any>): StateFlow<ResponseResult<Any>> {
        return repository.updateUserSensitiveInfo(params)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }
}
