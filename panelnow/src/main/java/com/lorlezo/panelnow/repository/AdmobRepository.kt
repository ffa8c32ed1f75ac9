/*
 * Exposes two PanelNowService calls as cold Flows of ResponseResult, one reading the AdMob ads
 * count and one posting it. Each collection first emits Loading, then makes the request and emits
 * Success with the response meta and data. If the request throws, it emits Error instead, wrapping
 * the throwable with ApiException.build.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.Count
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AdmobRepository(private val service: PanelNowService){

    fun getPlayAdmobAdsCount(): Flow<ResponseResult<Count>>{
        return flow {
            emit(ResponseResult.Loading)
            try {
                // The request runs only when the flow is collected, right after Loading is
                // emitted, and each new collection sends it again.
                val response = service.getPlayAdmobAdsCount()
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { e ->
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }

    /**
     * Follows the same Loading, then Success or Error sequence as getPlayAdmobAdsCount, but its
     * Success carries String data from the post call.
     */
    fun postPlayAdmobAdsCount(): Flow<ResponseResult<String>>{
        return flow {
            emit(ResponseResult.Loading)
            try {
                val response = service.postPlayAdmobAdsCount()
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { e ->
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }
}
