/*
 * Publishes the internal media view under a public class with the usual Android view constructors
 * and adds no behavior of its own.
 */
package com.zenvitec.buzzbenefit.buzznative

import android.content.Context
import android.util.AttributeSet
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal

class BuzzMediaView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : BuzzMediaViewInternal(context, attributeSet, defStyleAttr)
