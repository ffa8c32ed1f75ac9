/*
 * Checks a new password against five rules and whether its confirmation matches, then turns the
 * results into a reset-button state, and sends the reset through the repository. verifyPassword
 * and verifyConfirmPassword each reduce their checks to a small integer signal and push it into a
 * shared flow that replays its latest value. getButtonState combines those two flows. The two old*
 * fields hold the last signal computed, so an unchanged signal is not emitted again. Their
 * starting value of -1 can never be produced, so the first call always emits.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ResetPasswordRepository
import com.lorlezo.shared.util.hasDigital
import com.lorlezo.shared.util.hasLowercase
import com.lorlezo.shared.util.hasUppercase
import com.lorlezo.shared.util.isStandardLength
import com.lorlezo.shared.util.limitConsecutiveCharacter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ResetPasswordViewModel(private val repository: ResetPasswordRepository): ViewModel() {

    private var oldInputPasswordSignal = -1
    private val _inputPasswordEvent = MutableSharedFlow<Int>(replay = 1)
    val inputPasswordEvent = _inputPasswordEvent

    private var oldInputConfirmPasswordSignal = -1
    private val _inputConfirmPasswordEvent = MutableSharedFlow<Int>(replay = 1)
    val inputConfirmPasswordEvent = _inputConfirmPasswordEvent

    /**
     * Each call builds a new StateFlow that starts as Loading and is collected eagerly in
     * viewModelScope. The request therefore runs at once, even with no collector, and lives until
     * the ViewModel is cleared.
     */
    fun reset(token: String, password: String) = repository.reset(token, password).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    // Enabled only when all five password rules pass (bits 0..4 set) and the confirmation matches
    fun getButtonState(): Flow<Boolean> {
        // combine yields nothing until both flows have emitted once; these flows replay their
        // latest value, so values emitted before collection are still seen.
        return inputPasswordEvent.combine(inputConfirmPasswordEvent) { password, confirmPassword ->
            password == 31 && confirmPassword == 1
        }
    }

    /**
     * Plain recursive integer power; exp must be zero or positive. It is called here only with
     * base 2 and exp 0..4, giving 1, 2, 4, 8 and 16.
     */
    private fun pow(x: Int, exp: Int): Int {
        return if (exp == 0) 1 else x * pow(x, exp - 1)
    }

    fun verifyPassword(password: String, confirmPassword: String) {
        // Each satisfied rule contributes one bit to the signal
        val patternSignal = booleanArrayOf(password.isStandardLength(8), password.hasDigital(), password.hasLowercase(), password.hasUppercase(), password.limitConsecutiveCharacter()).mapIndexed { index, boolean ->
            if (boolean) pow(2, index) else 0
        }.reduce { a, b -> a + b }

        // The emit runs in a launched coroutine. The old value is updated later in this method,
        // outside that coroutine, so the next call compares against the latest value computed
        // here.
        if (patternSignal != oldInputPasswordSignal) viewModelScope.launch {
            _inputPasswordEvent.emit(patternSignal)
        }

        // The confirmation is checked again here because editing the password can make an existing
        // confirmation start or stop matching. The signal is 0 when the confirmation is empty, 1
        // when it matches and 2 when it differs.
        val confirmPasswordSignal = when {
            confirmPassword.isEmpty() -> 0
            password == confirmPassword -> 1
            else -> 2
        }

        if (confirmPasswordSignal != oldInputConfirmPasswordSignal) viewModelScope.launch {
            _inputConfirmPasswordEvent.emit(confirmPasswordSignal)
        }

        oldInputPasswordSignal = patternSignal
        oldInputConfirmPasswordSignal = confirmPasswordSignal
    }

    /**
     * Updates only the confirmation signal, for edits to the confirm field. It shares
     * oldInputConfirmPasswordSignal with verifyPassword, so neither method re-emits a value the
     * other just sent.
     */
    fun verifyConfirmPassword(password: String, confirmPassword: String) {
        val confirmPasswordSignal = when {
            confirmPassword.isEmpty() -> 0
            password == confirmPassword -> 1
            else -> 2
        }

        if (confirmPasswordSignal != oldInputConfirmPasswordSignal) viewModelScope.launch {
            _inputConfirmPasswordEvent.emit(confirmPasswordSignal)
        }

        oldInputConfirmPasswordSignal = confirmPasswordSignal
    }

}
