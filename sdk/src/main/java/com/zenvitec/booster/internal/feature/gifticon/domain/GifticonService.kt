package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.d0_2

internal interface GifticonService {

    fun fetch(userId: String): d0_2<List<Gifticon>>

    /**
     * Publishing answers with a gifticon list, the same shape fetch returns.
     */
    fun publish(gifticonId: String, userId: String): d0_2<List<Gifticon>>
    
}
