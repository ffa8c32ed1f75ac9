/*
 * Turns the two account-link calls on PanelNowService into cold Flows that emit Loading first,
 * then either Success with the response's meta and data or Error built by ApiException.build. No
 * request runs until a collector subscribes, and each new collection sends a new request.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.http.Body

class PNLinkAccountRepository(private val service: PanelNowService) {

    /**
     * Link user with Facebook
     */
    fun bindFacebook(params: Map<String, String>): Flow<ResponseResult<String>> = flow<ResponseResult<String>> {
        emit(ResponseResult.Loading)

        try {
            val response = service.bindFacebook(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // A failed request becomes an Error value rather than an exception, so collectors see
            // the failure as the flow's last item.
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * Link user with Kakao
     */
    fun bindKakao(
        @Body params: Map<String, Any?>
    ): Flow<ResponseResult<String>> = flow<ResponseResult<String>> {
        emit(ResponseResult.Loading)

        try {
            // Unlike the Facebook call, this map allows null values, and it is passed to the
            // service unchanged.
            val response = service.bindKakao(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }
}
