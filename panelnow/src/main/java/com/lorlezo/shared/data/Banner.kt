/*
 * Describes a banner through Android resource IDs for its title, subtitle, button text and
 * background image, plus a mutable mark flag.
 */
package com.lorlezo.shared.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Banner(
    @StringRes
    val title:Int,
    @StringRes
    val subTitle:Int,
    @StringRes
    val button:Int,
    @DrawableRes
    val background:Int,
    var hasMark:Boolean,
)
