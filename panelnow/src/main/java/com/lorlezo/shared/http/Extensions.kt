/*
 * Helpers for formatting numbers, converting dp to pixels, wrapping a suspend API call into a flow
 * of Loading, Success or Error results, collecting a flow tied to a lifecycle, and starting
 * activities.
 */
package com.lorlezo.shared.http

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.Config
import com.lorlezo.shared.data.BaseResponse
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * BigDecimal(double) keeps the exact binary value, so a double just below a halfway point rounds
 * down even with a half-up mode.
 */
fun Double.scale(newScale: Int, roundingMode: Int) = BigDecimal(this)
    .setScale(newScale, roundingMode)
    .toDouble()

fun Int.addComma(): String {
    return if (Config.formatter) {
        // English symbols fix the grouping character to a comma whatever the device locale, e.g.
        // 1234567 gives "1,234,567".
        val format = DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        format.format(this)
    } else {
        "$this"
    }
}

fun dp2px(context: Context?, dpValue: Float): Int {
    val scale = context?.resources?.displayMetrics?.density
    // A null context gives 0. The +0.5 rounds a positive result: density 2.0 and 16.25dp give 32.5
    // + 0.5 = 33.
    return ((scale?.let { dpValue * it } ?: 0f) + 0.5f).toInt()
}

/** dp2px in the receiver form: 16f.dp of this context, in whole pixels. */
@JvmName("dp2pxOf")
fun Context?.dp2px(dpValue: Float): Int = dp2px(this, dpValue)

// Emits Loading, then Success with the response, or Error when the call fails.
fun <T> apiCall(call: suspend () -> BaseResponse<T>): Flow<ResponseResult<T>> = flow {
    emit(ResponseResult.Loading)
    val response = try {
        call()
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled collector is not reported as an API Error.
        if (e is CancellationException) throw e
        emit(ResponseResult.Error(ApiException.build(e)))
        // Ends the flow so that no Success follows the Error.
        return@flow
    }
    emit(ResponseResult.Success(response.meta, response.data))
}.catch { e: Throwable ->
    emit(ResponseResult.Error(ApiException.build(e)))
}

fun <T> Flow<T>.observe(owner: LifecycleOwner?, onChanged: suspend (T) -> Unit) {
    owner?.lifecycleScope?.launch {
        // Collection runs while the owner is at least CREATED and is cancelled on destroy; a null
        // owner launches nothing.
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) { collect { onChanged(it) } }
    }
}

fun Activity.openActivity(context: Context, cls: Class<*>) {
    this.startActivity(Intent(context, cls))
}

fun Fragment.openActivity(context: Context?, cls: Class<*>) {
    this.startActivity(Intent(context, cls))
}
