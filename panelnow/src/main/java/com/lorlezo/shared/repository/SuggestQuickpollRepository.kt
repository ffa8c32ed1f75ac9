/*
 * Wraps the quickpoll suggestion calls, each delegated to a helper flow and retyped with
 * nonNullType.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.nonNullType
import kotlinx.coroutines.flow.Flow

/** Suggesting a quickpoll: its categories, its image upload, and creating it. */
class SuggestQuickpollRepository(val service: MainService) {
    /**
     * nonNullType only casts the flow's type from a nullable to a non-null data type; no value is
     * checked or converted.
     */
    fun getQuickpollCategories(locale: String): Flow<ResponseResult<List<QuickpollCategory>>> =
        getQuickpollCategoriesFlow(locale).nonNullType()

    fun createQuickpoll(params: Map<String, Any?>): Flow<ResponseResult<String>> = createQuickpollFlow(params).nonNullType()

    fun uploadFile(params: Map<String, String>): Flow<ResponseResult<FileName>> = uploadFileFlow(params).nonNullType()
}
