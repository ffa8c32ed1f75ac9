package com.zenvitec.buzzad.benefit.presentation.theme

import androidx.annotation.ColorInt
import com.zenvitec.buzzbenefit.BuzzCtaView

/** Stand-in for the BuzzAd SDK's theme base (not in the vendored code): the settings a theme holds. */
open class ZenvitecThemeInternal<T : ZenvitecThemeInternal<T>> {
    var ctaViewClass: Class<out BuzzCtaView>? = null
        private set
    @ColorInt
    var colorPrimary: Int = 0
        private set

    @Suppress("UNCHECKED_CAST")
    fun ctaViewClass(customCtaView: Class<out BuzzCtaView>): T = apply { ctaViewClass = customCtaView } as T

    @Suppress("UNCHECKED_CAST")
    fun colorPrimary(@ColorInt colorPrimary: Int): T = apply { this.colorPrimary = colorPrimary } as T
}
