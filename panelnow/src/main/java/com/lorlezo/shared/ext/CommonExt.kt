package com.lorlezo.shared.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.lorlezo.shared.http.ApiException
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The function forms of the resource helpers in NumberExt. */
fun Int.getColor(): Int = color

@JvmName("colorOf")
fun getColor(id: Int): Int = id.color

fun Int.getString(): String = string

@JvmName("stringOf")
fun getString(id: Int): String = id.string

fun Int.getSdp(): Float = sdp.toFloat()

fun getSdp(id: Int): Int = id.sdp

val gson = Gson()

fun toJson(any: Any?): String = gson.toJson(any)

fun CharSequence?.toast(duration: Int = Toast.LENGTH_SHORT) = toast(this, duration)

/** A read-only view of the live data. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

class BindingViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

/**
 * Runs block in the receiver's scope: a view model's, a lifecycle owner's, else the app-wide one.
 * An error it throws goes to onError, as the ApiException that ApiException.build makes of it.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun Any.launch(onError: (Throwable) -> Unit = {}, block: suspend CoroutineScope.() -> Unit): Job {
    val scope = when (this) {
        is ViewModel -> viewModelScope
        is LifecycleOwner -> lifecycleScope
        else -> GlobalScope
    }
    return scope.launch(CoroutineExceptionHandler { _, e -> onError(ApiException.build(e)) }, block = block)
}

/** Values reach observer once set: the initial null of a LiveData made with null is not handed on. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { it?.let(observer) }
}

fun <T> LifecycleOwner.observe(flow: Flow<T>, collector: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { collector(it) } }
    }
}

fun <T> LifecycleOwner.removeObserver(liveData: LiveData<T>) {
    liveData.removeObservers(this)
}

/** Disposes the subscription when the owner is destroyed. */
fun <T : Any> Observable<T>.autoDispose(owner: LifecycleOwner): Observable<T> = doOnSubscribe { disposable ->
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}
