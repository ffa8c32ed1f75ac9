/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.lorlezo.shared.ui.fragment

import androidx.fragment.app.Fragment

internal class FragmentProducer<out E : Fragment>(private val fragment: E) : () -> E {
    override fun invoke() = fragment
}
