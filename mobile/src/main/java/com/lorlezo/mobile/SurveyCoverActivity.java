/*
 * Shows a cover page for one survey or questionnaire before the user starts it, and then opens the
 * survey. The HomeItem passed under "key_home_item" is read again in onCreate, onStart and
 * clickAnswer. onCreate picks a layout and fills its text from the item. onStart binds the Custom
 * Tabs service and warms up the survey URL, and clickAnswer opens the URL in a Custom Tab, an
 * external browser or SurveyActivity. Opening a tab or browser sets a flag so that the next
 * onResume sends the user on to MainActivity.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.SopSurvey;
import com.lorlezo.mobile.customtabs.CustomTabActivityHelper;
import com.lorlezo.mobile.util.StringUtil;

public class SurveyCoverActivity extends BaseActivity {

    /**
     * Created at the end of onCreate. onStart and onStop use it, so they rely on onCreate having
     * run first, which the activity lifecycle ensures.
     */
    public CustomTabActivityHelper customTabActivityHelper;
    /**
     * Set only in onStart, when binding the Custom Tabs service succeeds. clickAnswer uses it to
     * choose the tab branch, and onStop uses it to decide whether to unbind.
     */
    public boolean canUseCustomTabs = false;
    /**
     * Marks that the survey has left this app, so onResume moves on to MainActivity instead of
     * showing the cover again.
     */
    public boolean isCustomTabOrBrowserOpened = false;

    /**
     * Button handler that opens the survey URL. The branches are tried in order: a Custom Tab when
     * the service is bound and the item is not a cookie questionnaire, then the system browser for
     * Q000 items, and otherwise the in-app SurveyActivity. For example, a cookie questionnaire
     * that is also Q000 skips the first branch and goes to the browser.
     */
    public void clickAnswer(View v){
        HomeItem homeItem = (HomeItem) getIntent().getSerializableExtra("key_home_item");
        if(canUseCustomTabs && !homeItem.isCookieQuestionnaire()){
            // Set before launching so that the later return to this activity through onResume is
            // redirected.
            isCustomTabOrBrowserOpened = true;
            CustomTabsSession session = customTabActivityHelper.getSession();
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(session)
                    .setShowTitle(false)
                    .setToolbarColor(getResources().getColor(R.color.colorDarkBackground))
                    .build();
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent,
                    Uri.parse(homeItem.getUrl()), null);
        }else if (homeItem.isQ000()) {
            isCustomTabOrBrowserOpened = true;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeItem.getUrl()));
            startActivity(browserIntent);
        }else{
            // The in-app path does not set the flag, so returning from SurveyActivity shows this
            // cover again.
            Intent intent = new Intent(this, SurveyActivity.class);
            intent.putExtra("show_webview_title", homeItem.getItemTitle());
            intent.putExtra("key_url", homeItem.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as the toolbar home button in onOptionsItemSelected.
        overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before setContentView because the item decides which layout to inflate. The extra
        // must be present, or the calls below throw NullPointerException.
        HomeItem homeItem = (HomeItem) getIntent().getSerializableExtra("key_home_item");
        super.onCreate(savedInstanceState);
        // Profile questionnaires use their own layout. Every other item uses the standard cover,
        // whose extra views (LOI, screenout points, info block) are filled by the SOP branches
        // below.
        if(homeItem.isProfileQuestionnaire()){
            setContentView(R.layout.activity_survey_cover_profile);
        }else{
            setContentView(R.layout.activity_survey_cover);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle(getString(R.string.label_please_make_sure_below));

        if(homeItem.isProfileQuestionnaire()){
            ((TextView) findViewById(R.id.textViewSurveyNumber)).setText(homeItem.getItemNumber());
            ((TextView) findViewById(R.id.textViewSurveyTitle)).setText(homeItem.getItemTitle());
            // The points extra is required for profile items, because toString on a missing extra
            // would throw. StringUtil.format inserts the value into the unit label.
            String point = getIntent().getSerializableExtra("key_profile_questionnaire_point").toString();
            String unit = getResources().getString(R.string.label_unit_profile_questionnaire);
            ((TextView) findViewById(R.id.textViewCompletePoint)).setText(StringUtil.format(unit, point));

            // For Q000 profile items the important notes are replaced. Note 1 depends on the
            // questionnaire kind, the header becomes the information label, and notes 2 and 3 are
            // hidden. If none of the three kinds match, note 1 keeps its layout text.
            if(homeItem.isQ000()){
                String note1 = null;

                if(homeItem.isCookieQuestionnaire()){
                    note1 = getString(R.string.label_cookie_important_note_1);
                }else if(homeItem.isGoogleQuestionnaire()){
                    note1 = getString(R.string.label_google_important_note_1);
                }else if(homeItem.isFacebookQuestionnaire()){
                    note1 = getString(R.string.label_facebook_important_note_1);
                }

                if(note1 != null){
                    ((TextView) findViewById(R.id.textViewImportantNote1)).setText(note1);
                }

                ((TextView) findViewById(R.id.textViewImportatnHeader)).setText(getString(R.string.label_information));

                findViewById(R.id.textViewImportantNote2).setVisibility(View.GONE);
                findViewById(R.id.textViewImportantNote3).setVisibility(View.GONE);
            }

        }else if(homeItem.isSOPQuestionnaire()){
            // Every non-profile item is cast to SopSurvey, here and in the final else. Such items
            // must be SopSurvey instances, or the cast throws ClassCastException.
            SopSurvey sopSurvey =(SopSurvey) homeItem;
            ((TextView) findViewById(R.id.textViewSurveyNumber)).setText(sopSurvey.getItemNumber());
            ((TextView) findViewById(R.id.textViewSurveyTitle)).setText(sopSurvey.getItemTitle());
            ((TextView) findViewById(R.id.textViewLoi)).setText(sopSurvey.getItemLoi());
            ((TextView) findViewById(R.id.textViewCompletePoint)).setText(sopSurvey.getExtraInfo().getPoint().getComplete());
            ((TextView) findViewById(R.id.textViewScrennoutPoint)).setText(sopSurvey.getExtraInfo().getPoint().getScreenout());
            // The type must be non-null, since equals is called on it. "cint" and "fulcrum" fill
            // notes 1 to 4 from shared API labels in different orders and hide note 5, and fulcrum
            // also colours its own first note red. Any other type sets only note 1.
            String styleType = sopSurvey.getType();
            if(styleType.equals("cint")){
                ((TextView) findViewById(R.id.textViewImportantNote1)).setText(getResources().getString(R.string.label_important_note_api_1));
                ((TextView) findViewById(R.id.textViewImportantNote2)).setText(getResources().getString(R.string.label_important_note_api_2));
                ((TextView) findViewById(R.id.textViewImportantNote3)).setText(getResources().getString(R.string.label_important_note_cint_1));
                ((TextView) findViewById(R.id.textViewImportantNote4)).setText(getResources().getString(R.string.label_important_note_api_3));
                ((TextView) findViewById(R.id.textViewImportantNote5)).setVisibility(View.GONE);
            }else if(styleType.equals("fulcrum")){
                ((TextView) findViewById(R.id.textViewImportantNote1)).setText(getResources().getString(R.string.label_important_note_fulcrum_1));
                ((TextView) findViewById(R.id.textViewImportantNote1)).setTextColor(getResources().getColor(R.color.colorFontRed));
                ((TextView) findViewById(R.id.textViewImportantNote2)).setText(getResources().getString(R.string.label_important_note_api_1));
                ((TextView) findViewById(R.id.textViewImportantNote3)).setText(getResources().getString(R.string.label_important_note_api_2));
                ((TextView) findViewById(R.id.textViewImportantNote4)).setText(getResources().getString(R.string.label_important_note_api_3));
                ((TextView) findViewById(R.id.textViewImportantNote5)).setVisibility(View.GONE);
            }else{
                // Realtime surveys get note 4 and all others get note 5.
                String note1 = sopSurvey.isRealtime() ? getString(R.string.label_important_note_4) : getString(R.string.label_important_note_5);
                ((TextView) findViewById(R.id.textViewImportantNote1)).setText(note1);
            }
            // With no extra content, the divider, header and info text are all hidden so that no
            // empty section is left.
            if(StringUtil.isEmpty(sopSurvey.getExtraInfo().getContent())){
                findViewById(R.id.textViewLine2).setVisibility(View.GONE);
                findViewById(R.id.textViewInfoHeader).setVisibility(View.GONE);
                findViewById(R.id.textViewInfo).setVisibility(View.GONE);
            }else{
                ((TextView) findViewById(R.id.textViewInfo)).setText(sopSurvey.getExtraInfo().getContent());
            }

        }else{
            // Fills the same fields as the SOP branch but adds no type-specific notes. Note 1
            // again depends only on isRealtime.
            SopSurvey sopSurvey =(SopSurvey) homeItem;
            ((TextView) findViewById(R.id.textViewSurveyNumber)).setText(sopSurvey.getItemNumber());
            ((TextView) findViewById(R.id.textViewSurveyTitle)).setText(sopSurvey.getItemTitle());
            ((TextView) findViewById(R.id.textViewLoi)).setText(sopSurvey.getItemLoi());
            ((TextView) findViewById(R.id.textViewCompletePoint)).setText(sopSurvey.getExtraInfo().getPoint().getComplete());
            ((TextView) findViewById(R.id.textViewScrennoutPoint)).setText(sopSurvey.getExtraInfo().getPoint().getScreenout());
            String note1 = sopSurvey.isRealtime() ? getString(R.string.label_important_note_4) : getString(R.string.label_important_note_5);
            ((TextView) findViewById(R.id.textViewImportantNote1)).setText(note1);
            if(StringUtil.isEmpty(sopSurvey.getExtraInfo().getContent())){
                findViewById(R.id.textViewLine2).setVisibility(View.GONE);
                findViewById(R.id.textViewInfoHeader).setVisibility(View.GONE);
                findViewById(R.id.textViewInfo).setVisibility(View.GONE);
            }else{
                ((TextView) findViewById(R.id.textViewInfo)).setText(sopSurvey.getExtraInfo().getContent());
            }
        }
        // Built last, after all views are filled. No connection callback is registered, so the
        // bind result is seen only through the return value in onStart.
        customTabActivityHelper = new CustomTabActivityHelper();
        customTabActivityHelper.setConnectionCallback(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow finishes with the same animation as back. Any other menu item
            // is reported as not handled.
            case android.R.id.home:  // back button
                finish();
                overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a Custom Tab or browser was opened, coming back here starts MainActivity with
        // CLEAR_TOP. If MainActivity is already in the task, the activities above it, this cover
        // included, are closed.
        if(isCustomTabOrBrowserOpened){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HomeItem homeItem = (HomeItem) getIntent().getSerializableExtra("key_home_item");
        // Binding is attempted on every start. When it succeeds, the survey URL is passed to
        // mayLaunchUrl so the tab can preload it before clickAnswer opens it.
        if (customTabActivityHelper.bindCustomTabsService(this)) {
            customTabActivityHelper.mayLaunchUrl(Uri.parse(
                    homeItem.getUrl()), null, null);
            canUseCustomTabs = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds only after a bind in onStart has reported success.
        if(canUseCustomTabs){
            customTabActivityHelper.unbindCustomTabsService(this);
        }
    }
}
