/*
 * Runs settings requests and a re-authentication time check. Each request method returns a
 * StateFlow that starts as Loading and is collected eagerly in viewModelScope, so the request
 * begins as soon as the method is called. isNeedReauth reads a stored timestamp from Preference.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SettingRepository
import com.lorlezo.shared.repository.getAdTarget
import com.lorlezo.shared.repository.updateAdTarget
import com.lorlezo.shared.repository.updateUserSensitiveInfo
import com.lorlezo.shared.util.Generic
import com.lorlezo.shared.util.Preference
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.util.LinkedHashMap

class SettingViewModel(private val repository: SettingRepository): ViewModel() {

    fun getAdTarget() = repository.getAdTarget().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /**
     * The status string is sent as the single entry of a map under the key "status".
     */
    fun updateAdTarget(status: String) = repository.updateAdTarget(mapOf("status" to status)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun updateUserSensitiveInfo(password: String): kotlinx.coroutines.flow.StateFlow<ResponseResult<Any>> {
        val formData = LinkedHashMap<String, String>()
        // The form's only field is cipher_password. It holds the result of
        // Generic.AES_cbc_encrypt, not the raw password.
        formData["cipher_password"] = Generic.AES_cbc_encrypt(password)
        return repository.updateUserSensitiveInfo(formData).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    // Re-authentication is required once three minutes have passed since the last one
    fun isNeedReauth(): Boolean {
        val lastReauthTimeStamp = Preference.getLong("last_reauth_timestamp")
        // 3000*60 is 180000 ms. A stamp taken 200000 ms ago gives true, and one taken 100000 ms
        // ago gives false.
        return System.currentTimeMillis() - lastReauthTimeStamp > 3000*60
    }

}
