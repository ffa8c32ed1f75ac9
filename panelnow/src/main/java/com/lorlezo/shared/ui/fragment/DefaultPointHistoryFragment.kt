/*
 * Supplies the point-history filter categories to the PointHistoryFragment base class. Each entry
 * pairs a string resource for the visible label with the category key string that goes with it.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.R

class DefaultPointHistoryFragment : PointHistoryFragment() {

    override fun prepareData(): Map<Int, String> {
        // The branch is chosen by the current module name, yet each branch yields the same six
        // pairs. mapOf keeps insertion order, so iteration gives ALL first and OTHERS last.
        return when (RecordFragment.getCurrentModuleName()) {
            "panelnow" -> mapOf(
                R.string.label_all to "ALL",
                R.string.label_point_exchange to "POINT EXCHANGE",
                R.string.label_survey to "SURVEY",
                R.string.label_quickpoll to "QUICKPOLL",
                R.string.label_my_friends to "REFERRAL",
                R.string.label_others to "OTHERS"
            )
            "zanli", "rentelix" -> mapOf(
                R.string.label_all to "ALL",
                R.string.label_point_exchange to "POINT EXCHANGE",
                R.string.label_survey to "SURVEY",
                R.string.label_quickpoll to "QUICKPOLL",
                R.string.label_my_friends to "REFERRAL",
                R.string.label_others to "OTHERS"
            )
            else -> mapOf(
                R.string.label_all to "ALL",
                R.string.label_point_exchange to "POINT EXCHANGE",
                R.string.label_survey to "SURVEY",
                R.string.label_quickpoll to "QUICKPOLL",
                R.string.label_my_friends to "REFERRAL",
                R.string.label_others to "OTHERS",
            )
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance as a static method. Each call returns a
         * fresh fragment with no arguments bundle set.
         */
        @JvmStatic
        fun newInstance() : DefaultPointHistoryFragment {
            return DefaultPointHistoryFragment()
        }
    }
}
