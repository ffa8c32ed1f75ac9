/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.lorlezo.shared.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment) : Function0<Fragment>{
    override fun invoke(): Fragment {
        return fragment
    }
}
