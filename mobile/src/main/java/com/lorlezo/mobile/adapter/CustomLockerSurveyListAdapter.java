/*
 * Lists home items as single-line survey rows whose title is prefixed with a point label such as
 * "[50P] ". getItemViewType sorts each item into a SurveyType value: profile questionnaire,
 * mobile-blocked, tablet-blocked or plain survey. getView maps that value back with fromValue to
 * pick where the point text comes from. Plain surveys use the item's own point, and the profile
 * questionnaire uses profileQuestionnairePoint, which is set separately. Every type uses the same
 * layout.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.SopSurvey;
import com.lorlezo.mobile.api.res.Survey;

import java.util.List;

public class CustomLockerSurveyListAdapter extends ArrayAdapter<HomeItem> {

    public static final String TAG = "CustomLockerSurveyListAdapter";

    /**
     * Stays null until setProfileQuestionnairePoint is called, in which case the questionnaire row
     * reads "[nullP] ".
     */
    public String profileQuestionnairePoint;

    public CustomLockerSurveyListAdapter(Context context, List<HomeItem> objects) {
        super(context, 0, objects);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every type id in 0..count-1, so the count is the largest val plus one;
        // e.g. vals 0 through 3 give 4.
        int count = 1;
        for (SurveyType type : SurveyType.values()) {
            count = Math.max(count, type.val + 1);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        HomeItem homeItem = getItem(position);
        if (homeItem.isProfileQuestionnaire()) {
            return SurveyType.PROFILE_QUESTIONNAIRE.val;
        }
        // Any item that is not a profile questionnaire is cast to SopSurvey, so other HomeItem
        // kinds throw ClassCastException here. The mobile block is checked first and wins when
        // both flags are set.
        Survey survey = (SopSurvey) homeItem;

        if (survey.getBlockedDevices().isMobileBlocked()) {
            return SurveyType.MOBILE_BLOCKED_SURVEY.val;
        }
        if (survey.getBlockedDevices().isTabletBlocked()) {
            return SurveyType.TABLET_BLOCKED_SURVEY.val;
        }
        return SurveyType.SURVEY.val;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final HomeItem homeItem = getItem(position);
        final int typeIndex = getItemViewType(position);
        final SurveyType surveyType = SurveyType.fromValue(typeIndex);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).
                    inflate(R.layout.custom_locker_survey_list_item, parent, false);
        }

        // The blocked types match neither case, so their label keeps the empty string and shows as
        // "[P] Title".
        String point = "";
        switch (surveyType) {
            case SURVEY:
                point = homeItem.getItemPoint();
                break;
            case PROFILE_QUESTIONNAIRE:
                point = this.profileQuestionnairePoint;
                break;
        }
        // Lookup view for data population
        TextView surveyTitle = (TextView) convertView.findViewById(R.id.textViewSurveyTitle);

        // '[' is a char, but adding it to a String gives string concatenation, not a numeric sum.
        String pointLabel = '['+point+"P] ";
        // Populate the data into the template view using the data object
        surveyTitle.setText(pointLabel + homeItem.getItemTitle());

        // Return the completed view to render on screen
        return convertView;
    }

    public void setProfileQuestionnairePoint(String profileQuestionnairePoint) {
        this.profileQuestionnairePoint = profileQuestionnairePoint;
    }
}
