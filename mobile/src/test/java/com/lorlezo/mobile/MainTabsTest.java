/*
 * Logs in through the UI and checks each main tab against the test server's data. login is also
 * the entry point for the other tests. surveyTitles reads the adapter, so rows off screen count
 * too. pageUrl and quickSurveyPage reach into the fragment at the pager's current item through
 * MainActivity's fields. dotShown counts a tab item's children, and the second test uses it to see
 * the quick tab's dot appear, clear when opened and appear again after the next poll.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorlezo.mobile.fragment.QuickSurveyFragment;

import com.lorlezo.mobile.api.res.HomeItem;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/**
 * The five main tabs after login: survey list (panel and SOP surveys), event page, quick surveys,
 * point history and vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Each call starts the app afresh. The account must already exist on the server with this
     * password.
     */
    static AppDriver login(String loginId, String password) {
        AppDriver app = AppDriver.start();
        app.click("buttonLogin");
        app.waitFor(PanelnowLoginActivity.class);
        app.type("editTextLoginId", loginId);
        app.type("editTextPassword", password);
        app.click("buttonLogin");
        app.waitFor(MainActivity.class);
        return app;
    }

    @Test
    public void theFiveTabsShowWhatTheServerHolds() {
        AppDriver app = login("paneltester", "Panel1234");
        // Waits for one title before checking the rest, since the list is filled from server
        // answers.
        app.until("panel and SOP surveys", () -> surveyTitles(app).contains("Weekend travel plans"));
        List<String> titles = surveyTitles(app);
        assertTrue(titles.toString(), titles.containsAll(List.of("Coffee shop habits", "Household spending this month",
                "Streaming services you use", "Browsing research agreement", "Partner surveys (Cint) agreement")));
        // The set and the list have the same size only when no title appears twice.
        assertEquals(titles.toString(), new HashSet<>(titles).size(), titles.size());

        app.click("tab_event");
        // The test server runs on AppDriver.PORT, 18080.
        app.until("the event page", () -> "http://127.0.0.1:18080/event/list".equals(pageUrl(app)));

        app.click("tab_quick_survey");
        app.until("the quick survey page", () -> "http://127.0.0.1:18080/vote".equals(quickSurveyUrl(app)));
        // The user agent must begin with the app name followed by "/2.9.0 (".
        assertTrue(quickSurveyPage(app).getSettings().getUserAgentString().startsWith(
                app.activity.getString(R.string.app_name) + "/2.9.0 ("));

        app.click("tab_history");
        app.until("the point history", () -> app.shows("Welcome points"));

        app.click("tab_exchange");
        app.until("the vouchers", () -> app.shows("Cash") && app.shows("Donation") && app.shows("Interpark I-Point"));
    }

    @Test
    public void aQuickpollAddedOnTheServerShowsTheQuickTabsDotAtTheNextPoll() {
        AppDriver app = login("paneltester", "Panel1234");
        app.until("the first poll's dot", () -> dotShown(app, "tab_quick_survey"));
        app.click("tab_quick_survey");
        // Opening the tab must remove the dot.
        assertFalse(dotShown(app, "tab_quick_survey"));

        StandInServer.state().addQuickpoll(JsonParser.parseString("{\"id\": \"q-201\", \"title\": \"Tea or coffee?\", "
                + "\"type\": \"SINGLE_ANSWER\", \"category_id\": \"2\", \"choices\": []}").getAsJsonObject());
        // Moving the looper clock one minute lets the app's next poll run and fetch the added
        // quickpoll.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        app.until("the next poll's dot", () -> dotShown(app, "tab_quick_survey"));
    }

    /** The red dot MainActivity adds to a tab's item view (after its icon and labels). */
    static boolean dotShown(AppDriver app, String tab) {
        // A third child means the dot view has been added.
        return ((ViewGroup) app.view(tab)).getChildCount() > 2;
    }

    static List<String> surveyTitles(AppDriver app) {
        ListView list = (ListView) app.view("surveyListView");
        List<String> titles = new ArrayList<>();
        // Each adapter item is cast to HomeItem, so the adapter must hold only HomeItems.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((HomeItem) list.getAdapter().getItem(i)).getItemTitle());
        return titles;
    }

    /** What the web view of the tab shown now loaded (it stays hidden until the page has finished). */
    static String pageUrl(AppDriver app) {
        MainActivity main = (MainActivity) app.activity;
        // The event page's web view uses the same id, wv_quick_survey, as the quick survey page.
        View page = main.mFragments.get(main.vpMain.getCurrentItem()).getView();
        return Shadows.shadowOf((WebView) page.findViewById(R.id.wv_quick_survey)).getLastLoadedUrl();
    }

    static String quickSurveyUrl(AppDriver app) {
        return Shadows.shadowOf(quickSurveyPage(app)).getLastLoadedUrl();
    }

    static WebView quickSurveyPage(AppDriver app) {
        MainActivity main = (MainActivity) app.activity;
        // The cast holds only while the quick survey tab is selected. The web view lives in the
        // nested voteFragment.
        QuickSurveyFragment quick = (QuickSurveyFragment) main.mFragments.get(main.vpMain.getCurrentItem());
        return quick.voteFragment.getView().findViewById(R.id.wv_quick_survey);
    }
}
