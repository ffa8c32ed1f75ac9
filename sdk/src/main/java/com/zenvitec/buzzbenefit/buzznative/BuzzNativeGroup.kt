package com.zenvitec.buzzbenefit.buzznative

import ae.CompositeDisposable
import androidx.annotation.IntRange
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzbenefit.BuzzAdError

class BuzzNativeGroup(unitId: String) {

    /**
     * The pool is created on first access, which is the first load.
     */
    private val poolLazy = lazy { NativeAd2PoolInternal(unitId) }

    private val pool: NativeAd2PoolInternal
        get() {
            return poolLazy.value
        }

    private val disposables = CompositeDisposable()

    private val natives = mutableListOf<BuzzNative>()

    /**
     * Returns the backing list itself, so later loads change what callers hold.
     */
    fun getNatives(): List<BuzzNative> {
        return natives
    }

    fun getNativeCount(): Int {
        return natives.size
    }

    fun dispose() {
        disposables.d()

        for (n in natives) {
            n.dispose()
        }
        // The natives share the pool without owning it, so the group disposes it.
        if (poolLazy.isInitialized()) pool.dispose()
    }

    fun load(@IntRange(from = 1, to = 10) requestAdCount: Int, onSuccess: (Int) -> Unit, onFailure: (BuzzAdError) -> Unit) {
        // @IntRange is only a lint hint, so the range is also checked at runtime.
        if (requestAdCount !in 1..10) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }

        if (!BuzzAdBenefitBase.isInitialized()) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }

        // Natives from an earlier load are disposed and removed before new ones are added.
        for (n in natives) {
            n.dispose()
        }
        natives.clear()

        disposables.c(
            pool.loadAds(requestAdCount)
                .y(
                    {
                        // Each native shares the group's pool and uses its index as ad key
                        for (i in 0 until it) {
                            // With it = 3 this adds natives with ad keys 0, 1 and 2.
                            natives.add(i, BuzzNative(pool, i))
                        }

                        onSuccess(it)
                    },
                    {
                        onFailure(BuzzAdError(it))
                    }
                )
        )
    }
}
