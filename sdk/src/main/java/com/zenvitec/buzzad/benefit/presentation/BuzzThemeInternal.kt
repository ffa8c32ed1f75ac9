/*
 * Holds one library-wide theme instance in the companion object. The static setters apply the CTA
 * view class and the primary color to that same instance, which getGlobalTheme returns.
 */
package com.zenvitec.buzzad.benefit.presentation

import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal
import com.zenvitec.buzzbenefit.BuzzCtaView

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class BuzzThemeInternal : ZenvitecThemeInternal<BuzzThemeInternal>() {
    companion object {
        /**
         * Created eagerly, so a theme exists before any setter runs.
         */
        private var globalTheme: BuzzThemeInternal = BuzzThemeInternal()

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun getGlobalTheme(): BuzzThemeInternal {
            return globalTheme
        }

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun setCustomCtaView(customCtaView: Class<out BuzzCtaView>) {
            // The returned value is not kept, and globalTheme is never reassigned in this class.
            globalTheme
                .ctaViewClass(customCtaView = customCtaView)
        }

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun setPrimaryColor(@ColorInt color: Int) {
            globalTheme
                .colorPrimary(colorPrimary = color)
        }
    }
}
