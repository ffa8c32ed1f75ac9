/*
 * Fetches one page of the user's inbox as a cold flow that does nothing until it is collected. The
 * public method builds a query map from its arguments and hands it to a private extension, which
 * calls the repository's service. The flow emits Loading first, then Success with the response's
 * meta and data or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The extension is private to this file, so only getMyMessages reaches it, and it uses the
 * repository's public service.
 */
private fun MyMessageRepository.getMyMessagesApiCall(
    params: Map<String, String>
): Flow<ResponseResult<List<Message>>> =
    flow {
        emit(ResponseResult.Loading)

        try {
            val response: BaseResponse<List<Message>> = service.getMyMessages(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (throwable: Throwable) {
            emit(ResponseResult.Error(ApiException.build(throwable)))
        }
    }

/** The user's inbox, a page at a time, optionally of one category. */
class MyMessageRepository(val service: MainService) {
    /**
     * listOfNotNull drops the category pair when category is null: page 2, pageSize 20 and no
     * category give {page=2, page_size=20}, while category "news" also adds category=news.
     */
    fun getMyMessages(page: Int, pageSize: Int, category: String?): Flow<ResponseResult<List<Message>>> =
        getMyMessagesApiCall(
            listOfNotNull("page" to "$page", "page_size" to "$pageSize", category?.let { "category" to it }).toMap()
        )
}
