/*
 * Drives the app's quickpoll screens under Robolectric against StandInServer by tapping real
 * views, then checks both what the screen shows and what the server stored, read back through
 * MainService or the PanelNow service. signIn runs before every test and sets home to the
 * signed-in activity and service to a MainService built from the app's modules. Most tests then
 * reach VoteResultActivity through openResult or openAnsweredResult. The private extensions walk
 * down from a known parent to find views, because several ids repeat inside fragments and list
 * rows. Each test waits with waitUntil for an asynchronous load before it asserts.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.panelnow.di.PanelNowModule
import com.lorlezo.panelnow.ui.activity.ReportCommentActivity
import com.lorlezo.panelnow.ui.activity.SuggestQuickpollActivity
import com.lorlezo.panelnow.ui.activity.VoteResultActivity
import com.lorlezo.panelnow.ui.adapter.CommentAdapter
import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.di.MainModule
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.ui.activity.QuickFilterActivity
import com.lorlezo.shared.ui.adapter.LiveQuickpollAdapter
import com.lorlezo.shared.ui.adapter.PastQuickpollAdapter
import com.lorlezo.shared.ui.adapter.QuickpollChoiceAdapter
import com.lorlezo.shared.ui.fragment.LiveQuickpollFragment
import com.lorlezo.shared.ui.fragment.PastQuickpollFragment
import com.lorlezo.shared.ui.fragment.QuickpollFragment
import com.lorlezo.shared.ui.fragment.VoteFragment
import com.zhy.view.flowlayout.TagFlowLayout
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * Quickpolls against the stand-in server: voting, the result screen with its comment tree, reporting a comment and
 * suggesting a quickpoll. Each test signs in a fresh account, so votes and comments of one don't reach another.
 */
@RunWith(RobolectricTestRunner::class)
class QuickpollsTest {
    /**
     * Set in signIn and used for direct API calls: answering a poll, reading choices and reading
     * results without going through the UI.
     */
    private lateinit var service: MainService
    /**
     * The activity that AppStart.loggedIn returns. Routes are navigated from it, and
     * AppStart.follow reads the next screen from it.
     */
    private lateinit var home: Activity

    /** A fresh account each time, signed in from the app's start: it rests on the home screen. */
    @Before
    fun signIn() {
        // The server is started on AppStart.PORT before the account is added to its state and
        // before the sign-in below runs against it.
        StandInServer.start(AppStart.PORT)
        // (Math.random() * 89_999_999).toInt() lies in 0..89_999_998, so the suffix runs from
        // 10_000_000 to 99_999_998 and the mobile always has eleven characters. For example, 0.5
        // gives 44_999_999 + 10_000_000 = 54_999_999 and the mobile "01054999999".
        val mobile = "010" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        // The email is built from the mobile, so both vary together. The password is the one that
        // loggedIn uses on the next line.
        StandInServer.state().addAccount("$mobile@example.com", mobile, "Panel1234", 0)
        home = AppStart.loggedIn(mobile, "Panel1234")
        // The is_my_choice checks in myChoices only hold if this service's requests reach the
        // server as the account signed in above.
        service = MainModule().provideService(PanelNowModule().provideServiceGenerator())
    }

    /**
     * Passes the condition by name to AppStart.waitUntil, so the tests here can write waitUntil {
     * ... }.
     */
    private fun waitUntil(condition: () -> Boolean) = AppStart.waitUntil(condition = condition)

    /** Opens the result screen by its route, as the lists do. */
    private fun openResult(qid: String, status: String): VoteResultActivity {
        // qid picks the poll. The tests pass status "vote" to get the voting screen and "result"
        // to get the answered screen.
        TheRouter.build("/quickpoll/result").withString("qid", qid).withString("status", status).navigation(home)
        // The cast throws ClassCastException if the route opens any other screen.
        return AppStart.follow(home) as VoteResultActivity
    }

    /** Answers q-101 through the API, then opens its result screen as the lists do. */
    private fun openAnsweredResult(): VoteResultActivity {
        // The vote is stored on the server before the screen loads, so the screen opens in the
        // answered state that the comment tests rely on.
        runBlocking { service.postQuickpollChoice("q-101", mapOf("answers" to listOf("q-101-2"))) }
        return openResult("q-101", "result")
    }

    /**
     * Starts from the vote fragment's own view, because the activity also holds a RecyclerView
     * with this id (see commentList).
     */
    private fun VoteResultActivity.choices(): RecyclerView =
        supportFragmentManager.find<VoteFragment>().requireView()
            .findViewById(com.lorlezo.shared.R.id.recyclerView)

    /** The screen's own list under the vote fragment (that fragment has a list of the same id). */
    private fun VoteResultActivity.commentList(): RecyclerView =
        (findViewById<View>(R.id.fragment_vote).parent as ViewGroup).children.filterIsInstance<RecyclerView>().single()

    /** A button of one of the screen's bottom bars (the comment rows have views of the same ids). */
    private fun VoteResultActivity.bar(bar: Int, button: Int): View = findViewById<ViewGroup>(bar).findViewById(button)

    /**
     * The cast fails if the list has any other adapter. data mixes RootNode rows with other node
     * kinds such as a thread's footer, which is why the tests filter with is RootNode.
     */
    private fun VoteResultActivity.comments(): CommentAdapter = commentList().adapter as CommentAdapter

    /** Taps the comment bar once the server has let this user comment (the bar takes taps from then on). */
    private fun VoteResultActivity.commentBox(): android.app.Dialog {
        waitUntil { bar(R.id.ll_input, R.id.tv_comment).isClickable }
        bar(R.id.ll_input, R.id.tv_comment).performClick()
        // This is whichever dialog Robolectric saw shown last, not a reference taken from the
        // click, so a dialog opened later would be returned instead.
        return ShadowDialog.getLatestDialog()
    }

    /** Types [text] into the search box atop the past polls' tab and searches; gives the listed polls. */
    private fun searchPastPolls(text: String): () -> List<Quickpoll> {
        // Opens the quickpoll tab first, so QuickpollFragment and its child fragments exist when
        // find looks for them.
        home.findViewById<View>(R.id.quickpoll).performClick()
        val fragments = (home as FragmentActivity).supportFragmentManager
        // Tab index 1 selects the past polls.
        fragments.find<QuickpollFragment>().requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(com.lorlezo.shared.R.id.tab).currentTab = 1
        val list = fragments.find<PastQuickpollFragment>().requireView().findViewById<RecyclerView>(com.lorlezo.shared.R.id.recyclerView)
        // A lambda rather than a value, so every call reads the adapter's data as it is at that
        // moment, after any reload.
        val polls = { (list.adapter as PastQuickpollAdapter).data }
        waitUntil { polls().isNotEmpty() }
        // The search box is in row 0 of the list, not in the fragment's own layout.
        val search = list.row(0).findViewById<EditText>(com.lorlezo.shared.R.id.et_search)
        search.setText(text)
        // Sends the keyboard's search action to the field, as pressing the search key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        return polls
    }

    /**
     * Created on first use. Tests use it to post, report and read comments, while MainService
     * covers votes and results.
     */
    private val panelNow by lazy { PanelNowModule().let { it.providePanelNowService(it.provideServiceGenerator()) } }

    /**
     * Keeps the ids of the choices flagged is_my_choice, in the order the server lists them.
     * data!! throws if the response carries no data.
     */
    private fun myChoices(qid: String): List<String> = runBlocking {
        service.getQuickpollChoices(qid, "en").data!!.filter { it.is_my_choice }.map { it.id }
    }

    @Test
    fun theQuickpollTabListsTodaysAndLivePollsAndOpensOneToVote() {
        home.findViewById<View>(R.id.quickpoll).performClick()
        val live = (home as FragmentActivity).supportFragmentManager.find<LiveQuickpollFragment>()
        val list = live.requireView().findViewById<RecyclerView>(com.lorlezo.shared.R.id.recyclerView)
        // More than one item means the list has loaded. The assertions below expect today's poll
        // first, the live polls in between and the suggest card last.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val polls = (list.adapter as LiveQuickpollAdapter).data
        assertEquals("q-today", polls.first().id)
        // subList(1, size - 1) drops the first and last entries; with six entries it keeps indices
        // 1 to 4. The comparison is done as a set, so the order of the live polls doesn't matter.
        assertEquals(setOf("q-101", "q-102", "q-103", "q-104"), polls.subList(1, polls.size - 1).map { it.id }.toSet())
        assertEquals(1, polls.last().is_suggest)

        // the card tapped where the screen's own layout shows it
        val position = polls.indexOfFirst { it.id == "q-103" }
        list.scrollToPosition(position)
        // A view holder exists only after the scroll has been laid out, so the test waits for it
        // before reading the card's position.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // obtain(downTime 0, eventTime 0, action, x, y, metaState 0): the x and y are window
            // coordinates, taken from getLocationInWindow plus half the card's size.
            home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + card.width / 2f, at[1] + card.height / 2f, 0))
        }
        val screen = AppStart.follow(home) as VoteResultActivity
        // q-103 has three choices.
        waitUntil { screen.choices().adapter?.itemCount == 3 }
        // ll_action, the vote and result bar, is visible only once the poll has loaded.
        waitUntil { screen.findViewById<View>(R.id.ll_action).visibility == View.VISIBLE }
        // a quiz gets no result shortcut before it is answered
        assertEquals(View.GONE, screen.bar(R.id.ll_action, R.id.tv_result).visibility)
    }

    @Test
    fun pastPollsAreFilteredByTheCategoryPickedInQuickFilter() {
        home.findViewById<View>(R.id.quickpoll).performClick()
        val fragments = (home as FragmentActivity).supportFragmentManager
        fragments.find<QuickpollFragment>().requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(com.lorlezo.shared.R.id.tab).currentTab = 1
        val past = fragments.find<PastQuickpollFragment>()
        val list = past.requireView().findViewById<RecyclerView>(com.lorlezo.shared.R.id.recyclerView)
        val polls = { (list.adapter as PastQuickpollAdapter).data }
        waitUntil { polls().isNotEmpty() }
        // This is the unfiltered list that the filter below narrows.
        assertEquals(listOf("q-090", ""), polls().map { it.id })

        // The filter icon also sits in row 0. It starts QuickFilterActivity for a result, which
        // Robolectric records instead of launching.
        list.row(0).findViewById<View>(com.lorlezo.shared.R.id.iv_filter).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        // The recorded activity is never run, so it is built from its intent and set up by hand.
        val filter = Robolectric.buildActivity(QuickFilterActivity::class.java, started.intent).setup().get()
        val categories = filter.findViewById<TagFlowLayout>(com.lorlezo.shared.R.id.tag_category)
        // The category tags arrive asynchronously; four are expected, and the test picks the
        // second one (index 1).
        waitUntil { categories.childCount == 4 }
        categories.getChildAt(1).performClick()
        filter.findViewById<View>(com.lorlezo.shared.R.id.tv_apply).performClick()
        assertEquals(200, shadowOf(filter).resultCode)
        // The filter's result code and intent are handed back to home by hand, as the system would
        // deliver them to onActivityResult.
        shadowOf(home).receiveResult(started.intent, 200, shadowOf(filter).resultIntent)

        // No past poll belongs to the picked category, so the list empties.
        waitUntil { polls().isEmpty() }
        // Row 0 is still there and shows the picked category as a tag.
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(com.lorlezo.shared.R.id.tag).visibility)
    }

    @Test
    fun aPastPollSearchShorterThanTwoCharactersIsRefusedWithADialog() {
        // One character is below the two-character minimum, so no search request should go out.
        val polls = searchPastPolls("s")
        // Runs the queued main-thread work, so the refusal dialog has been shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The list keeps its first load unchanged.
        assertEquals(listOf("q-090", ""), polls().map { it.id })
    }

    @Test
    fun aPastPollSearchWithAnAmpersandIsSentWholeAndAnswered() {
        // An ampersand would split a query string if it were sent unencoded. The empty result
        // shows the whole text was matched as one term.
        val polls = searchPastPolls("Q&A")
        // no past poll's title holds "Q&A": the server's answer is an empty list
        waitUntil { polls().isEmpty() }
    }

    @Test
    fun aMultipleAnswerVoteIsPostedWithEveryTickedChoice() {
        val screen = openResult("q-101", "vote")
        // The adapter type is checked because this list takes a StarAdapter for rating polls.
        // q-101 has four choices.
        waitUntil { screen.choices().adapter is QuickpollChoiceAdapter && screen.choices().adapter!!.itemCount == 4 }
        waitUntil { screen.findViewById<View>(R.id.ll_action).visibility == View.VISIBLE }
        // Unlike the unanswered quiz in the first test, this poll shows the result shortcut before
        // any vote.
        assertEquals(View.VISIBLE, screen.bar(R.id.ll_action, R.id.tv_result).visibility)

        // Rows 0 and 2 tick q-101-1 and q-101-3, the two ids that myChoices must read back in that
        // order.
        screen.choices().row(0).findViewById<CheckedTextView>(com.lorlezo.shared.R.id.text1).performClick()
        screen.choices().row(2).findViewById<CheckedTextView>(com.lorlezo.shared.R.id.text1).performClick()
        screen.bar(R.id.ll_action, R.id.tv_vote).performClick()

        // The screen finishes only after the vote has been posted.
        waitUntil { screen.isFinishing }
        assertEquals(listOf("q-101-1", "q-101-3"), myChoices("q-101"))
    }

    @Test
    fun aStarRatingSendsTheNumberOfFilledStarsAndNoSelectionSendsNothing() {
        val screen = openResult("q-102", "vote")
        waitUntil { screen.choices().adapter?.itemCount == 5 }
        // Voting with no star picked must neither finish the screen nor post; a dialog is shown
        // instead.
        screen.bar(R.id.ll_action, R.id.tv_vote).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Row 3 is the fourth star, so the vote carries 4 and the average read back is 4.0. The
        // 0.0 delta demands an exact match.
        screen.choices().row(3).performClick()
        screen.bar(R.id.ll_action, R.id.tv_vote).performClick()
        waitUntil { screen.isFinishing }
        val result = runBlocking { service.getQuickpollResult("q-102", "en").data!! }
        assertEquals(4.0, result.start_rating_average!!, 0.0)
    }

    @Test
    fun aLowerStarTappedAfterAHigherOneLowersTheRating() {
        val screen = openResult("q-102", "vote")
        waitUntil { screen.choices().adapter?.itemCount == 5 }
        // Tapping row 4 and then row 1 leaves the first two entries at 2, which is the tapped row
        // counted from one, and clears the other three to 0.
        screen.choices().row(4).performClick()
        screen.choices().row(1).performClick()
        assertEquals(listOf(2, 2, 0, 0, 0), (screen.choices().adapter as com.lorlezo.shared.ui.adapter.StarAdapter).data)
    }

    @Test
    fun theResultOfAnAnsweredPollShowsItsCommentsAndANewCommentGoesOnTop() {
        val screen = openAnsweredResult()
        // Two or more items means the comments have loaded. before is the count to compare against
        // once the new comment is added.
        waitUntil { screen.comments().data.size >= 2 }
        val before = screen.comments().data.size
        waitUntil { screen.findViewById<View>(R.id.ll_input).visibility == View.VISIBLE }

        val dialog = screen.commentBox()
        dialog.findViewById<EditText>(R.id.et_comment).setText("Maps and mail, daily.")
        dialog.findViewById<View>(R.id.tv_submit).performClick()

        // The new comment is at index 0, and is_my_comment confirms it came back from the server
        // tied to this account.
        waitUntil { screen.comments().data.size == before + 1 }
        val first = screen.comments().data[0] as RootNode
        assertEquals("Maps and mail, daily.", first.comment.content)
        assertTrue(first.comment.is_my_comment)
        assertFalse(dialog.isShowing)
        // toast_text is looked up with ?. because it exists among the screen's views only while
        // the toast is showing.
        waitUntil { screen.findViewById<TextView>(R.id.toast_text)?.text == screen.getString(R.string.toast_popup_quickpoll_comment_submit_done) }
    }

    @Test
    fun aCommentShorterThanFiveCharactersIsRefusedInTheDialog() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 }
        val before = screen.comments().data.size
        val dialog = screen.commentBox()
        // Trimmed, "  ok   " is two characters, under five, so the dialog shows its error instead
        // of posting.
        dialog.findViewById<EditText>(R.id.et_comment).setText("  ok   ")
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tv_error_message).visibility)
        // Idling the looper, sleeping in real time and idling again gives any call already sent
        // time to return and be applied. The unchanged count then shows nothing was posted.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, screen.comments().data.size)
    }

    @Test
    fun aCommentSentFromTheKeyboardIsPostedLikeTheSubmitButton() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 }
        val before = screen.comments().data.size
        val input = screen.commentBox().findViewById<EditText>(R.id.et_comment)
        input.setText("Sent with the keyboard key.")
        // IME_ACTION_SEND on the field must post the comment just as tv_submit does.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)

        waitUntil { screen.comments().data.size == before + 1 }
        assertEquals("Sent with the keyboard key.", (screen.comments().data[0] as RootNode).comment.content)
    }

    @Test
    fun aLikeShowsAsLikedWithItsCountAndAnUnlikeRevertsIt() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 && screen.findViewById<View>(R.id.ll_input).visibility == View.VISIBLE }
        // Picks another user's root comment. Its index in data is used as its row in the list.
        val row = screen.comments().data.indexOfFirst { it is RootNode && !it.comment.is_my_comment }
        val comment = (screen.comments().data[row] as RootNode).comment
        val count = comment.like_count
        // A lambda, so every read fetches the row's current view after rebinding.
        val likes = { screen.commentList().row(row).findViewById<TextView>(R.id.tv_likes) }
        likes().performClick()
        // For example, a count of 3 must show "4" after the like.
        waitUntil { likes().text.toString() == "${count + 1}" }
        assertEquals(screen.getColor(R.color.colorTheme), likes().currentTextColor)
        // likes reads the server's count, so the like must have been stored and not only drawn on
        // screen.
        assertEquals(count + 1, runBlocking { likes("q-101", comment.id) })

        likes().performClick()
        waitUntil { likes().currentTextColor == screen.getColor(R.color.colorSoftGrey) }
        // At zero likes the label shows the quickpoll_comment_like string instead of "0";
        // otherwise it shows the number, for example "3".
        assertEquals(if (count == 0) screen.getString(R.string.quickpoll_comment_like) else "$count", likes().text.toString())
        assertEquals(count, runBlocking { likes("q-101", comment.id) })
    }

    @Test
    fun deletingOwnCommentMarksItDeletedWithAToast() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 }
        val before = screen.comments().data.size
        screen.commentBox().apply {
            findViewById<EditText>(R.id.et_comment).setText("A comment to take back")
            findViewById<View>(R.id.tv_submit).performClick()
        }
        waitUntil { screen.comments().data.size == before + 1 }
        val mine = screen.comments().data[0] as RootNode
        val list = screen.commentList()
        // iv_action opens a popup window. Idling the looper shows it, and its button, which is
        // delete for one's own comment, then asks for confirmation in an AlertDialog.
        list.row(0).findViewById<View>(R.id.iv_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.button).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // mine is the node the adapter holds, so is_deleted turning true shows the screen updated
        // the row in place rather than removing it.
        waitUntil { mine.comment.is_deleted }
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.iv_action).visibility)
        waitUntil { screen.findViewById<TextView>(R.id.toast_text)?.text == screen.getString(R.string.toast_popup_quickpoll_comment_delete_done) }
    }

    @Test
    fun theCommentsAreCountedAndPagedAndAThreadsRepliesOpenOnce() {
        // on a poll that no other test comments on: eleven comments, one with two replies
        val posted = runBlocking { (1..11).map { panelNow.postComment("q-103", mapOf("content" to "Jupiter, says number $it")).data!! } }
        // parent_id files both replies under posted[5], the sixth comment.
        runBlocking { (1..2).forEach { panelNow.postComment("q-103", mapOf("content" to "Agreed, reply $it", "parent_id" to posted[5].id)) } }
        val screen = openResult("q-103", "result")
        val roots = { screen.comments().data.filterIsInstance<RootNode>() }
        waitUntil { roots().size == 10 }
        // The count shows all 11 comments, even though only ten have been loaded.
        assertEquals("11", screen.findViewById<TextView>(R.id.tv_commentCount).text.toString())
        // The first child of the adapter's footer loads the next page.
        screen.comments().footerLayout!!.getChildAt(0).performClick()
        waitUntil { roots().size == 11 }

        val thread = roots().single { it.comment.id == posted[5].id }
        // The footer's position is looked up again on every call, because opening the replies
        // shifts the rows.
        val footer = { screen.commentList().row(screen.comments().getItemPosition(thread.footerNode)) }
        footer().findViewById<View>(R.id.tv_replies).performClick()
        waitUntil { thread.childNode!!.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // Once the replies are open, "show replies" is hidden and "hide" is shown, so the thread's
        // replies can be opened only once.
        assertEquals(View.GONE, footer().findViewById<View>(R.id.tv_replies).visibility)
        assertEquals(View.VISIBLE, footer().findViewById<View>(R.id.tv_hide).visibility)
    }

    @Test
    fun aUserBannedForReportedCommentsCannotOpenTheCommentBox() {
        // Answering q-today comes first, so this account's comments below are accepted.
        runBlocking { service.postQuickpollChoice("q-today", mapOf("answers" to listOf("q-today-1"))) }
        val mine = runBlocking { (1..5).map { panelNow.postComment("q-today", mapOf("content" to "Toast again, number $it")).data!! } }
        val mobile = "010" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        // The first account's token is kept, because signing in the second account replaces
        // x-authorization in Preference.
        val me = Preference.getString("x-authorization")
        StandInServer.state().addAccount("$mobile@example.com", mobile, "Panel1234", 0)
        AppStart.signIn(mobile, "Panel1234")
        // The second account reports all five of the first account's comments.
        runBlocking { mine.forEach { panelNow.reportComment("q-today", it.id, mapOf("reason_type" to "SPAM")) } }
        // Restores the first account's token, so the screen below opens as the reported user.
        Preference.put("x-authorization", me)

        val screen = openResult("q-today", "result")
        waitUntil { screen.comments().data.size >= 6 && screen.findViewById<View>(R.id.ll_input).visibility == View.VISIBLE }
        // A second of looper time passes before the tap, so any delayed work on the screen has
        // already run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.bar(R.id.ll_input, R.id.tv_comment).performClick()
        // The test passes if the latest dialog is anything else, or if there is none, since null
        // is not a CommentDialog.
        assertFalse(ShadowDialog.getLatestDialog() is com.lorlezo.panelnow.ui.dialog.CommentDialog)
    }

    @Test
    fun aReplyIsFiledUnderItsThreadPopularSortPutsTheLikedFirstAndShareCopiesTheResultLink() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 && screen.findViewById<View>(R.id.ll_input).visibility == View.VISIBLE }
        val last = screen.comments().data.indexOfLast { it is RootNode && !it.comment.is_my_comment }
        val root = screen.comments().data[last] as RootNode
        // tv_reply on that row opens the same comment dialog, this time for a reply.
        screen.commentList().row(last).findViewById<View>(R.id.tv_reply).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_comment).setText("Same here, every day.")
            findViewById<View>(R.id.tv_submit).performClick()
        }
        // The reply is added to the root's childNode, and the last child holds its text.
        waitUntil { root.childNode!!.isNotEmpty() }
        assertEquals("Same here, every day.", (root.childNode!!.last() as com.lorlezo.panelnow.data.node.ChildNode).comment.content)

        val liked = root.comment.like_count + 1
        screen.commentList().row(screen.comments().getItemPosition(root)).findViewById<View>(R.id.tv_likes).performClick()
        // Waits on the server's like count rather than the label, so the popular sort sees the
        // like.
        waitUntil { runBlocking { likes("q-101", root.comment.id) } == liked }
        screen.findViewById<View>(R.id.tv_popular).performClick()
        // the liked comment now leads as a best comment (with any that other tests liked)
        waitUntil { screen.comments().data.takeWhile { (it as? RootNode)?.comment?.best == true }.any { (it as RootNode).comment.id == root.comment.id } }

        // The toolbar's second child opens the share sheet.
        screen.findViewById<ViewGroup>(R.id.navigation_toolbar).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val targets = ShadowDialog.getLatestDialog().findViewById<android.widget.GridView>(com.lorlezo.shared.R.id.gridView)
        // Grid item 2 copies the result link to the clipboard.
        targets.performItemClick(targets.adapter.getView(2, null, targets), 2, 2)
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("https://www.quickvote.example/quickpoll/q-101/result", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Reads page 1 with 50 comments per page and an end_time far in the future, so the poll's
     * comments up to now fall in that page. single throws if the id is missing or appears twice.
     */
    private suspend fun likes(qid: String, commentId: String): Int =
        panelNow.getQuickpollComment(qid, mapOf("page" to "1", "page_size" to "50", "end_time" to "2999-01-01 00:00:00"))
            .data!!.single { it.id == commentId }.like_count

    @Test
    fun aReportedCommentIsSentWithItsReasonAndDroppedFromTheList() {
        val screen = openAnsweredResult()
        waitUntil { screen.comments().data.size >= 2 }
        // one that isn't also listed on top as a best comment (other tests like comments of this poll)
        val row = screen.comments().data.indexOfFirst { it is RootNode && !it.comment.is_my_comment && it.comment.like_count == 0 }
        val reported = screen.comments().data[row] as RootNode
        screen.commentList().row(row).findViewById<View>(R.id.iv_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // For another user's comment, the popup's button opens ReportCommentActivity for a result,
        // which Robolectric records.
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.button).performClick()

        val started = shadowOf(screen).nextStartedActivityForResult
        val report = Robolectric.buildActivity(ReportCommentActivity::class.java, started.intent).setup().get()
        val reasons = report.findViewById<android.widget.ListView>(R.id.lv_reason)
        // "others" needs at least five characters of its own, spaces aside
        reasons.performItemClick(reasons.adapter.getView(5, null, reasons), 5, 5)
        // Trimmed, "  abc  " is three characters, so the report is refused with a tip and the
        // activity stays open.
        report.findViewById<EditText>(R.id.et_specification).setText("  abc  ")
        report.findViewById<View>(R.id.btn_report).performClick()
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.tv_specification_tip).visibility)
        assertFalse(report.isFinishing)
        // Reason 0 needs no text of its own, so the report is sent.
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        report.findViewById<View>(R.id.btn_report).performClick()
        waitUntil { report.isFinishing }
        val result = shadowOf(report)
        // The report's result is handed back by hand, which lets the screen drop the comment.
        shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)

        assertTrue(screen.comments().data.none { it is RootNode && it.comment.id == reported.comment.id })
        // the screen's toast is a snackbar with the app's toast layout
        waitUntil { screen.findViewById<TextView>(R.id.toast_text)?.text == screen.getString(R.string.toast_popup_quickpoll_comment_report_done) }
    }

    @Test
    fun aSuggestedQuickpollIsSentWithItsCategoryAndAnswersAndReturns200() {
        TheRouter.build("/quickpoll/suggest").navigation(home)
        val screen = AppStart.follow(home) as SuggestQuickpollActivity
        val categories = screen.findViewById<TagFlowLayout>(com.lorlezo.shared.R.id.tag_category)
        // The category tags load asynchronously; four are expected, and the test picks the second
        // one.
        waitUntil { categories.childCount == 4 }
        screen.findViewById<EditText>(com.lorlezo.shared.R.id.et_title).setText("Tea or coffee in the morning?")
        categories.getChildAt(1).performClick()
        val answers = screen.findViewById<RecyclerView>(com.lorlezo.shared.R.id.recyclerView)
        // Rows 0 and 1 of the answer list are the first two answers.
        answers.row(0).findViewById<EditText>(com.lorlezo.shared.R.id.et_name).setText("Tea")
        answers.row(1).findViewById<EditText>(com.lorlezo.shared.R.id.et_name).setText("Coffee")
        screen.findViewById<View>(com.lorlezo.shared.R.id.btn_submit).performClick()

        waitUntil { screen.isFinishing }
        // 200 is the result code that the screen sets on a successful suggestion.
        assertEquals(200, shadowOf(screen).resultCode)
    }
}
