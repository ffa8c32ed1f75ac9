/*
 * Serves priority-content requests by handing them straight to the injected
 * PriorityContentDataSource and returning its Single as is, with no caching, mapping or error
 * handling of its own.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository

import io.reactivex.Single

/**
 * Implementation of [PriorityContentRepository].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class PriorityContentRepositoryImpl(
    private val dataSource: PriorityContentDataSource
) : PriorityContentRepository {

    /**
     * @see PriorityContentRepository.requestPriorityContent
     */
    override fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?
    ): Single<PriorityContentResponse> {
        // All four arguments, including null optional ones, are passed through in the same order,
        // and any failure reaches the caller through the returned Single.
        return dataSource.requestPriorityContent(entryId, feedUnitId, cursor, clickEvent)
    }
}
