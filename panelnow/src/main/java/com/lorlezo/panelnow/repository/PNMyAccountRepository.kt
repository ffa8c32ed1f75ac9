/*
 * Exposes the bank list from PanelNowService as a cold Flow that emits Loading, then Success with
 * the response's meta and data, or Error when the call throws.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.Bank
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PNMyAccountRepository(private val service: PanelNowService) {

    /**
     * Get list of Banks
     * */
    fun getBanks(): Flow<ResponseResult<List<Bank>>> = flow<ResponseResult<List<Bank>>> {
        emit(ResponseResult.Loading)

        try {
            val response = service.getBanks()
            // An empty bank list from the server is still emitted as Success. Nothing here filters
            // or checks the list.
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

}
