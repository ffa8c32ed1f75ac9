/*
 * Shows the user's messages as six tabbed pages, one MessageFragment per category. initView puts
 * the fragments in the view pager and binds the tab strip to it with six titles. Titles and
 * fragments are matched by index, so both lists must keep the same order and length.
 */
package com.lorlezo.shared.ui.activity

import androidx.fragment.app.Fragment
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.ActivityMyMessageBinding
import com.lorlezo.shared.ui.adapter.PagerAdapter
import com.lorlezo.shared.ui.fragment.MessageFragment
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyMessageActivity : Hilt_MyMessageActivity<ActivityMyMessageBinding>() {
    override val pageName: String = "my_message_list"

    override val binding: ActivityMyMessageBinding get() =
        ActivityMyMessageBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        // Claim the status bar's space.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorTheme).init()
    }

    override fun initView() {
        applyTopPadding(R.id.navigationToolbar)
        val fragments = getFragments()
        mBinding.vp.adapter = PagerAdapter(supportFragmentManager, fragments)
        // Set to the page count (6) so every page stays in memory and none is dropped and rebuilt
        // as the user moves between tabs.
        mBinding.vp.offscreenPageLimit = fragments.size
        val titles =
            arrayOf(
                getString(R.string.label_all),
                getString(R.string.label_announcement),
                getString(R.string.label_points),
                getString(R.string.label_survey),
                getString(R.string.label_event),
                getString(R.string.label_others),
            )
        // Titles pair with pages by position: index 1 labels the ANNOUNCEMENT fragment, index 5
        // the OTHERS one.
        mBinding.tab.setViewPager(mBinding.vp, titles)
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
    }

    private fun getFragments(): List<Fragment> {
        return listOf<Fragment>(
            MessageFragment.newInstance(""),
            MessageFragment.newInstance("ANNOUNCEMENT"),
            MessageFragment.newInstance("POINTS"),
            MessageFragment.newInstance("SURVEY"),
            MessageFragment.newInstance("EVENT"),
            MessageFragment.newInstance("OTHERS"),
        )
    }
}
