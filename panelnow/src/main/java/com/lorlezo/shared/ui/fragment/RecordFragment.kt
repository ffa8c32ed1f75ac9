/*
 * Shows three activity-record pages in a tabbed pager: point history, point exchange history and
 * survey participation history. The first page depends on which app module's class is on the
 * classpath. getCurrentModuleName probes for known class names. The matching class is then built
 * by calling its static newInstance through reflection, and DefaultPointHistoryFragment is used
 * when nothing usable results. A ChannelScope listener for GoMyActivityEvent moves the pager to
 * the page index the event carries. It is registered in initEvent and removed in onDestroy under
 * the same class-name key.
 */
package com.lorlezo.shared.ui.fragment

import androidx.fragment.app.Fragment
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.GoMyActivityEvent
import com.lorlezo.shared.databinding.FragmentRecordBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ui.adapter.PagerAdapter

class RecordFragment : BaseFragment<FragmentRecordBinding>() {
  override val binding get() = FragmentRecordBinding.inflate(layoutInflater)

  companion object {
    /**
     * 檢測特定類別是否存在
     */
    @JvmStatic
    private fun isClassExists(className: String): Boolean {
      // Loading the class is the whole test; only ClassNotFoundException is turned into false.
      return try {
        Class.forName(className)
        true
      } catch (e: ClassNotFoundException) {
        false
      }
    }

    /**
     * 獲取當前app模塊名稱
     */
    @JvmStatic
    fun getCurrentModuleName(): String {
      return try {
        // Checks run in order and the first hit wins, so panelnow takes precedence when several of
        // these classes are present.
        when {
          // 檢查PanelNow模塊特有類別
          isClassExists("com.lorlezo.panelnow.ui.fragment.PNPointHistoryFragment") -> "panelnow"
          // 檢查SurveyOn模塊特有類別
          isClassExists("com.lorlezo.rentelix.ui.fragment.PointHistoryFragment") -> "rentelix"
          // 檢查Zanli模塊特有類別
          isClassExists("com.lorlezo.mobile.zanli.ui.fragment.PNPointHistoryFragment") -> "zanli"
          else -> "unknown"
        }
      } catch (e: Exception) {
        "unknown"
      }
    }

    @JvmStatic
    fun newInstance() = RecordFragment()
  }

  /**
   * 根據當前模塊創建對應的PointHistoryFragment實例
   */
  private fun createPointHistoryFragmentForCurrentModule(): Fragment {
    return try {
      val moduleName = getCurrentModuleName()
      println("DEBUG: Current module detected: $moduleName")
      
      // An unknown module name leaves fragment null, which the type check below turns into the
      // default page.
      val fragment: Fragment? = when (moduleName) {
        "rentelix" -> {
          createFragmentByReflection("com.lorlezo.rentelix.ui.fragment.PointHistoryFragment")
        }
        "zanli" -> {
          createFragmentByReflection("com.lorlezo.mobile.zanli.ui.fragment.PNPointHistoryFragment")
        }
        "panelnow" -> {
          createFragmentByReflection("com.lorlezo.panelnow.ui.fragment.PNPointHistoryFragment")
        }
        else -> {
          null
        }
      }
      
      // The check rejects null as well as any loaded object that does not extend
      // PointHistoryFragment. For example, a zanli class whose newInstance returns another
      // Fragment subtype still falls back to DefaultPointHistoryFragment.
      if (fragment is PointHistoryFragment) {
        println("DEBUG: Using module-specific Fragment: ${fragment.javaClass.simpleName}")
        fragment
      } else {
        println("DEBUG: Using DefaultPointHistoryFragment")
        DefaultPointHistoryFragment.newInstance()
      }
    } catch (e: Exception) {
      println("DEBUG: Exception occurred, using DefaultPointHistoryFragment: ${e.message}")
      DefaultPointHistoryFragment.newInstance()
    }
  }
  
  /**
   * 使用反射創建模塊特定的PointHistoryFragment
   */
  private fun createFragmentByReflection(className: String): Fragment? {
    return try {
      println("DEBUG: Attempting to create Fragment: $className")
      val clazz = Class.forName(className)
      // getMethod finds only public methods, and invoke with a null receiver succeeds only if
      // newInstance is static, as @JvmStatic on a companion provides. Any failure, including a
      // failed cast to Fragment, is caught and yields null.
      val newInstanceMethod = clazz.getMethod("newInstance")
      val fragment = newInstanceMethod.invoke(null) as Fragment
      println("DEBUG: Successfully created Fragment: ${fragment.javaClass.name}")
      fragment
    } catch (e: Exception) {
      println("DEBUG: Failed to create Fragment $className: ${e.message}")
      null
    }
  }

  /**
   * List order fixes the page indices: 0 point history, 1 exchange history, 2 survey history. The
   * tab titles in initView and GoMyActivityEvent.index rely on these indices.
   */
  private fun getFragments(): List<Fragment> {
    return listOf(
      createPointHistoryFragmentForCurrentModule(),    // Fragment 1 - 模塊特定的PointHistoryFragment
      PointExchangeHistoryFragment.newInstance(),      // Fragment 2 - 兌換紀錄
      SurveyParticipationHistoryFragment.newInstance() // Fragment 3 - 作答紀錄
    )
  }

  override val pageName get() = "my_activities"

  override fun onLazyInitData() {}

  override fun initEvent() {
    // it.index goes straight to setCurrentItem, so by getFragments only 0 to 2 name real pages.
    ChannelScope.register(RecordFragment::class.java.simpleName, eventType = GoMyActivityEvent::class.java, consumer = {
      mBinding.vp.setCurrentItem(it.index, false)
    })
  }

  override fun initView() {
    val fragments = getFragments()

    mBinding.vp.adapter = PagerAdapter(childFragmentManager, fragments)
    // Keeping all three pages alive avoids repeating the reflective lookup when tabs are switched.
    mBinding.vp.offscreenPageLimit = fragments.size

    mBinding.tab.setViewPager(mBinding.vp, arrayOf(getString(R.string.label_point_history), getString(R.string.label_point_exchange_history), getString(R.string.label_survey_history)))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters under the same simple-name key used in initEvent.
    ChannelScope.unregister(RecordFragment::class.java.simpleName)
  }
}
