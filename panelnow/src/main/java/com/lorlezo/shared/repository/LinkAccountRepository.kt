/*
 * Wraps the service's linked-account lookup in a flow of ResponseResult: Loading, then Success
 * with the string list, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LinkAccountRepository(private val service: MainService) {
    /**
     * Each collection runs a new request; the trailing catch turns exceptions escaping the
     * builder's own try block, such as one thrown by ApiException.build, into one more Error.
     */
    fun getLinkedAccount(): Flow<ResponseResult<List<String>>> {
        return flow<ResponseResult<List<String>>>{
            emit(ResponseResult.Loading)
            try {
                val req = service.getLinkedAccount()
                emit(ResponseResult.Success(req.meta, req.data))
            } catch (th: Throwable) {
                emit(ResponseResult.Error(ApiException.build(th)))
            }
        }.catch { th -> emit(ResponseResult.Error(ApiException.build(th))) }
    }
}
