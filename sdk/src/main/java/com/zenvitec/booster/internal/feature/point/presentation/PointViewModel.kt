/*
 * Exposes a user's point to the UI as LiveData state. Construction starts a fetch through
 * FetchPoint on the IO scheduler, and results are observed on the main thread. A loaded point
 * becomes PointLoadedViewState, while an error or an empty completion falls back to
 * NoPointViewState.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.Point
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PointViewModel(
    private val fetchPoint: FetchPoint,
    private val userId: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Starts as NoPointViewState, so observers get a value before the first fetch finishes.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.NoPointViewState)
    val viewState: LiveData<ViewState>
        get() = _viewState

    init {
        loadViewState()
    }

    /**
     * Each call adds another subscription without cancelling an earlier one, so whichever request
     * finishes last sets the state.
     */
    fun loadViewState() {
        disposables.add(
            fetchPoint.invoke(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { point: Point -> _viewState.postValue(ViewState.PointLoadedViewState(point)) },
                    { _viewState.postValue(ViewState.NoPointViewState) },
                    // Completing without a point also means there is no point to show
                    { _viewState.postValue(ViewState.NoPointViewState) },
                )
        )
    }

    override fun onCleared() {
        // Cancels any fetch still running, so its callbacks never post to a cleared ViewModel.
        disposables.dispose()
        super.onCleared()
    }

    sealed class ViewState {
        object NoPointViewState : ViewState()

        data class PointLoadedViewState(val point: Point) : ViewState()
    }
}
