package com.zenvitec.buzzad.benefit.core.ad.data.source

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse

import io.reactivex.Single

/**
 * A [PriorityContentDataSource] interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface PriorityContentDataSource {

    /**
     * Request a [PriorityContentResponse] object.
     *
     * @property entryId Entry ID
     * @property feedUnitId (Optional) Entry FeedUnit ID
     * @property cursor (Optional) Cursor that identifies the current position
     * @property clickEvent (Optional) Specify the name of the event that triggered this operation
     */
    fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?
    ): Single<PriorityContentResponse>
}
