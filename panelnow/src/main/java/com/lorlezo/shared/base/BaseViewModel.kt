/*
 * Subclass ViewModels subscribe Rx observables through the commit extensions, which collect every
 * subscription in one CompositeDisposable that onCleared disposes when the ViewModel is discarded.
 */
package com.lorlezo.shared.base

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlezo.shared.ext.asLiveData
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.util.LOG
import io.reactivex.Observable

abstract class BaseViewModel : ViewModel() {

    var compositeDisposable = CompositeDisposable()

    val _loading = MutableLiveData<Boolean>()
    var loading: LiveData<Boolean> = _loading.asLiveData()

    val _apiError = MutableLiveData<ApiException>()
    var apiError: LiveData<ApiException> = _apiError.asLiveData()

    /**
     * Both shorter overloads pass an empty error handler, so stream errors are dropped instead of
     * being rethrown by RxJava.
     */
    fun <T> Observable<T>.commit() {
        commit({}, {}, true)
    }

    fun <T> Observable<T>.commit(onNext: (T) -> Unit) {
        commit(onNext, {}, true)
    }

    fun <T> Observable<T>.commit(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        doOnNext: Boolean = true
    ) {
        val disposable = subscribe(
            { next -> onNext(next) },
            { error ->
                onError(error)
            }
        )

        // Adding to the shared container is what lets onCleared cancel this subscription later.
        compositeDisposable.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription but, unlike dispose, keeps the container usable
        // for later adds.
        compositeDisposable.clear()
        LOG.I("123", "${this::class.java.simpleName}:onCleared()")
    }
}
