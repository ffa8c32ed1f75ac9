/*
 * Shows a pull-to-refresh list of surveys gathered in rounds from three sources: a user-info call
 * that fills the MigrationHost user profile, the panel's own SSI survey list, and a SOP chain. The
 * SOP chain reads the partner agreement status and the profiling point, looks up a signed app id
 * and secret, then fetches the RentelixPartners survey list and the partner agreement points.
 * loadInfo starts all three at once, and each path reports its own bit to showAllSurveys, on its
 * handled failures as well as on success. showAllSurveys finishes the round only when all three
 * bits are set and the round number still matches. It then sorts and shows homeItems and starts a
 * sync fetch that appends more SOP items to the same list, while taps send each item to a cover
 * screen or a web view screen by its kind.
 */
package com.lorlezo.mobile.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.zenvitec.buzzscreen.migration.UserProfile;
import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.PanelnowApplication;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.SurveyActivity;
import com.lorlezo.mobile.SurveyCoverActivity;
import com.lorlezo.mobile.adapter.SurveyListAdapter;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.BaseResponse;
import com.lorlezo.mobile.api.res.ZenvitecUser;
import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.PanelSurveyList;
import com.lorlezo.mobile.api.res.SopSurveysJson;
import com.lorlezo.mobile.api.res.SopUserAgreement;
import com.lorlezo.mobile.api.res.SsiSurvey;
import com.lorlezo.mobile.api.res.Survey;
import com.lorlezo.mobile.api.res.RentelixPointProfiling;
import com.lorlezo.mobile.api.res.RentelixPointUserAgreement;
import com.lorlezo.mobile.api.res.RentelixSopSignatureSurveyList;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.exception.NoAppSecretException;
import com.lorlezo.mobile.util.AppSecrets;
import com.lorlezo.mobile.util.Preference;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rentelix.partners.RentelixPartners;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "SurveyListFragment";

    /**
     * Bit flags, one per source, that showAllSurveys ORs together; answers can arrive in any
     * order, e.g. SSI gives 2, then user info makes 3, then SOP makes 7 and completes the round.
     */
    public static final int ZENVITEC_RESULT = 1;
    public static final int SSI_RESULT = 1 << 1; // 0b10;
    public static final int ACTIVE_PANELLOCK = 1;
    public static final int SOP_RESULT = 1 << 2; // 0b100;
    public static final int ALL_RESPONSE = ZENVITEC_RESULT | SSI_RESULT| SOP_RESULT; // 0b111

    public SwipeRefreshLayout surveyRefreshLayout;
    public View emptyContent;
    public MainActivity mainAc;
    public SharedPreferences prefs;
    public PanelsiteService service;
    public RentelixUser userData;
    /**
     * Shared list filled by every source's callbacks and handed to the adapter at creation. It is
     * emptied only by onRefresh and by an inactive-SOP round, so the initial load starts from the
     * field's empty list.
     */
    public List<HomeItem> homeItems = new ArrayList<>();

    public SurveyListAdapter surveyListAdapter;

    /**
     * Bit mask of the sources that have answered in the current round. loadInfo resets it to 0 at
     * the start of each round, and showAllSurveys once it reaches ALL_RESPONSE.
     */
    public int finishedCount = 0;

    /**
     * Partner survey agreement status from the last successful getUser answer.
     * requestUserAgreement compares it with "AGREED" to choose which unanswered SOP research to
     * include, and the later sync fetch reuses whatever value is stored here.
     */
    public String agreeStatus;
    /**
     * Point value from the last successful getPointProfiling answer; it goes to the adapter and
     * into the cover screen intent for profile and SOP items, and stays null until that call first
     * succeeds.
     */
    public String profileQuestionnaire;
    /**
     * Set when the partner survey list answers 403 and cleared when it succeeds; it keeps its
     * value across rounds until that call answers again, and when true, showAllSurveys empties the
     * whole list at round completion, SSI items included.
     */
    public boolean isSopInactive = false;

    /**
     * Increased on each loadInfo call and passed through every callback chain. SOP results
     * carrying an older value are dropped in requestUserAgreement, and older bits in showAllSurveys.
     */
    public int requestCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so mainAc is already set when
        // the preferences are read here.
        prefs = mainAc.getSharedPreferences();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_survey_list, container, false);

        ListView listView = view.findViewById(R.id.surveyListView);

        emptyContent = view.findViewById(R.id.empty_content);
        // Hidden until an SOP failure or an empty sync result shows it; the list's own empty view,
        // set next, is a separate view shown whenever the adapter has no rows.
        emptyContent.setVisibility(View.GONE);

       listView.setEmptyView(view.findViewById(R.id.empty_item));

        surveyRefreshLayout = view.findViewById(R.id.survey_refresh_layout);
        surveyRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        surveyRefreshLayout.setOnRefreshListener(this);

        // The adapter reads homeItems, so later appends only appear once a completion step calls
        // notifyDataSetChanged.
        surveyListAdapter = new SurveyListAdapter(getActivity(), homeItems);
        listView.setAdapter(surveyListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Profile questionnaire items open the cover screen with the item and the current
            // profiling point; the position indexes homeItems directly, so the list must match
            // what the adapter shows.
            private void onProfileClick(int position) {
                Intent intent = new Intent(getActivity(), SurveyCoverActivity.class);

                intent.putExtra("key_home_item", homeItems.get(position));
                intent.putExtra("key_profile_questionnaire_point", profileQuestionnaire);

                startActivity(intent);
                mainAc.overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
            }

            private void onSopClick(HomeItem item, int position) {
                Survey survey = (Survey)item;
                // A survey blocked on this device shows an explanatory dialog instead of opening;
                // otherwise it opens the same cover screen as a profile item.
                if (survey.getBlockedDevices().isSurveyBlocked()) {
                    showBlockedDeviceDialog(survey);

                } else {
                    Intent intent = new Intent(getActivity(), SurveyCoverActivity.class);

                    intent.putExtra("key_home_item", homeItems.get(position));
                    intent.putExtra("key_profile_questionnaire_point", profileQuestionnaire);

                    startActivity(intent);
                    mainAc.overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                }
            }

            // User agreements and SSI surveys open the web view screen with the item and its URL
            // as extras.
            private void onWebViewClick(HomeItem item) {
                String url = item.getUrl();

                Intent intent = new Intent(getActivity(), SurveyActivity.class);
                intent.putExtra("key_home_item", item);
                intent.putExtra("key_url", url);

                startActivity(intent);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The checks run in order: profile questionnaire first, then user agreement, then
                // SsiSurvey; anything left is treated as a SOP Survey, and the cast in onSopClick
                // relies on that.
                HomeItem item = homeItems.get(position);

                if (item.isProfileQuestionnaire()) {
                    onProfileClick(position);

                } else if (item.isUserAgreement()) {
                    onWebViewClick(item);

                } else if (item instanceof SsiSurvey) {
                    onWebViewClick(item);

                } else {
                    onSopClick(item, position);
                }
            }
        });

        // Use post method for refreshing now right.
        surveyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadInfo();
            }
        });


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainAc = (MainActivity) getActivity();
    }

    @Override
    public void onRefresh() {
        // Emptied before loading so the previous round's items are neither shown nor mixed with
        // the new round's appends.
        homeItems.clear();
        surveyListAdapter.notifyDataSetChanged();

        loadInfo();
        // Pull-to-refresh also asks the activity to refresh notifications, which the first load
        // from onCreateView does not do.
        mainAc.requestNotification();
    }

    private void loadInfo() {
        // The new number makes every callback still pending from older rounds stale, and the reset
        // bit mask means no source of this round has answered yet.
        requestCount ++;
        finishedCount = 0;
        surveyRefreshLayout.setRefreshing(true);
        emptyContent.setVisibility(View.GONE);

        // User data and service are reread each round; requestZenvitecUserInfo reads userData when
        // its answer arrives.
        userData = mainAc.getUserData();
        service = mainAc.getPanelsiteService();

        // The three requests run concurrently and may finish in any order; only the OR-ed bits in
        // showAllSurveys decide when the round is done.
        requestZenvitecUserInfo(service, requestCount);
        getAgreeStatusForPartnerSurvey(service, requestCount);
        requestSurveysFromPanel(requestCount);
    }

    private void getAgreeStatusForPartnerSurvey(final PanelsiteService service, final int curRequestCount) {
        String token = Preference.getPanelsiteApiToken(prefs);

        // The user call only provides the agreement status; the whole SOP chain waits for it.
        service.getUser(token).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                // A failed user call skips every later SOP step but still sets the SOP bit, so the
                // round can complete with the SSI items and any user-info result.
                showAllSurveys(SOP_RESULT, curRequestCount);
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                if (!response.isSuccessful()) {
                    showAllSurveys(SOP_RESULT, curRequestCount);
                    Base errorResponse = ErrorUtils.parseRentelixError(response);

                    if (errorResponse == null || errorResponse.getMeta() == null) {
                        if (isAdded()) {
                            Toast.makeText(mainAc, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // An error body with meta goes to the activity, which decides between
                        // logging out and showing the error.
                        mainAc.logoutOrShowError(errorResponse);
                    }

                } else {
                    // Success stores the status before starting the SOP chain, so
                    // requestUserAgreement later sees this round's value.
                    agreeStatus = response.body().getData().getPartnerSurveyAgreementStatus();

                    requestSurveysFromSop(service, curRequestCount);
                }
            }
        });
    }

    private void requestZenvitecUserInfo(final PanelsiteService service, final int requestCount) {
        String token = Preference.getPanelsiteApiToken(prefs);

        service.getZenvitecUser(token).enqueue(new Callback<ZenvitecUser>() {
            @Override
            public void onFailure(Call<ZenvitecUser> call, Throwable t) {
                // Failure marks the screen feature unavailable; a non-success answer below leaves
                // the stored flag unchanged.
                Preference.setBuzzScreenAvailability(prefs, false);
                showAllSurveys(ZENVITEC_RESULT, requestCount);

                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<ZenvitecUser> call, Response<ZenvitecUser> response) {
                if (!response.isSuccessful()) {
                    showAllSurveys(ZENVITEC_RESULT, requestCount);
                    return;
                }

                // The profile gets this user's eid, birth year and gender before the feature is
                // marked available.
                UserProfile profile = MigrationHost.getUserProfile();
                String eid = response.body().getData().getEid();
                // The first four characters of the birthday are parsed as the year, so a birthday
                // such as 1990-05-01 yields 1990.
                String birthyear = userData.getData().getBirthday().substring(0, 4);
                String gender = userData.getData().getSex();

                profile.setUserId(eid);
                profile.setBirthYear(Integer.parseInt(birthyear));
                // Any value other than exactly "FEMALE" is stored as "M".
                if (gender.equals("FEMALE")) {
                    profile.setGender("F");
                } else {
                    profile.setGender("M");
                }
                Preference.setBuzzScreenAvailability(prefs, true);
                showAllSurveys(ZENVITEC_RESULT, requestCount);
            }
        });
    }

    private void requestSurveysFromPanel(final int requestCount) {
        String token = Preference.getPanelsiteApiToken(prefs);

        // The SSI list comes through the activity's current service rather than the one stored in
        // loadInfo.
        mainAc.getPanelsiteService().getSsiSurveyList(token).enqueue(new Callback<BaseResponse<PanelSurveyList>>() {
            @Override
            public void onFailure(Call<BaseResponse<PanelSurveyList>> call, Throwable t) {
                showAllSurveys(SSI_RESULT, requestCount);
                surveyRefreshLayout.setRefreshing(false);
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<PanelSurveyList>> call, Response<BaseResponse<PanelSurveyList>> response) {
                // A stale answer returns without adding items or setting any bit; showAllSurveys
                // would ignore the bit anyway.
                if (requestCount != SurveyListFragment.this.requestCount) {
                    return;
                }
                BaseResponse<PanelSurveyList> body = response.body();
                // A missing body, meta or data only shows a toast; the SSI bit is still set at the
                // end so the round can finish.
                if (body == null || body.meta == null || body.data == null) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                    }

                } else if (body.meta.isUpdateRequired()) {
                    mainAc.showForcingAppUpdateDialog();

                } else if (!body.meta.is200()) {
                    //show error
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                    }

                } else {
                    PanelSurveyList surveyList = body.data;

                    // User agreements are appended before unanswered SSI research; the final order
                    // comes from sortSurveyList at completion.
                    homeItems.addAll(surveyList.getUserAgreement());
                    homeItems.addAll(surveyList.getNotAnsweredSsiResearch());
                }
                showAllSurveys(SSI_RESULT, requestCount);
            }
        });
    }

    private void requestSurveysFromSop(final PanelsiteService service, final int requestCount) {
        String token = Preference.getPanelsiteApiToken(prefs);

        // The SOP chain has four steps: profiling point, signed app id, partner survey list, and
        // then the agreement points in requestUserAgreement. Each failing step sets the SOP bit
        // itself.
        service.getPointProfiling(token).enqueue(new Callback<RentelixPointProfiling>() {
            @Override
            public void onFailure(Call<RentelixPointProfiling> call, Throwable t) {
                surveyRefreshLayout.setRefreshing(false);
                showAllSurveys(SOP_RESULT, requestCount);
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<RentelixPointProfiling> call, Response<RentelixPointProfiling> response) {

                if (!response.isSuccessful()) {
                    surveyRefreshLayout.setRefreshing(false);
                    // A non-success answer shows the empty content; a 404 meta only repeats that,
                    // while update-required and other metas go to the activity.
                    emptyContent.setVisibility(View.VISIBLE);

                    Base errorResponse = ErrorUtils.parseRentelixError(response);
                    if (errorResponse == null || errorResponse.getMeta() == null) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        if (errorResponse.getMeta().is404()) {
                            emptyContent.setVisibility(View.VISIBLE);
                            surveyRefreshLayout.setRefreshing(false);

                        }  else if (errorResponse.getMeta().isUpdateRequired()) {
                            mainAc.showForcingAppUpdateDialog();

                        } else {
                            mainAc.logoutOrShowError(errorResponse);
                        }
                    }
                    showAllSurveys(SOP_RESULT, requestCount);

                } else {
                    // The point is stored here and later given to the adapter once the partner
                    // survey list succeeds.
                    profileQuestionnaire = response.body().getData().getPoint();

                    service.getSopSignatureSurveyList(Preference.getPanelsiteApiToken(prefs)).enqueue(new Callback<RentelixSopSignatureSurveyList>() {
                        @Override
                        public void onFailure(Call<RentelixSopSignatureSurveyList> call, Throwable t) {
                            surveyRefreshLayout.setRefreshing(false);
                            showAllSurveys(SOP_RESULT, requestCount);
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onResponse(Call<RentelixSopSignatureSurveyList> call, Response<RentelixSopSignatureSurveyList> response) {
                            // Later steps need getActivity() for the Application and for toasts,
                            // so a detached fragment stops here.
                            if (getActivity() == null) {
                                return;
                            }
                            if (!response.isSuccessful()) {
                                surveyRefreshLayout.setRefreshing(false);
                                showAllSurveys(SOP_RESULT, requestCount);

                                Base errorResponse = ErrorUtils.parseRentelixError(response);
                                if (errorResponse == null || errorResponse.getMeta() == null) {
                                    Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                                    return;

                                } else {
                                    if (errorResponse.getMeta().isUpdateRequired()) {
                                        mainAc.showForcingAppUpdateDialog();
                                        return;

                                    } else {
                                        mainAc.logoutOrShowError(errorResponse);
                                        return;
                                    }
                                }
                            }

                            RentelixSopSignatureSurveyList signatureSurveyList = response.body();
                            String appSecret;
                            try  {
                                // The secret is looked up locally by the app id from the response;
                                // an unknown id ends the SOP path with an error toast.
                                appSecret = AppSecrets.getSecret(signatureSurveyList.getData().getAppId());

                            } catch (NoAppSecretException e) {
                                String message = "Failed to get app_secret" + e;

                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                                }

                                showAllSurveys(SOP_RESULT, requestCount);
                                return;
                            }

                            // setUp configures the partner library with id, mid and secret before
                            // getSurveyList, which is called with the same Application.
                            RentelixPartners.setUp(getActivity().getApplication(), signatureSurveyList.getData().getAppId(), signatureSurveyList.getData().getAppMid(), appSecret);

                            RentelixPartners.getSurveyList(getActivity().getApplication(), new com.rentelix.partners.Callback() {
                                @Override
                                public void onFailure(com.rentelix.partners.Response response, Throwable t) {
                                    surveyRefreshLayout.setRefreshing(false);
                                    emptyContent.setVisibility(View.VISIBLE);
                                    // A 403 marks the user as SOP-inactive without a toast, which
                                    // makes showAllSurveys clear the list; other failures show the
                                    // network error toast.
                                    if (response != null && response.getStatusCode() == 403) {
                                        isSopInactive = true;

                                    } else {
                                        if (isAdded()) {
                                            Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    showAllSurveys(SOP_RESULT, requestCount);
                                }

                                @Override
                                public void onSuccess(com.rentelix.partners.Response response) {
                                    isSopInactive = false;
                                    String body = response.getRawBody();
                                    // Gson maps camelCase Java fields to snake_case JSON keys
                                    // under this policy, e.g. a field userAgreement reads the key
                                    // user_agreement.
                                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                                    SopSurveysJson sopSurveys = gson.fromJson(body, SopSurveysJson.class);

                                    if (!sopSurveys.getMeta().is200()) {
                                        sopSurveys.getMeta().getAllErros();
                                        if (isAdded()) {
                                            Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                                        }
                                        showAllSurveys(SOP_RESULT, requestCount);
                                        return;
                                    }
                                    // The adapter receives the profiling point only once SOP
                                    // surveys have parsed with a 200 meta.
                                    surveyListAdapter.setProfileQuestionnairePoint(profileQuestionnaire);

                                    // false marks this as the round's main SOP answer, so
                                    // requestUserAgreement reports the SOP bit rather than
                                    // redrawing directly.
                                    requestUserAgreement(sopSurveys, service, false, requestCount);
                                }
                            });

                        }
                    });
                }
            }
        });
    }

    /**
     * Runs after a round completes and fetches the sync survey list for the same round; its
     * results are appended to homeItems and shown through showSyncSopSurveys, not through the bit
     * mask.
     */
    private void requestSyncSurveyList(Application app, final int requestCount) {

        RentelixPartners.getSyncSurveyList(app, new com.rentelix.partners.Callback() {
            @Override
            public void onFailure(com.rentelix.partners.Response response, Throwable t) {
                // Any failure shows the empty content even if the list already has items; only
                // non-403 failures also show a toast.
                emptyContent.setVisibility(View.VISIBLE);

                if (response != null && response.getStatusCode() == 403) {
                    // inactive SOP user: no message
                } else {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onSuccess(com.rentelix.partners.Response response) {
                String body = response.getRawBody();
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                SopSurveysJson sopSurveys = gson.fromJson(body, SopSurveysJson.class);

                if (!sopSurveys.getMeta().is200()) {
                    sopSurveys.getMeta().getAllErros();

                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                    }

                    return;
                }

                surveyListAdapter.setProfileQuestionnairePoint(profileQuestionnaire);

                // true makes requestUserAgreement redraw directly, because the round's bits were
                // already reset at completion.
                requestUserAgreement(sopSurveys, service, true, requestCount);
            }
        });
    }

    /**
     * Fetches the Cint and Fulcrum agreement points, keeps only the SOP user agreements whose
     * partner is available, and appends this round's SOP items to homeItems. The isSyncSresponse
     * flag chooses between reporting the SOP bit and redrawing through showSyncSopSurveys.
     */
    private void requestUserAgreement(final SopSurveysJson sopSurveys, final PanelsiteService service, final boolean isSyncSresponse, final int requestCount) {
        String token = Preference.getPanelsiteApiToken(prefs);

        service.getPointForAgreementSurveys(token).enqueue(new Callback<RentelixPointUserAgreement>() {
            @Override
            public void onFailure(Call<RentelixPointUserAgreement> call, Throwable t) {
                // Sync fetches never set the bit, since their round has already completed.
                if (!isSyncSresponse) {
                    showAllSurveys(SOP_RESULT, requestCount);
                }

                surveyRefreshLayout.setRefreshing(false);
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<RentelixPointUserAgreement> call, Response<RentelixPointUserAgreement> response) {
                // A fetch of an older round must not add items to the list of a newer
                // round.
                if (requestCount != SurveyListFragment.this.requestCount) {
                    return;
                }
                if (!response.isSuccessful()) {
                    if (!isSyncSresponse) {
                        showAllSurveys(SOP_RESULT, requestCount);
                    }
                    Base errorResponse = ErrorUtils.parseRentelixError(response);
                    if (errorResponse == null || errorResponse.getMeta() == null) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }
                        return;

                    } else {
                        if (errorResponse.getMeta().isUpdateRequired()) {
                            mainAc.showForcingAppUpdateDialog();
                            return;

                        } else if (!errorResponse.getMeta().is200()) {
                            //show error
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                    }
                }

                // Both partner records are read unconditionally and decide, by isAvailable, which
                // agreements and which partner research get appended.
                RentelixPointUserAgreement.PointUserAgreement cintAgreement = response.body().getData().getCint();
                RentelixPointUserAgreement.PointUserAgreement fulcAgreement = response.body().getData().getFulcrum();

                List<SopUserAgreement> userAgreements = sopSurveys.getData().getUserAgreement();
                List<SopUserAgreement> availablePartners = new ArrayList<>();

                // Only agreements of type "Cint" or "Fulcrum" whose partner is available are kept,
                // each given that partner's point; agreements of any other type are dropped.
                for (SopUserAgreement agreement : userAgreements) {
                    String type = agreement.getType();

                    if (type.equals("Cint")) {
                        if (cintAgreement.isAvailable()) {
                            agreement.setPoint(cintAgreement.getPoint());

                            availablePartners.add(agreement);
                        }

                    } else if (type.equals("Fulcrum")) {
                        if (fulcAgreement.isAvailable()) {
                            agreement.setPoint(fulcAgreement.getPoint());

                            availablePartners.add(agreement);
                        }
                    }
                }
                // Append order is profiling without Q000, available partner agreements, then
                // unanswered research, then Cint and Fulcrum research for available partners;
                // sorting reorders them later.
                homeItems.addAll(sopSurveys.getData().getProfilingWithoutQ000());

                if (availablePartners.size() > 0) {
                    homeItems.addAll(availablePartners);
                }
                // "AGREED".equals is used so a null agreeStatus counts as not agreed rather than
                // throwing.
                homeItems.addAll(sopSurveys.getData().getNotAnsweredResearch("AGREED".equals(agreeStatus)));
                if (cintAgreement.isAvailable()) {
                    homeItems.addAll(sopSurveys.getData().getNotAnsweredCintResearch());
                }
                if (fulcAgreement.isAvailable()) {
                    homeItems.addAll(sopSurveys.getData().getNotAnsweredFulcrumResearch());
                }

                if (!isSyncSresponse) {
                    // Reporting the bit comes after all appends, so a completing round sorts and
                    // shows these items too.
                    showAllSurveys(SOP_RESULT, requestCount);

                } else {
                    showSyncSopSurveys();
                }
            }
        });
    }

    /**
     * Ignores reports from older rounds, adds the reporting source's bit, and finishes the round
     * once all three bits are present. Finishing clears an inactive-SOP list, shows and sorts
     * non-empty results, may trigger the promotion dialog, stops the spinner and starts the sync
     * fetch.
     */
    private void showAllSurveys(int result, final int requestCount) {
        if (requestCount != this.requestCount) {
            return;
        }
        // The compound assignment both updates the mask and yields it; a repeated bit leaves the
        // mask unchanged, e.g. 3 | 2 is still 3.
        int resultSum = finishedCount |= result;

        if (resultSum == ALL_RESPONSE) {
            if (isSopInactive && homeItems!= null) {
                homeItems.clear();
            }
            // With no items the adapter is not notified here, so rows cleared by onRefresh stay
            // cleared and the list's own empty view shows.
            if (homeItems.size() > 0) {
                // when finished response calling, and response exists, hide empty layout.
                emptyContent.setVisibility(View.GONE);
                sortSurveyList(homeItems);
                surveyListAdapter.notifyDataSetChanged();

                // The promotion dialog is only considered when the list has items.
                if (isMeetShowPanellockDialogCondition()) {
                    mainAc.waitShowPromotionDialog();
                }
            }

            surveyRefreshLayout.setRefreshing(false);
            finishedCount = 0;
            // The sync fetch carries the same round number, so requestUserAgreement drops its
            // result if a newer round has started.
            requestSyncSurveyList(PanelnowApplication.getInstance(), requestCount);
        }
    }

    /**
     * Returns true only when no item is a profile questionnaire, no item is a user agreement, and
     * the stored show count is below 4. Despite their names, isProfileExist and
     * isUserAgreementExist stay true only while no such item is found.
     */
    private boolean isMeetShowPanellockDialogCondition() {
        boolean result = true;

        boolean isProfileExist = true, isUserAgreementExist = true;

        for (int i = 0; i < homeItems.size(); i++) {
            HomeItem item = homeItems.get(i);

            if (item.isProfileQuestionnaire()) {
                isProfileExist = false;
            }

            if (item.isUserAgreement()) {
                isUserAgreementExist = false;
            }
        }

        boolean isFewerThanFourTimes = false;
        int showPanellockCount = 0;

        SharedPreferences preferences = Preference.getSharedPreferencesWithAccount();
        // The count is read from the per-account preferences with 0 passed as the default, e.g. a
        // stored 3 still allows the dialog and 4 blocks it.
        showPanellockCount = (Integer) Preference.getValueByKey(preferences, "show_count_of_panellock", showPanellockCount);

        if (showPanellockCount < 4) {
            isFewerThanFourTimes = true;
        }

        if (isProfileExist == false || isUserAgreementExist == false || isFewerThanFourTimes == false) {
            result = false;
        }

        return result;
    }

    private void showBlockedDeviceDialog(Survey survey) {
        boolean pc = survey.getBlockedDevices().isPcBlocked();
        boolean mobile = survey.getBlockedDevices().isMobileBlocked();
        boolean tablet = survey.getBlockedDevices().isTabletBlocked();

        // The key lists pc, mobile and tablet blocking in that order, e.g. pc and tablet blocked
        // gives "101", which maps to the answer-on-mobile message.
        String key = (pc ? "1" : "0") + (mobile ? "1" : "0") + (tablet ? "1" : "0");
        String message = null;
        switch (key) {
            case "001":
                message = getString(R.string.label_answer_on_desktop_or_mobile);
                break;
            case "010":
                message = getString(R.string.label_answer_on_desktop_or_tablet);
                break;
            case "011":
                message = getString(R.string.label_answer_on_desktop);
                break;
            case "101":
                message = getString(R.string.label_answer_on_mobile);
                break;
            case "110":
                message = getString(R.string.label_answer_on_tablet);
                break;
        }
        // Keys with no case, such as "000", "100" and "111", show no dialog at all.
        if (message != null) {
            new AlertDialog.Builder(mainAc)
                    .setMessage(message)
                    .setPositiveButton(R.string.label_ok, null)
                    .create()
                    .show();
        }
    }

    /**
     * Redraw after a sync fetch: sorts and shows items when any exist, otherwise shows the empty
     * content, with no bit mask or spinner involved.
     */
    private void showSyncSopSurveys() {
        if (homeItems.size() > 0) {
            // when finished response calling, and response exists, hide empty layout.
            emptyContent.setVisibility(View.GONE);
            sortSurveyList(homeItems);
            surveyListAdapter.notifyDataSetChanged();
        } else {
            emptyContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts ascending by getSortKey; Collections.sort is stable, so items with equal keys keep the
     * order in which the fetches appended them.
     */
    public static void sortSurveyList (List<HomeItem> items) {
        Collections.sort(items, new Comparator<HomeItem>() {
            @Override
            public int compare(HomeItem o1, HomeItem o2) {
                return o1.getSortKey() - o2.getSortKey();
            }
        });
    }

    /**
     * Reads an asset file line by line and joins the lines without line breaks; any exception
     * while opening or reading returns an empty string, and the try-with-resources closes both
     * readers.
     */
    public String getFromAssets(String targetPage) {
        String mResult = "";
        try (InputStreamReader is = new InputStreamReader(getResources().getAssets().open(targetPage));
             BufferedReader reader = new BufferedReader(is)) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                mResult += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return mResult;
    }

    /**
     * The override does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // do not implementations
    }
}
