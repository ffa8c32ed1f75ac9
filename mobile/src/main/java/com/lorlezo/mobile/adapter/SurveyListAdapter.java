/*
 * Turns the home screen's mixed list of items into rows, choosing one of five row kinds per item:
 * normal survey, survey blocked on this phone, survey blocked on this tablet, profile
 * questionnaire, or user agreement. getItemViewType picks the kind from the item's own flags and,
 * for surveys, from its blocked devices combined with whether the app runs on a tablet. getView
 * computes the same kind again, inflates or reuses the matching layout and fills it. The
 * profile-questionnaire reward is held on the adapter rather than read from the item, so it is
 * supplied through setProfileQuestionnairePoint, and rows bound earlier keep the value held at
 * that time.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlezo.mobile.PanelnowApplication;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.PanelUserAgreement;
import com.lorlezo.mobile.api.res.SopUserAgreement;
import com.lorlezo.mobile.api.res.SsiSurvey;
import com.lorlezo.mobile.api.res.Survey;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.StringUtil;

import java.util.List;

public class SurveyListAdapter extends ArrayAdapter<HomeItem> {
    public static final int TYPE_PROFILE = 0;
    public static final int TYPE_RESEARCH = 1;
    /**
     * Reward text for profile questionnaire rows, inserted into their label format; written by the
     * setter at the end and read each time such a row is bound.
     */
    public String profileQuestionnairePoint;

    public SurveyListAdapter(Context context, List<HomeItem> surveys) {
        super(context, 0, surveys);
    }

    @Override
    public int getItemViewType(int position) {
        HomeItem homeItem = getItem(position);
        // The -1 start value is always replaced, since each branch below assigns a type.
        int viewType = -1;

        // Order matters: the questionnaire and agreement checks come first, because only items
        // that pass neither are treated as surveys.
        if (homeItem.isProfileQuestionnaire()) {
            viewType = SurveyType.PROFILE_QUESTIONNAIRE.val;
        } else if (homeItem.isUserAgreement()) {
            viewType = SurveyType.USER_AGREEMENT.val;
        } else {
            // Everything that is neither a profile questionnaire nor a user agreement is cast to
            // Survey, and the cast succeeds only for Survey instances.
            Survey survey = (Survey) homeItem;

            // Device class is read through the application-wide instance rather than the adapter's
            // context, and is recomputed on every call.
            boolean isTablet = ContextUtil.isTablet(PanelnowApplication.getInstance());

            // Only a block matching the current device counts. On a phone, a survey blocked for
            // mobile gets the mobile-blocked row; on a tablet, one blocked for tablet gets the
            // tablet-blocked row. For example, a survey blocked for mobile only, shown on a
            // tablet, fails both tests and becomes a normal SURVEY row.
            if (survey.getBlockedDevices().isMobileBlocked() && !isTablet) {
                viewType = SurveyType.MOBILE_BLOCKED_SURVEY.val;
            } else if (survey.getBlockedDevices().isTabletBlocked() && isTablet) {
                viewType = SurveyType.TABLET_BLOCKED_SURVEY.val;
            } else {
                viewType = SurveyType.SURVEY.val;
            }
        }

        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // One type per SurveyType constant lets the list keep a separate recycle pool for each, so
        // a convertView handed to getView was built from the layout for the same type.
        return SurveyType.values().length;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final HomeItem homeItem = getItem(position);
        // The type is recomputed with the same rules as the list used, so the branch taken matches
        // the pool the convertView came from.
        final int viewType = getItemViewType(position);

        switch (SurveyType.fromValue(viewType)) {
            case SURVEY:
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item, parent, false);
                }

                TextView textViewSurveyTitle = convertView.findViewById(R.id.textViewSurveyTitle);
                TextView textViewSurveyId = convertView.findViewById(R.id.textViewSurveyId);
                TextView textViewMoney = convertView.findViewById(R.id.textViewMoney);
                TextView textViewPointLabel = convertView.findViewById(R.id.textViewPointLabel);
                TextView textViewLoiValue = convertView.findViewById(R.id.textViewLoi);
                ImageView imageViewLoi = convertView.findViewById(R.id.imageViewLoi);
                TextView textViewLoiUnit = convertView.findViewById(R.id.textViewLoiUnit);

                textViewSurveyTitle.setText(homeItem.getItemTitle());
                textViewSurveyId.setText(homeItem.getItemNumber());
                textViewMoney.setText(homeItem.getItemPoint());
                // Here the point label is a fixed resource string, unlike the questionnaire and
                // agreement rows, where a value is formatted into it.
                textViewPointLabel.setText(getContext().getResources().getString(R.string.label_unit_survey));

                // SSI surveys show no length. The length slot shows a fixed SSI label with the
                // ic_survey icon and the unit is hidden, while other surveys show their length
                // with the ic_loi icon and a visible unit.
                boolean isSsi = (homeItem instanceof SsiSurvey);

                textViewLoiValue.setText(isSsi ? getContext().getString(R.string.label_ssi_survey) : homeItem.getItemLoi());
                imageViewLoi.setImageResource(isSsi ? R.drawable.ic_survey : R.drawable.ic_loi);
                textViewLoiUnit.setVisibility(isSsi ? View.GONE : View.VISIBLE);
                break;
            case MOBILE_BLOCKED_SURVEY:
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item_blocked, parent, false);
                }

                ImageView imageViewPc = convertView.findViewById(R.id.imageViewPc);
                // In the mobile-blocked layout, the second device icon is the view with id
                // imageViewTablet; it is hidden below when the survey also blocks tablets.
                ImageView imageViewMobile = convertView.findViewById(R.id.imageViewTablet);

                // Both device icons are made visible first because a recycled row may have had one
                // hidden by an earlier survey; the checks below then hide only what this survey
                // blocks.
                imageViewPc.setVisibility(View.VISIBLE);
                imageViewMobile.setVisibility(View.VISIBLE);

                // The variables declared in the SURVEY case are reused, but the views must be
                // looked up again in this row's own layout.
                textViewSurveyTitle = convertView.findViewById(R.id.textViewSurveyTitle);
                textViewSurveyId = convertView.findViewById(R.id.textViewSurveyId);
                textViewMoney = convertView.findViewById(R.id.textViewMoney);
                textViewPointLabel = convertView.findViewById(R.id.textViewPointLabel);
                textViewLoiValue = convertView.findViewById(R.id.textViewLoi);

                textViewSurveyTitle.setText(homeItem.getItemTitle());
                textViewSurveyId.setText(homeItem.getItemNumber());
                textViewMoney.setText(homeItem.getItemPoint());
                textViewPointLabel.setText(getContext().getResources().getString(R.string.label_unit_survey));
                textViewLoiValue.setText(homeItem.getItemLoi());

                Survey tmpSurveyMobile = (Survey) homeItem;
                // The remaining icons show which devices can still open the survey: a blocked PC
                // or tablet removes its icon, leaving the row's space to the others.
                if (tmpSurveyMobile.getBlockedDevices().isPcBlocked()) {
                    imageViewPc.setVisibility(View.GONE);
                }
                if (tmpSurveyMobile.getBlockedDevices().isTabletBlocked()) {
                    imageViewMobile.setVisibility(View.GONE);
                }
                break;
            case TABLET_BLOCKED_SURVEY:
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item_blocked_tablet, parent, false);
                }

                // The same steps as the mobile-blocked row, but on the tablet layout, where the
                // second icon is imageViewMobile and is hidden when the survey also blocks mobile.
                ImageView imageViewPc2 = convertView.findViewById(R.id.imageViewPc);
                ImageView imageViewMobile2 = convertView.findViewById(R.id.imageViewMobile);

                imageViewPc2.setVisibility(View.VISIBLE);
                imageViewMobile2.setVisibility(View.VISIBLE);

                textViewSurveyTitle = convertView.findViewById(R.id.textViewSurveyTitle);
                textViewSurveyId = convertView.findViewById(R.id.textViewSurveyId);
                textViewMoney = convertView.findViewById(R.id.textViewMoney);
                textViewPointLabel = convertView.findViewById(R.id.textViewPointLabel);
                textViewLoiValue = convertView.findViewById(R.id.textViewLoi);

                textViewSurveyTitle.setText(homeItem.getItemTitle());
                textViewSurveyId.setText(homeItem.getItemNumber());
                textViewMoney.setText(homeItem.getItemPoint());
                textViewPointLabel.setText(getContext().getResources().getString(R.string.label_unit_survey));
                textViewLoiValue.setText(homeItem.getItemLoi());

                Survey tmpSurvey = (Survey) homeItem;
                if (tmpSurvey.getBlockedDevices().isPcBlocked()) {
                    imageViewPc2.setVisibility(View.GONE);
                }
                if (tmpSurvey.getBlockedDevices().isMobileBlocked()) {
                    imageViewMobile2.setVisibility(View.GONE);
                }
                break;
            // Profile questionnaires and user agreements share one layout; the viewType check
            // below decides which fields are filled.
            case PROFILE_QUESTIONNAIRE:
            case USER_AGREEMENT:
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item_profile_questionnaire, parent, false);
                }

                if (viewType == SurveyType.PROFILE_QUESTIONNAIRE.val) {
                    textViewSurveyTitle = convertView.findViewById(R.id.textViewSurveyTitle);
                    textViewSurveyId = convertView.findViewById(R.id.textViewSurveyId);
                    textViewPointLabel = convertView.findViewById(R.id.textViewPointLabel);

                    textViewSurveyTitle.setText(homeItem.getItemTitle());
                    textViewSurveyId.setText(homeItem.getItemNumber());
                    String msg = getContext().getResources().getString(R.string.label_unit_profile_questionnaire);
                    // The questionnaire label is formatted from the adapter-held point value, not
                    // from the item.
                    textViewPointLabel.setText(StringUtil.format(msg, profileQuestionnairePoint));
                } else if (viewType == SurveyType.USER_AGREEMENT.val) {
                    textViewPointLabel = convertView.findViewById(R.id.textViewPointLabel);
                    textViewSurveyId = convertView.findViewById(R.id.textViewSurveyId);
                    textViewSurveyTitle = convertView.findViewById(R.id.textViewSurveyTitle);
                    TextView textViewSurveyProfiling = convertView.findViewById(R.id.textViewProfilingSurvey);

                    textViewSurveyId.setText(homeItem.getItemNumber());
                    String msg = getContext().getResources().getString(R.string.label_unit_profile_questionnaire_single);
                    textViewPointLabel.setText(StringUtil.format(msg, homeItem.getItemPoint()));

                    // A PanelUserAgreement supplies its own type; every other agreement item is
                    // cast to SopUserAgreement.
                    String surveyName = homeItem instanceof PanelUserAgreement ? ((PanelUserAgreement) homeItem).getType() : ((SopUserAgreement) homeItem).getType();

                    // Texts depend on the provider of the agreement
                    switch (surveyName) {
                        // For the four listed type strings, the item number written above is
                        // replaced by a fixed code. Any other string matches no case, so the item
                        // number stays and title and profiling text are not set here.
                        case "Cint": {
                            textViewSurveyId.setText("c001");
                            textViewSurveyTitle.setText(getContext().getResources().getString(R.string.label_cint_survey_permission));
                            textViewSurveyProfiling.setText(getContext().getResources().getString(R.string.label_cint_survey));
                            break;
                        }
                        case "Fulcrum": {
                            textViewSurveyId.setText("f001");
                            textViewSurveyTitle.setText(getContext().getResources().getString(R.string.label_fulcrum_survey_permission));
                            textViewSurveyProfiling.setText(getContext().getResources().getString(R.string.label_fulcrum_survey));
                            break;
                        }
                        case "partner_survey": {
                            // Only the exact string "0" hides the point icon and label, and
                            // INVISIBLE keeps their space in the row; a value such as "0.0" does
                            // not match and stays shown.
                            if ("0".equals(homeItem.getItemPoint())) {
                                convertView.findViewById(R.id.imageViewPoint).setVisibility(View.INVISIBLE);
                                convertView.findViewById(R.id.textViewPointLabel).setVisibility(View.INVISIBLE);
                            }

                            textViewSurveyId.setText("p001");
                            textViewSurveyTitle.setText(getContext().getResources().getString(R.string.label_api_survey_permission));
                            textViewSurveyProfiling.setText(getContext().getResources().getString(R.string.label_api_survey));
                            break;
                        }
                        case "ssi": {
                            if ("0".equals(homeItem.getItemPoint())) {
                                convertView.findViewById(R.id.imageViewPoint).setVisibility(View.INVISIBLE);
                                convertView.findViewById(R.id.textViewPointLabel).setVisibility(View.INVISIBLE);
                            }

                            textViewSurveyId.setText("s001");
                            textViewSurveyTitle.setText(getContext().getString(R.string.label_ssi_survey_permission));
                            textViewSurveyProfiling.setText(getContext().getString(R.string.label_ssi_survey));
                            break;
                        }
                    }
                }

                break;
        }
        return convertView;
    }

    /**
     * Stores the reward shown on profile questionnaire rows; it takes effect the next time such a
     * row is bound.
     */
    public void setProfileQuestionnairePoint(String profileQuestionnairePoint) {
        this.profileQuestionnairePoint = profileQuestionnairePoint;
    }
}
