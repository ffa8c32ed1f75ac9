/*
 * Shows the survey list started by showSurveyList: onCreate reads the two point rules from the
 * launching intent and hands them to the adapter, and each onResume clears the list and fetches it
 * again through RentelixPartners.getSurveyList. A successful response body is parsed by
 * SurveyListItemFactory and added to the adapter, while a parse error or request failure finishes
 * the activity. Tapping a row opens that item's URL with an ACTION_VIEW intent. The adapter draws
 * each row and picks its point text by item type and, for profiling items, by question name.
 */
package com.rentelix.partners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rentelix.partners.model.Profiling;
import com.rentelix.partners.model.ProfilingPointRule;
import com.rentelix.partners.model.Research;
import com.rentelix.partners.model.ResearchPointRule;
import com.rentelix.partners.model.SurveyListItem;
import com.rentelix.partners.model.SurveyListItemFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Shows survey items from the server and returns to the caller via onActivityResult. Back or close
 * gives RESULT_OK. A failed load gives RESULT_CANCELED, carrying the Response and Throwable under
 * RentelixPartners.INTENT_RESPONSE and INTENT_THROWABLE.
 */
public class SurveyListActivity extends FragmentActivity {
    public static final String TAG = "SurveylistActivity";
    /**
     * Taken from the launching intent's extras and passed to the adapter, which calls them for
     * every row it draws.
     */
    public ProfilingPointRule profilingPointRule;
    public ResearchPointRule researchPointRule;
    /**
     * Set only after a successful parse; the click listener indexes into it, and positions match
     * rows because the adapter receives the same list in the same order.
     */
    public List<SurveyListItem> surveyListItems;
    public SurveyListAdapter surveyListAdapter;
    public ProgressBar progressBar;
    public ListView listView;
    public TextView emptyTextView;

    /**
     * Goes through onBackPressed so that closing gives the same RESULT_OK as the back key.
     */
    public void clickClose(final View v) {
        onBackPressed();
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sop_activity_survey_list);
        this.profilingPointRule = (ProfilingPointRule) getIntent().getParcelableExtra(
                RentelixPartners.EXTRA_PROFILING_POINT_RULE
        );
        this.researchPointRule = (ResearchPointRule) getIntent().getParcelableExtra(
                RentelixPartners.EXTRA_RESEARCH_POINT_RULE
        );
        // Starts empty; rows arrive only in onResume after a successful fetch.
        this.surveyListAdapter = new SurveyListAdapter(
                this, new ArrayList<SurveyListItem>()
        );
        this.surveyListAdapter.profilingPointRule = this.profilingPointRule;
        this.surveyListAdapter.researchPointRule = this.researchPointRule;
        this.progressBar = (ProgressBar) findViewById(R.id.sopProgressBar);
        this.listView = (ListView) findViewById(R.id.sopListViewSurvey);
        // The row position is used directly as an index into surveyListItems.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                SurveyListItem item = surveyListItems.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getURL()));
                startActivity(intent);
            }
        });
        this.listView.setAdapter(this.surveyListAdapter);
        // The ListView shows this layout while the adapter has no rows; the text inside it stays
        // hidden during loading.
        this.listView.setEmptyView(findViewById(R.id.sopLayoutEmpty));
        this.emptyTextView = (TextView) findViewById(R.id.sopTextViewEmpty);
    }

    /**
     * Runs on every resume, so coming back from the browser reloads the list; clearing first keeps
     * earlier rows from being duplicated.
     */
    @Override
    public void onResume() {

        super.onResume();
        this.surveyListAdapter.clear();
        this.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the text's layout space while the progress bar is shown.
        this.emptyTextView.setVisibility(View.INVISIBLE);
        RentelixPartners.getSurveyList(
                getApplication(),
                new Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // A body that fails to parse is treated like a failed request and
                            // finishes the activity with the JSONException.
                            SurveyListActivity.this.surveyListItems =
                                    SurveyListItemFactory.create(
                                            response.getBody()
                                    );
                        } catch (JSONException e) {
                            reportFailure(SurveyListActivity.this, response, e);
                            return;
                        }
                        SurveyListActivity.this.surveyListAdapter.addAll(
                                SurveyListActivity.this.surveyListItems
                        );
                        // The empty text appears only after a successful load that returned zero
                        // items.
                        if (SurveyListActivity.this.surveyListItems.size() == 0) {
                            SurveyListActivity.this.emptyTextView.setVisibility(View.VISIBLE);
                        }
                        SurveyListActivity.this.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Response response, Throwable throwable) {
                        // Includes the offline case, where the Response is null and the Throwable
                        // is a SOPNetworkNotFoundException.
                        reportFailure(SurveyListActivity.this, response, throwable);
                    }
                }
        );
    }

    /**
     * Static entry point so the anonymous callback can finish the activity it belongs to.
     */
    public static void reportFailure(SurveyListActivity activity, Response response, Throwable throwable) {
        activity.finishActivityOnFailure(response, throwable);
    }

    /**
     * The caller reads these extras back with getResponseFromIntent and getThrowableFromIntent
     * after receiving RESULT_CANCELED.
     */
    private void finishActivityOnFailure(Response response, Throwable throwable) {
        Intent intent = new Intent();
        intent.putExtra(RentelixPartners.INTENT_RESPONSE, response);
        intent.putExtra(RentelixPartners.INTENT_THROWABLE, throwable);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The result intent carries no extras, so RentelixPartners.getResponseFromIntent returns null
     * for it.
     */
    private void setResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
    }


    /* ------------------------------------------------------------------------------------
	 * static inner class
	 * ------------------------------------------------------------------------------------
	 */

    public static class SurveyListAdapter extends ArrayAdapter<SurveyListItem> {

        /**
         * Profiling question names that select a dedicated point method on the profiling rule
         * instead of the general one.
         */
        public static final String FACEBOOK_Q_NAME = "q000_fb";
        public static final String GOOGLE_Q_NAME = "q000_ggl";
        public static final String COOKIE_Q_NAME = "q000_cookie";
        public ProfilingPointRule profilingPointRule;
        public ResearchPointRule researchPointRule;

        /**
         * Resource id 0 is passed because getView inflates its own row layout.
         */
        public SurveyListAdapter(final Context context, final List<SurveyListItem> items) {

            super(context, 0, items);
        }

        /**
         * Reuses convertView when given. A Research row shows its LOI and research point; a
         * Profiling row blanks the LOI, hides its unit and takes its point from the rule method
         * matching its name, for example q000_cookie uses the cookie method and any other name
         * uses getProfilingPoint.
         */
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            SurveyListItem item = getItem(position);
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.sop_survey_list_item, parent, false);
            }
            // Shown again on every bind because a recycled view may come from a profiling row that
            // hid it.
            view.findViewById(R.id.sopTextViewLoiUnit).setVisibility(View.VISIBLE);
            TextView surveyNumber = (TextView) view.findViewById(R.id.sopTextViewSurveyNumber);
            surveyNumber.setText(item.getSurveyIdLabel());
            TextView title = (TextView) view.findViewById(R.id.sopTextViewSurveyTitle);
            title.setText(item.getTitleLabel());
            TextView point = (TextView) view.findViewById(R.id.sopTextViewPoint);
            TextView loi = (TextView) view.findViewById(R.id.sopTextViewLoi);
            if (item instanceof Research) {
                loi.setText(item.getLoiLabel());
                point.setText(this.researchPointRule.getResearchPoint((Research) item));
            } else if (item instanceof Profiling) {
                Profiling profiling = (Profiling) item;
                loi.setText("");
                view.findViewById(R.id.sopTextViewLoiUnit).setVisibility(View.GONE);
                if (profiling.getName().equals(FACEBOOK_Q_NAME)) {
                    point.setText(
                            this.profilingPointRule.getFacebookAuthProfilingPoint(
                                    profiling
                            )
                    );
                } else if (profiling.getName().equals(GOOGLE_Q_NAME)) {
                    point.setText(
                            this.profilingPointRule.getGoogleAuthProfilingPoint(
                                    profiling
                            )
                    );
                } else if (profiling.getName().equals(COOKIE_Q_NAME)) {
                    point.setText(
                            this.profilingPointRule.getCookieProfilingPoint(
                                    profiling
                            )
                    );
                } else {
                    point.setText(
                            this.profilingPointRule.getProfilingPoint(
                                    profiling
                            )
                    );
                }
            }
            return view;
        }
    }
}
