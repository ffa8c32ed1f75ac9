/*
 * Callback contract with a single onDestroy hook, visible only within the library group.
 */
package com.zenvitec.buzzad.benefit.presentation

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface FeedPromotionDestroyListener {
    fun onDestroy()
}
