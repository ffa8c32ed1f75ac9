/*
 * Exercises the Survey tab against StandInServer. It covers listing offers, pull-to-refresh, the
 * countdown box after a cost survey, deleting, the empty tab, the cover, answering in the web
 * screen and the participation history. Most tests call home() for a new account at home, find the
 * SurveyFragment's list, and move between screens with cover() and next(), which wait for a
 * started activity and follow it. A survey is finished as the host's page would finish it:
 * finishOnTheHostPage fetches the entry page, takes the finish link for a status and returns its
 * redirect target, which is then handed to the WebView's client. Lists are read after rows()
 * forces a tall layout, and waits use runUntil, which advances the looper's clock.
 */
package com.lorlezo.panelnow

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.lorlezo.panelnow.ui.activity.SurveyCoverActivity
import com.lorlezo.shared.ui.dialog.SurveyCountDownPopup
import com.lorlezo.shared.util.Preference
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lorlezo.shared.ui.activity.SurveyEndActivity
import com.lorlezo.shared.ui.activity.WebActivity
import com.lorlezo.shared.ui.adapter.SurveyParticipationHistoryAdapter
import com.lorlezo.shared.ui.fragment.SurveyFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import standin.server.State

/** The Survey tab, the cover, answering in the web page and the participation history, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    /**
     * Set by home() or directly in a test, and read back for respondent records and points.
     */
    private lateinit var account: State.Account

    /** A new account of its own for each test (the server's state lives as long as the JVM), signed in, at home. */
    private fun home(mobile: String, born: String = "1990-01-01"): MainActivity {
        StandInServer.start(AppStart.PORT)
        // Starts the server on AppStart.PORT and adds an account keyed by the mobile, with an
        // email built from it. birthday is set on the returned account, and the age tests pass
        // "1940-01-01" to reach surveys with age_min 80.
        account = StandInServer.state().addAccount("$mobile@example.com", mobile, AppStart.PASSWORD, 0).also { it.birthday = born }
        return AppStart.loggedIn(mobile) as MainActivity
    }

    /** Lays the list out tall enough for every row, so each row the adapter holds is a child view. */
    private fun rows(list: RecyclerView): List<View> {
        // Measures exactly 1080 by 40000, so the RecyclerView binds a child for every adapter row.
        // At a normal height only the visible rows would be children, and title lookups would miss
        // rows further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows with no tv_title view are dropped by mapNotNull.
     */
    private fun titles(list: RecyclerView) = rows(list).mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /**
     * first throws NoSuchElementException when no row has the title, so callers wait for it with
     * titles() before calling this.
     */
    private fun row(list: RecyclerView, title: String) = rows(list).first { it.findViewById<TextView>(R.id.tv_title)?.text == title }

    private fun surveyList(home: MainActivity): RecyclerView {
        // single() requires exactly one SurveyFragment in home's fragment manager.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<SurveyFragment>().single()
        return tab.requireView().findViewById(R.id.recyclerView)
    }

    /** Taps the survey [title] once the Survey tab lists it, and opens its cover. */
    private fun cover(home: MainActivity, title: String): SurveyCoverActivity {
        val list = surveyList(home)
        runUntil { titles(list).contains(title) }
        row(list, title).performClick()
        return next(home)
    }

    /**
     * The most recent popup window Robolectric recorded for the application, or null if none was
     * shown.
     */
    private fun popup(): android.widget.PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Opens the screen the app started last from [from]. */
    private inline fun <reified T> next(from: android.app.Activity): T {
        // Waits until a start from the screen is recorded, then follows it. The cast to T fails
        // the test if another screen started.
        runUntil { shadowOf(from).peekNextStartedActivity() != null }
        return AppStart.follow(from) as T
    }

    /** What the survey host's page links for this status: its finish link, opened as the page would; where it leads. */
    private fun finishOnTheHostPage(entryLink: String, status: String): String {
        // Reads the entry page and takes the first href ending in status=<status>, unescaping
        // &amp; so the URL can be requested. It is opened without following redirects, and the
        // 302's Location header is returned as the URL the WebView would be sent to. For example,
        // "screenout" matches an href ending in status=screenout.
        val page = URL(entryLink).readText()
        val finish = Regex("href=\"([^\"]*status=$status)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        val connection = URL(finish).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    @Test
    fun theSurveyTabListsTheOffersWithRetentionAndSyncSurveys() {
        val list = surveyList(home("01055550001"))
        runUntil { titles(list).contains("Follow-up: coffee shop habits") }
        assertEquals(listOf("Tell us about yourself", "Personal data use agreement", "Coffee shop habits",
            "Household spending this month", "Quick follow-up: household spending", "Weekly diary",
            "Follow-up: coffee shop habits"), titles(list))
        assertEquals("No. S-1001", text(row(list, "Coffee shop habits"), R.id.tv_survey_no))
    }

    /** A finger's pull down on [layout] from its top, let go: true once the layout refreshes. */
    private fun pullDown(layout: SmartRefreshLayout): Boolean {
        // Sends one ACTION_DOWN, eleven ACTION_MOVEs and one ACTION_UP, all sharing downTime, at y
        // = 10 + 60 × step, which runs from 10 to 730. The looper gets 16 ms between events. It
        // then waits for the layout to settle in Refreshing or back in None, and returns whether a
        // refresh began.
        val downTime = SystemClock.uptimeMillis()
        for (step in 0..12) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            layout.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, layout.width / 2f, 10f + 60f * step, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        runUntil { layout.state == RefreshState.Refreshing || layout.state == RefreshState.None }
        return layout.state == RefreshState.Refreshing
    }

    @Test
    fun aSurveyAddedAfterTheListLoadedShowsAfterPullToRefresh() {
        val home = home("01055550007")
        val list = surveyList(home)
        runUntil { titles(list).contains("Follow-up: coffee shop habits") }
        // offered to this account alone (the only one past 80), so other tests' lists stay as they are
        account.birthday = "1940-01-01"
        StandInServer.state().addSurvey(JsonParser.parseString("""{"id": "sv-1009", "survey_number": "S-1009",
            "title": "Neighbourhood parks", "source": "fs", "point_type": "general", "loi": 7, "complete_point": 300,
            "screenout_point": 30, "quotafull_point": 10, "age_min": 80}""").asJsonObject)
        // The list was loaded before the survey was added, so the new title must not appear yet.
        assertFalse(titles(list).contains("Neighbourhood parks"))
        // a late answer of the first load (its finishRefresh) snaps back a pull still settling: pull again, as a user would
        val layout = list.parent.parent as SmartRefreshLayout
        // Up to three pulls are tried, stopping at the first that starts a refresh.
        assertTrue((1..3).any { pullDown(layout) })
        runUntil { titles(list).contains("Neighbourhood parks") }
    }

    @Test
    fun aFinishedCostSurveyOpensACountdownBoxWhoseSurveysCountAsStartedDuringIt() {
        // The two stored times are cleared so a countdown left from an earlier test cannot already
        // be showing. The box is then checked to be absent before the survey is opened.
        Preference.remove("countdown_end_time")
        Preference.remove("last_expense_survey_finished_time")
        val home = home("01055550008")
        val list = surveyList(home)
        runUntil { titles(list).contains("Household spending this month") }
        assertTrue(home.window.decorView.findAll<SurveyCountDownPopup>().isEmpty())
        row(list, "Household spending this month").performClick()
        val cover = next<SurveyCoverActivity>(home)
        cover.findViewById<View>(R.id.btn_answer).performClick()
        val web = next<WebActivity>(cover)
        val webView = web.findViewById<WebView>(R.id.webView)
        // The link for the "complete" status is handed to the WebView's client as though the page
        // had navigated there.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, finishOnTheHostPage(shadowOf(webView).lastLoadedUrl, "complete"))
        val ending = next<SurveyEndActivity>(web)
        ending.findViewById<View>(R.id.btn_close).performClick()

        // back home, the follow-up cost surveys (numbers starting with "r") are offered for 5 minutes
        val back = next<MainActivity>(ending)
        runUntil { back.window.decorView.findAll<SurveyCountDownPopup>().isNotEmpty() }
        val box = back.window.decorView.findAll<SurveyCountDownPopup>().single()
        // The timer must read 04 or 05 minutes with valid seconds: 04:59 matches, 03:59 does not.
        assertTrue(text(box, R.id.tv_countdown_timer).matches(Regex("0[45]:[0-5][0-9]")))
        val offers = box.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Quick follow-up: household spending"), titles(offers))

        // started from its cover while the countdown runs: the server is told so, and the box closes
        rows(offers).single().performClick()
        val followUp = next<SurveyCoverActivity>(back)
        followUp.findViewById<View>(R.id.btn_answer).performClick()
        next<WebActivity>(followUp)
        // The server's respondent record for sv-r2001 must flag that this start came during the
        // countdown.
        assertTrue(StandInServer.state().respondent(account, "sv-r2001").get("start_during_countdown").asBoolean)
        assertTrue(back.window.decorView.findAll<SurveyCountDownPopup>().isEmpty())
    }

    @Test
    fun aCookieSurveyOpensInTheBrowserAndItsCoverClosesOnReturn() {
        // offered only to accounts past 80, so other tests' lists stay as they are
        StandInServer.start(AppStart.PORT)
        // The survey is added before home() loads the list, so the first load can already include
        // it for this 1940-born account.
        StandInServer.state().addSurvey(JsonParser.parseString("""{"id": "sv-p001", "survey_number": "p000_cookie_01",
            "title": "Browser habits", "source": "fs", "point_type": "general", "loi": 5, "complete_point": 200,
            "screenout_point": 20, "quotafull_point": 10, "age_min": 80}""").asJsonObject)
        val home = home("01055550010", born = "1940-01-01")
        val cover = cover(home, "Browser habits")
        cover.findViewById<View>(R.id.btn_answer).performClick()
        runUntil { shadowOf(cover).peekNextStartedActivity() != null }
        // Answering this survey leaves the app with an ACTION_VIEW intent to the host's URL for
        // sv-p001, and the server marks the survey FORWARDED.
        val browser = shadowOf(cover).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.contains("/survey-host/sv-p001"))
        assertEquals("FORWARDED", StandInServer.state().respondent(account, "sv-p001").get("answer_status").asString)

        assertFalse(cover.isFinishing)
        // Pausing and then resuming the cover, as a return from the browser would, makes it
        // finish. Before that it stays open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cover)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cover)
        assertTrue(cover.isFinishing)
    }

    @Test
    fun deletingARemovableSurveyAsksThenTakesItOffTheList() {
        val list = surveyList(home("01055550002"))
        runUntil { titles(list).contains("Coffee shop habits") }
        // the profile survey is not removable: its more button opens nothing
        row(list, "Tell us about yourself").findViewById<View>(R.id.iv_more).performClick()
        // popup() can return a window from earlier, so only one that is showing would count.
        assertEquals(null, popup()?.takeIf { it.isShowing })

        row(list, "Coffee shop habits").findViewById<View>(R.id.iv_more).performClick()
        // Clicking the popup's content view chooses delete. The alert's positive button then
        // confirms, and the title must leave the list while the other offers stay.
        popup()!!.contentView.performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { !titles(list).contains("Coffee shop habits") }
        assertTrue(titles(list).contains("Household spending this month"))
    }

    @Test
    fun withNoSurveyLeftTheTabSaysNoneIsAvailable() {
        val mobile = "01055550031"
        account = StandInServer.state().addAccount("$mobile@example.com", mobile, AppStart.PASSWORD, 0)
        AppStart.signIn(mobile)
        // the removable offers taken off, the others answered
        val service = com.lorlezo.shared.di.MainModule().provideService(com.lorlezo.panelnow.di.PanelNowModule().provideServiceGenerator())
        kotlinx.coroutines.runBlocking {
            // The three removable offers are deleted. The other four are each set to INITIAL, then
            // to FORWARDED, and their returned link is finished with the complete status.
            listOf("sv-1001", "sv-1002", "sv-r2001").forEach { service.deleteSurvey(it) }
            listOf("sv-profile", "sv-agreement", "sv-y01", "sv-r01").forEach {
                service.postInitSurvey(it, mapOf("answer_status" to "INITIAL"))
                finishOnTheHostPage(service.initSurvey(it, mapOf("answer_status" to "FORWARDED")).data!!, "complete")
            }
        }
        val list = surveyList(AppStart.launch() as MainActivity)
        // The empty-tab row is found among all bound rows and must be shown. Its text must equal
        // the survey_no_available string with its HTML stripped by Html.fromHtml.
        runUntil { rows(list).firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_no_content) }?.isShown == true }
        assertEquals(Html.fromHtml(list.context.getString(R.string.survey_no_available)).toString(),
            rows(list).firstNotNullOf { it.findViewById<TextView>(R.id.tv_no_content) }.text.toString())
    }

    @Test
    fun aSurveyAnsweredFromItsCoverEndsWithItsPointsOnTheHomeScreen() {
        val home = home("01055550005")
        val cover = cover(home, "Coffee shop habits")
        assertEquals("INITIAL", StandInServer.state().respondent(account, "sv-1001").get("answer_status").asString)
        assertEquals("Coffee shop habits", text(cover.window.decorView, R.id.tv_survey_title))
        // The cover shows this survey's point range, from its lowest to its highest payout.
        assertTrue(text(cover.window.decorView, R.id.tv_point).contains("50~500"))

        cover.findViewById<View>(R.id.btn_answer).performClick()
        val web = next<WebActivity>(cover)
        assertEquals("FORWARDED", StandInServer.state().respondent(account, "sv-1001").get("answer_status").asString)
        val webView = web.findViewById<WebView>(R.id.webView)
        var denied = false
        // The request comes from a host other than the survey's and asks for the camera. The
        // client must call deny(), which sets denied.
        shadowOf(webView).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://elsewhere.example/")
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) {}
            override fun deny() { denied = true }
        })
        // a page on another host than the survey's gets no camera
        assertTrue(denied)
        val end = finishOnTheHostPage(shadowOf(webView).lastLoadedUrl, "screenout")
        // The WebView's client must take over the finish URL itself, returning true, and close the
        // web screen.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, end))
        assertTrue(web.isFinishing)
        val ending = next<SurveyEndActivity>(web)
        assertTrue(text(ending.window.decorView, R.id.tv_survey_ending_title).contains("50"))
        // A screenout pays this survey's 50 points, shown on the ending screen and held on the
        // server account.
        assertEquals(50, account.points)

        ending.findViewById<View>(R.id.btn_close).performClick()
        val back = next<MainActivity>(ending)
        runUntil { back.mBinding.tvPoint.text == "50" }
    }

    @Test
    fun aProfileSurveyOpensItsPageStraightFromTheCoverAndEndsOnTheProfilePage() {
        val home = home("01055550006")
        val cover = cover(home, "Tell us about yourself")
        // The profile survey's cover carries three important notes before its page opens.
        assertEquals(3, cover.findViewById<ViewGroup>(R.id.ll_important_note).childCount)
        cover.findViewById<View>(R.id.btn_answer).performClick()
        val web = next<WebActivity>(cover)
        assertEquals("INITIAL", StandInServer.state().respondent(account, "sv-profile").get("answer_status").asString)
        val webView = web.findViewById<WebView>(R.id.webView)
        val end = finishOnTheHostPage(shadowOf(webView).lastLoadedUrl, "complete")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, end)
        val ending = next<SurveyEndActivity>(web)
        assertEquals(ending.getString(R.string.surveyending_profile), text(ending.window.decorView, R.id.tv_subtitle))
        // Completing the profile survey pays 300 points. After closing, the home list must no
        // longer show the profile survey.
        assertEquals(300, account.points)
        assertFalse(titles(surveyList(next<MainActivity>(ending.also { it.findViewById<View>(R.id.btn_close).performClick() })))
            .contains("Tell us about yourself"))
    }

    @Test
    fun aSurveyStartedFromItsCoverShowsInTheParticipationHistory() {
        val home = home("01055550009")
        cover(home, "Coffee shop habits").findViewById<View>(R.id.btn_answer).performClick()
        runUntil { StandInServer.state().respondent(account, "sv-1001").get("answer_status").asString == "FORWARDED" }

        // Selecting the activity item in the bottom navigation shows that tab. Its sliding tabs
        // are then searched for the one labelled with the history string.
        home.findViewById<BottomNavigationView>(R.id.navi).selectedItemId = R.id.activity
        home.window.decorView.findAll<SlidingTabLayout>().flatMap { it.findAll<TextView>() }
            .single { it.text == home.getString(R.string.label_survey_history) }.performClick()
        // The history list is the RecyclerView whose adapter is SurveyParticipationHistoryAdapter.
        val history = home.window.decorView.findAll<RecyclerView>().first { it.adapter is SurveyParticipationHistoryAdapter }
        runUntil { titles(history).contains("Coffee shop habits") }
    }
}

/** As AppStart.waitUntil, with the main looper's clock going on as on a device (the screens wait with delay()). */
fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The condition is tested first. Each round advances the main looper's clock 20 ms, so screens
    // waiting in delay() resume. After timeoutMs of wall time it fails with the timeout in its
    // message.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out after $timeoutMs ms")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** Every view of type [T] in this tree. */
inline fun <reified T : View> View.findAll(): List<T> = descendants(this).filterIsInstance<T>()

/**
 * Depth-first, with each parent before its children, and the view itself included. For example, a
 * ViewGroup holding two TextViews gives three views.
 */
fun descendants(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
