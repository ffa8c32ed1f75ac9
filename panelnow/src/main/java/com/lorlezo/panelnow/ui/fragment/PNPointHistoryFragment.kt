/*
 * Fills the filter options of the shared point history screen by mapping each label string
 * resource to the key string the base class uses.
 */
package com.lorlezo.panelnow.ui.fragment

import com.lorlezo.panelnow.R
import com.lorlezo.shared.ui.fragment.PointHistoryFragment

class PNPointHistoryFragment : PointHistoryFragment() {
    override fun prepareData(): Map<Int, String> {
        // mapOf keeps insertion order, so the entries appear in this order, and the friends label
        // sends the REFERRAL key.
        return mapOf(
            R.string.label_all to "ALL",
            R.string.label_point_exchange to "POINT EXCHANGE",
            R.string.label_survey to "SURVEY",
            R.string.label_quickpoll to "QUICKPOLL",
            R.string.label_panellock to "PANELLOCK",
            R.string.label_buzzbenefit to "BUZZBENEFIT",
            R.string.label_my_friends to "REFERRAL",
            R.string.label_others to "OTHERS"
        )
    }

    companion object {
        /**
         * This lets Java call newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance(): PNPointHistoryFragment {
            return PNPointHistoryFragment()
        }
    }
}
