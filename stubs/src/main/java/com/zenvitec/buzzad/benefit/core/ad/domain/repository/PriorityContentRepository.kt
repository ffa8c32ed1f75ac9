package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single

/** Stand-in for the BuzzAd SDK's priority-content repository (not in the vendored code). */
interface PriorityContentRepository {
    fun requestPriorityContent(entryId: Int, feedUnitId: String?, cursor: String?, clickEvent: String?): Single<PriorityContentResponse>
}
