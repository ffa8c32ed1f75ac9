package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Stand-in for the BuzzAd SDK's ad media view (the ad SDK is not rebuilt): an empty frame. */
open class BuzzMediaViewInternal @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr)
