/*
 * Exposes repository quickpoll calls as state flows that start at once in the view model's scope
 * and show loading first. The list call is passed straight through, while the daily call fetches
 * today's quickpoll and the list together and merges them into one success result.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Meta
import com.lorlezo.shared.data.Pagination
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.QuickpollListRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class QuickpollListViewModel(private val repository: QuickpollListRepository) : ViewModel() {
    fun getQuickpollList(params: Map<String, Any>): StateFlow<ResponseResult<List<Quickpoll>>> {
        return repository.getQuickpollListAsFlow(params)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ResponseResult.Loading
            )
    }

    suspend fun getTodaysQuickpoll(params: Map<String, Any>): Flow<ResponseResult<List<Quickpoll>>> {
        return flow {
            // Both requests start before either is awaited, so they run at the same time.
            val cbTodaysQuickpoll = viewModelScope.async {
                repository.getTodaysQuickpoll(params["locale"].toString())
            }
            val cbQuickpollList = viewModelScope.async {
                repository.getQuickpollList(params)
            }

            // This fallback meta is kept only when the list call throws. If that call succeeds,
            // its meta replaces this even when its data is null.
            var meta = Meta(200000, Pagination(1, 1, 0, 10), null)
            val quickpollList = mutableListOf<Quickpoll>()
            try {
                // Today's quickpoll, if any, goes first in the list. A failure here is swallowed,
                // so the list can still load.
                cbTodaysQuickpoll.await().data?.let {
                    quickpollList.add(it)
                }
            } catch (e: Exception) {

            }

            try {
                cbQuickpollList.await().data?.let {
                    quickpollList.addAll(it)
                }
                meta = cbQuickpollList.await().meta
            } catch (e: Exception) {

            }
            // Emits success even when both calls fail, in which case the list is empty.
            emit(ResponseResult.Success(meta, quickpollList))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ResponseResult.Loading
        )
    }
}
