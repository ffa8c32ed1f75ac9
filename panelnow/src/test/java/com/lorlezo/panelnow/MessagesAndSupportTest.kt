/*
 * Reaches messages and support through the account page: myAccount routes the account to
 * /user/my-account and waits for its user name, and AccountScreens.open taps a link there and
 * returns the screen that link started. The message screen holds one fragment per tab, each with a
 * "param" argument naming its category; tab waits for the wanted fragment to have a view and
 * returns its RecyclerView, which row then searches by title. The support path is followed step by
 * step through category, FAQ, inquiry form, confirmation and completion, each screen reached with
 * AppStart.follow.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.route
import com.lorlezo.panelnow.AccountScreens.open
import com.lorlezo.panelnow.AccountScreens.row
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.panelnow.ui.activity.InquiryActivity
import com.lorlezo.shared.ui.activity.InquiryCompleteActivity
import com.lorlezo.shared.ui.activity.InquiryConfirmActivity
import com.lorlezo.shared.ui.activity.MyMessageActivity
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.activity.SupportActivity
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.State

/** My messages (six tabs) and a message's content; support's FAQ and an inquiry sent from it. */
@RunWith(RobolectricTestRunner::class)
class MessagesAndSupportTest {

    private fun myAccount(account: State.Account): Activity {
        val screen = route(account, "/user/my-account")
        // The user name appearing shows that the account data has loaded, so links and lists
        // opened next belong to this account.
        waitUntil { screen.findViewById<TextView>(R.id.tv_username).text.toString() == account.userName }
        return screen
    }

    /** The list of the message tab of [category] ("" for all). */
    private fun tab(screen: Activity, category: String): RecyclerView {
        val fragments = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        // A tab's fragment is found by the category in its arguments, and it must have a view
        // before its list can be read.
        waitUntil { fragments.any { it.arguments?.getString("param") == category && it.view != null } }
        // first throws if no fragment matches; the wait above makes sure one does.
        return fragments.first { it.arguments?.getString("param") == category }.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun theMessageTabsListByCategoryAndAMessageOpensItsContent() {
        // Two seeded categories: the all tab must list both, and the EVENT tab only one.
        val account = account(-30, "NOTICE" to "Maintenance tonight", "EVENT" to "Autumn event")
        val screen = open(myAccount(account), R.id.catalogue_my_message)
        assertTrue(screen is MyMessageActivity)
        val all = tab(screen, "")
        row(all, "Maintenance tonight")
        row(all, "Autumn event")

        // Page 4 of the pager is the tab whose fragment carries the EVENT category.
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp).currentItem = 4
        val events = tab(screen, "EVENT")
        row(events, "Autumn event").performClick()
        // Exactly one row: the tab filters by category, so the NOTICE message is left out.
        assertEquals(1, events.adapter!!.itemCount)
        val message = AppStart.follow(screen)
        assertTrue(message is MyMessageContentActivity)
        // The title is loaded asynchronously after the content screen opens.
        waitUntil { message.findViewById<TextView>(R.id.tv_message_title).text.toString() == "Autumn event" }
    }

    @Test
    fun aSupportCategoryListsItsQuestionsAndAnInquiryIsSent() {
        val screen = open(myAccount(account()), R.id.catalogue_support)
        assertTrue(screen is SupportActivity)
        val categories = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // the second tile: account
        waitUntil { categories.findViewHolderForAdapterPosition(1) != null }
        // The category tiles are bound asynchronously, so the click waits until position 1 has a
        // view holder.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val faqs = screen.findViewById<RecyclerView>(R.id.faqRecv)
        // Searches only rows that have a view holder, meaning those laid out, for the expected
        // question; the list fills after the tile tap.
        waitUntil { (0 until faqs.adapter!!.itemCount).any { faqs.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_question)?.text?.toString() == "I forgot my password" } }

        screen.findViewById<View>(R.id.tv_inquiry).performClick()
        val inquiry = AppStart.follow(screen)
        assertTrue(inquiry is InquiryActivity)
        // Taps the fourth tag of the flow layout as the inquiry type; which type that is is not
        // checked.
        inquiry.findViewById<TagFlowLayout>(R.id.flowLayout).getChildAt(3).performClick()
        inquiry.findViewById<EditText>(R.id.et_title).setText("Cannot see my points")
        inquiry.findViewById<EditText>(R.id.et_description).setText("Points from yesterday's survey are missing.")
        inquiry.findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = AppStart.follow(inquiry)
        assertTrue(confirm is InquiryConfirmActivity)
        confirm.findViewById<View>(R.id.btn_send).performClick()
        // follow sits inside the wait because the completion screen starts only after the send
        // returns.
        waitUntil { AppStart.follow(confirm) is InquiryCompleteActivity }
    }
}
