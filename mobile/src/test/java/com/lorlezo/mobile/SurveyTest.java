/*
 * Opens surveys from the home list and a vote from the quick-survey tab. It checks which screen
 * each one lands on and which URL its WebView loads. open() finds a list row by title and clicks
 * it; the tests then wait for the expected activity.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;
import android.widget.ListView;

import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.fragment.QuickSurveyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Opening surveys and votes: a SOP survey's cover and its survey page, a panel survey's page, and a
 * quick-survey vote page.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    static void open(AppDriver app, String title) {
        // The list fills asynchronously, so the test waits for the title before searching the
        // adapter.
        app.until("the survey " + title, () -> MainTabsTest.surveyTitles(app).contains(title));
        ListView list = (ListView) app.view("surveyListView");
        // The loop does not stop at the first match, so every row with this title is clicked. The
        // row's position is also passed as its id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((HomeItem) list.getAdapter().getItem(i)).getItemTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        app.settle();
    }

    @Test
    public void aSopSurveyOpensItsCoverThenItsPage() {
        AppDriver app = MainTabsTest.login("paneltester", "Panel1234");
        open(app, "Weekend travel plans");
        app.waitFor(SurveyCoverActivity.class);
        // The cover shows the survey number and the point value before the survey is started;
        // "Answer" then loads the survey page.
        assertEquals("r7001", app.text("textViewSurveyNumber"));
        assertEquals("600", app.text("textViewCompletePoint"));
        app.click("buttonAnswer");
        app.waitFor(SurveyActivity.class);
        assertEquals("http://127.0.0.1:18080/sop/survey/7001", Shadows.shadowOf((WebView) app.view("webView")).getLastLoadedUrl());
    }

    @Test
    public void aPanelSurveyOpensItsPage() {
        AppDriver app = MainTabsTest.login("paneltester", "Panel1234");
        open(app, "Coffee shop habits");
        app.waitFor(SurveyActivity.class);
        assertEquals("http://127.0.0.1:18080/survey/sv-1001", Shadows.shadowOf((WebView) app.view("webView")).getLastLoadedUrl());
    }

    @Test
    public void aVoteLinkOpensTheVotePage() {
        AppDriver app = MainTabsTest.login("paneltester", "Panel1234");
        app.click("tab_quick_survey");
        app.until("the quick survey page", () -> MainTabsTest.quickSurveyUrl(app) != null);
        MainActivity main = (MainActivity) app.activity;
        // The quick-survey fragment sits at index 1 of mFragments; the vote page is read from its
        // nested voteFragment.
        WebView page = ((QuickSurveyFragment) main.mFragments.get(1)).voteFragment.getView().findViewById(R.id.wv_quick_survey);
        // Calling the WebViewClient directly mimics tapping a vote link inside the page; the app's
        // client must then open VoteWebActivity with that URL.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:18080/vote/index/7");
        app.settle();
        app.waitFor(VoteWebActivity.class);
        assertEquals("http://127.0.0.1:18080/vote/index/7", Shadows.shadowOf((WebView) app.view("wv_vote")).getLastLoadedUrl());
    }
}
