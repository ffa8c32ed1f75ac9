package com.lorlezo.mobile;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.SubsciptionSetting;
import com.lorlezo.mobile.util.Preference;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is for setting the notification, like push notification and email notification
 *
 */
public class PushNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    // value for service type
    public final int SERVICE_TYPE_EMAIL = 1;
    public final int SERVICE_TYPE_PUSH = 2;

    // value for content type
    public final int CONTENT_TYPE_QUICK_SURVEY = 1;
    public final int CONTENT_TYPE_RESEARCH_SURVEY = 3;
    public final int CONTENT_TYPE_INFORMATION = 11;

    // value for flag
    public final int STATUS_FLAG_ACCEPT = 1;
    public final int STATUS_FLAG_REJECT = 0;

    public final String SERVICE_TYPE = "service_type";
    public final String CONTENT_TYPE = "content_type";
    public final String STATUS_FLAG = "status_flag";

    public ProgressBar progressBar;
    public Toolbar toolbar;
    public Switch swPushSurvey;
    public Switch swPushQuickSurvey;
    public Switch swEmailSurvey;
    public Switch swEmailQuickSurvey;
    public Switch swEmailOthers;
    public PanelsiteService panelsiteService = null;
    public SharedPreferences sp = null;

    public Callback<SubsciptionSetting> switchCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_notification);
        this.initView();
        this.initListener();
        // Must run after initListener. Otherwise the setChecked calls made when the response
        // arrives would not reach the handlers, and the visibility guard there would no longer be
        // needed.
        this.initData();
        this.initCallback();
    }

    /**
     * Initialize the toolbar objects and switch button objects
     */
    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);

        swPushSurvey = findViewById(R.id.sw_push_notification);
        swPushQuickSurvey = findViewById(R.id.sw_push_notification_quick_survey);
        // All five switches start hidden and only become visible once the server returns a setting
        // for them. Each change handler returns early while its switch is hidden, so a switch with
        // no server entry can never be toggled or posted.
        swPushSurvey.setVisibility(View.INVISIBLE);
        swPushQuickSurvey.setVisibility(View.INVISIBLE);

        swEmailSurvey = findViewById(R.id.sw_email_survey);
        swEmailQuickSurvey = findViewById(R.id.sw_email_quick_survey);
        swEmailOthers = findViewById(R.id.sw_email_other_notification);
        swEmailSurvey.setVisibility(View.INVISIBLE);
        swEmailQuickSurvey.setVisibility(View.INVISIBLE);
        swEmailOthers.setVisibility(View.INVISIBLE);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.label_notification_setting));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toolbar's back arrow closes this screen.
                PushNotificationActivity.this.finish();
            }
        });
    }

    /**
     * Initialize the listeners of (email & noti) On/Off switch button listeners.
     */
    private void initListener(){
        swPushSurvey.setOnCheckedChangeListener(this);
        swPushQuickSurvey.setOnCheckedChangeListener(this);
        swEmailSurvey.setOnCheckedChangeListener(this);
        swEmailQuickSurvey.setOnCheckedChangeListener(this);
        swEmailOthers.setOnCheckedChangeListener(this);
    }

    /**
     * Initialize the data for the notification & email setting detail by sending the API request.
     */
    private void initData(){
        panelsiteService = this.getPanelsiteService();
        sp = this.getSharedPreferences();
        // Loading is asynchronous. The switches are revealed only in onResponse, after onCreate
        // has finished, so switchCallback is always assigned before the user can toggle anything.
        panelsiteService.getSubscriptionSetting(Preference.getPanelsiteApiToken(sp)).enqueue(new Callback<SubsciptionSetting>() {
            @Override
            public void onFailure(Call<SubsciptionSetting> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PushNotificationActivity.this, getString(R.string.label_network_error_message),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<SubsciptionSetting> response, Response<SubsciptionSetting> res) {
                // The body is only read when present. For a non-2xx response Retrofit leaves
                // body() null, so the switches stay hidden and the error is handled below.
                progressBar.setVisibility(View.GONE);

                if (res != null && res.body() != null) {
                    ArrayList<SubsciptionSetting.Data>  settingList =  res.body().getData();
                    PushNotificationActivity.this.showAllSwitchStatus(settingList);
                } else if (res != null && !res.isSuccessful()) {
                    // Errors are handled as for a switch's post (switchCallback is set by now).
                    switchCallback.onResponse(response, res);
                }
            }
        });
    }

    /**
     * Initialize the callback for the notification On/Off.
     */
    private void initCallback(){
        switchCallback = new Callback<SubsciptionSetting>() {
            @Override
            public void onFailure(Call<SubsciptionSetting> call, Throwable t) {
                // On a network failure the switch is reset by the wrapper from revertOnError; this
                // only reports the error.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PushNotificationActivity.this, getString(R.string.label_network_error_message),
                                Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(Call<SubsciptionSetting> call, Response<SubsciptionSetting> res) {
                progressBar.setVisibility(View.GONE);
                // A successful post only hides the progress bar. The switch already shows the
                // user's new state, so nothing else needs to change.
                if (!res.isSuccessful()) {
                    // deal with error
                    Base errorResponse = ErrorUtils.parseRentelixError(res);
                    // A forced app update takes priority over any other error handling.
                    if (errorResponse != null && errorResponse.getMeta() != null
                            && errorResponse.getMeta().isUpdateRequired()) {
                        PushNotificationActivity.this.showForcingAppUpdateDialog();
                    } else {
                        PushNotificationActivity.this.logoutOrShowError(errorResponse);
                    }
                }
            }
        };

    }

    /**
     * Wraps switchCallback so the switch returns to its previous state when the save fails.
     */
    private Callback<SubsciptionSetting> revertOnError(final CompoundButton switchButton, final boolean switchStatus) {
        return new Callback<SubsciptionSetting>() {
            @Override
            public void onFailure(Call<SubsciptionSetting> call, Throwable t) {
                revertSwitch(switchButton, switchStatus);
                switchCallback.onFailure(call, t);
            }
            @Override
            public void onResponse(Call<SubsciptionSetting> call, Response<SubsciptionSetting> res) {
                if (!res.isSuccessful()) {
                    revertSwitch(switchButton, switchStatus);
                }
                switchCallback.onResponse(call, res);
            }
        };
    }

    private void revertSwitch(CompoundButton switchButton, boolean switchStatus) {
        // Hidden while changing so the change handler returns early and posts nothing.
        if (switchButton.isChecked() == switchStatus) {
            switchButton.setVisibility(View.INVISIBLE);
            switchButton.setChecked(!switchStatus);
            switchButton.jumpDrawablesToCurrentState();
            switchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This the logic of settig switchs
     * @param settingList the result of noti&email On/Off setting.
     */
    private void showAllSwitchStatus(@Nullable ArrayList<SubsciptionSetting.Data> settingList) {

        // On a null or empty list every switch stays hidden, and the screen shows no switches at
        // all.
        if (settingList == null || settingList.size() == 0) {
            return;
        }

        for (int index = 0; index < settingList.size(); index ++) {
            SubsciptionSetting.Data subscriptionSetting = settingList.get(index);

            // This is for email permission
            // on/off policy with message type
            if (subscriptionSetting.getServiceType() == SERVICE_TYPE_EMAIL) {
                switch (subscriptionSetting.getContentType()) {
                    case CONTENT_TYPE_QUICK_SURVEY:
                        // The order matters here: setChecked runs while the switch is still
                        // INVISIBLE, so the listener it fires returns early and the loaded value
                        // is not posted back. If setVisibility were moved above setChecked,
                        // loading the screen would send a POST for every setting whose state
                        // differs from the default. Any status flag other than STATUS_FLAG_ACCEPT
                        // shows as off.
                        if (subscriptionSetting.getStatusFlag() == STATUS_FLAG_ACCEPT) {
                            swEmailQuickSurvey.setChecked(true);
                        } else {
                            swEmailQuickSurvey.setChecked(false);
                        }
                        // Skips the thumb animation, so the switch appears directly in the state
                        // loaded from the server.
                        swEmailQuickSurvey.jumpDrawablesToCurrentState();
                        swEmailQuickSurvey.setVisibility(View.VISIBLE);
                        // Once this switch is visible, a second entry for the same service and
                        // content type with a different flag would fire the listener and send a
                        // POST.
                        break;
                    case CONTENT_TYPE_RESEARCH_SURVEY:
                        if (subscriptionSetting.getStatusFlag() == STATUS_FLAG_ACCEPT) {
                            swEmailSurvey.setChecked(true);
                        } else {
                            swEmailSurvey.setChecked(false);
                        }
                        swEmailSurvey.jumpDrawablesToCurrentState();
                        swEmailSurvey.setVisibility(View.VISIBLE);
                        break;
                    case CONTENT_TYPE_INFORMATION:
                        if (subscriptionSetting.getStatusFlag() == STATUS_FLAG_ACCEPT) {
                            swEmailOthers.setChecked(true);
                        } else {
                            swEmailOthers.setChecked(false);
                        }
                        swEmailOthers.jumpDrawablesToCurrentState();
                        swEmailOthers.setVisibility(View.VISIBLE);
                        break;
                    // Content types other than 1, 3 and 11 have no email switch and are ignored.
                    default:
                }
            }

            // This is for push on/off settting
            // on/off policy with message type
            if (subscriptionSetting.getServiceType() == SERVICE_TYPE_PUSH) {
                switch (subscriptionSetting.getContentType()) {
                    case CONTENT_TYPE_QUICK_SURVEY:
                        if (subscriptionSetting.getStatusFlag() == STATUS_FLAG_ACCEPT) {
                            swPushQuickSurvey.setChecked(true);
                        } else {
                            swPushQuickSurvey.setChecked(false);
                        }
                        swPushQuickSurvey.jumpDrawablesToCurrentState();
                        swPushQuickSurvey.setVisibility(View.VISIBLE);
                        break;
                    case CONTENT_TYPE_RESEARCH_SURVEY:
                        if (subscriptionSetting.getStatusFlag() == STATUS_FLAG_ACCEPT) {
                            swPushSurvey.setChecked(true);
                        } else {
                            swPushSurvey.setChecked(false);
                        }
                        swPushSurvey.jumpDrawablesToCurrentState();
                        swPushSurvey.setVisibility(View.VISIBLE);
                        break;
                    // Push has no switch for CONTENT_TYPE_INFORMATION, so push entries with
                    // content type 11, or any other unknown type, are ignored.
                    default:
                }
            }
        }
    }

    /**
     * All the switches' onCheckedChanged callback function
     * @param switchButton
     * @param switchStatus
     */
    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean switchStatus) {
        // All five switches share this listener, so the switch is identified by its view id. Ids
        // not listed here are ignored.
        switch (switchButton.getId()) {
            case R.id.sw_email_quick_survey:
                this.onEmailQuickSurveySwitched(switchStatus);
                break;
            case R.id.sw_email_survey:
                this.onEmailSurveySwitched(switchStatus);
                break;
            case R.id.sw_email_other_notification:
                this.onEmailOthersSwitched(switchStatus);
                break;
            case R.id.sw_push_notification_quick_survey:
                this.onPushQuickSurveySwitched(switchStatus);
                break;
            case R.id.sw_push_notification:
                this.onPushSurveySwitched(switchStatus);
                break;
            default:
        }
    }


    /**
     * When email quick survey switch button changed, it is handle in this function.
     * This function process the status change for the email quick survey switch button
     * @param switchStatus - status of this switch button
     */
    private void onEmailQuickSurveySwitched(boolean switchStatus) {
        //   value of content_type:
        //   1 - Quick Survey
        //   3 - Research Survey
        //   11 - Other information
        //   value of service_type: Email is 1, Push Noti is 2

        if (swEmailQuickSurvey.getVisibility() == View.INVISIBLE) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> requestData = new HashMap<>();
        ArrayList<SubsciptionSetting.Data> settingList = new ArrayList<>();

        // Content type 1 with service type 1 identifies the email quick survey setting. Example
        // body: {"settings": [{service_type 1, content_type 1, flag 1}]} when the switch is turned
        // on.
        SubsciptionSetting.Data subsciptionSet = new SubsciptionSetting.Data();
        subsciptionSet.setServiceType(SERVICE_TYPE_EMAIL);
        subsciptionSet.setContentType(CONTENT_TYPE_QUICK_SURVEY);
        if (switchStatus == true) {
            subsciptionSet.setSatusFlag(STATUS_FLAG_ACCEPT);
        } else {
            subsciptionSet.setSatusFlag(STATUS_FLAG_REJECT);
        }
        settingList.add(subsciptionSet);
        // The request sends only the setting that changed, wrapped as a one-element list under
        // "settings".
        requestData.put("settings", settingList);

        // panelsiteService and sp are set in initData. Since initData runs before any switch
        // becomes visible, both are normally set by the time this runs.
        if (panelsiteService != null && sp != null) {
            panelsiteService.postSubscriptionSetting(Preference.getPanelsiteApiToken(sp), requestData).enqueue(revertOnError(swEmailQuickSurvey, switchStatus));
        }
    }

    /**
     * When email survey switch button changed, it is handled in this function.
     * This function process the status change for the email survey switch button
     * @param switchStatus - status of this switch button
     */
    private void onEmailSurveySwitched(boolean switchStatus) {
        //   value of content_type:
        //   1 - Quick Survey
        //   3 - Research Survey
        //   11 - Other information
        //   value of service_type: Email is 1, Push Noti is 2

        if (swEmailSurvey.getVisibility() == View.INVISIBLE) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> requestData = new HashMap<>();
        ArrayList<SubsciptionSetting.Data> settingList = new ArrayList<>();

        // Content type 3 with service type 1 identifies the email research survey setting.
        SubsciptionSetting.Data subsciptionSet = new SubsciptionSetting.Data();
        subsciptionSet.setServiceType(SERVICE_TYPE_EMAIL);
        subsciptionSet.setContentType(CONTENT_TYPE_RESEARCH_SURVEY);
        if (switchStatus == true) {
            subsciptionSet.setSatusFlag(STATUS_FLAG_ACCEPT);
        } else {
            subsciptionSet.setSatusFlag(STATUS_FLAG_REJECT);
        }
        settingList.add(subsciptionSet);
        requestData.put("settings", settingList);

        if (panelsiteService != null && sp != null) {
            panelsiteService.postSubscriptionSetting(Preference.getPanelsiteApiToken(sp), requestData).enqueue(revertOnError(swEmailSurvey, switchStatus));
        }
    }

    /**
     * When other information email switch button changed, it is handled in this function.
     * This function process the status change for the information email switch button
     * @param switchStatus - status of this switch button
     */
    private void onEmailOthersSwitched(boolean switchStatus) {
        //   value of content_type:
        //   1 - Quick Survey
        //   3 - Research Survey
        //   11 - Other information
        //   value of service_type: Email is 1, Push Noti is 2

        if (swEmailOthers.getVisibility() == View.INVISIBLE) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> requestData = new HashMap<>();
        ArrayList<SubsciptionSetting.Data> settingList = new ArrayList<>();

        // Content type 11 with service type 1 identifies the email "other information" setting.
        SubsciptionSetting.Data subsciptionSet = new SubsciptionSetting.Data();
        subsciptionSet.setServiceType(SERVICE_TYPE_EMAIL);
        subsciptionSet.setContentType(CONTENT_TYPE_INFORMATION);
        if (switchStatus == true) {
            subsciptionSet.setSatusFlag(STATUS_FLAG_ACCEPT);
        } else {
            subsciptionSet.setSatusFlag(STATUS_FLAG_REJECT);
        }
        settingList.add(subsciptionSet);
        requestData.put("settings", settingList);

        if (panelsiteService != null && sp != null) {
            panelsiteService.postSubscriptionSetting(Preference.getPanelsiteApiToken(sp), requestData).enqueue(revertOnError(swEmailOthers, switchStatus));
        }
    }

    /**
     * When push quick survey switch button changed, it is handled in this function.
     * This function process the status change for the quick survey notification switch button
     * @param switchStatus - status of this switch button
     */
    private void onPushQuickSurveySwitched(boolean switchStatus) {
        //   value of content_type:
        //   1 - Quick Survey
        //   3 - Research Survey
        //   11 - Other information
        //   value of service_type: Email is 1, Push Noti is 2

        if (swPushQuickSurvey.getVisibility() == View.INVISIBLE) {
            return;
        }

        this.progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> requestData = new HashMap<>();
        // Content type 1 with service type 2 identifies the push quick survey setting.
        SubsciptionSetting.Data subsciptionSet = new SubsciptionSetting.Data();
        ArrayList<SubsciptionSetting.Data> settingList = new ArrayList<>();

        subsciptionSet.setServiceType(SERVICE_TYPE_PUSH);
        subsciptionSet.setContentType(CONTENT_TYPE_QUICK_SURVEY);
        if (switchStatus == true) {
            subsciptionSet.setSatusFlag(STATUS_FLAG_ACCEPT);
        } else {
            subsciptionSet.setSatusFlag(STATUS_FLAG_REJECT);
        }
        settingList.add(subsciptionSet);
        requestData.put("settings", settingList);

        if (panelsiteService != null && sp != null) {
            panelsiteService.postSubscriptionSetting(Preference.getPanelsiteApiToken(sp), requestData).enqueue(revertOnError(swPushQuickSurvey, switchStatus));
        }
    }

    /**
     * When push notification switch button changed, it is handled in this function.
     * This function process the status change for the research survey notification switch button
     * @param switchStatus - status of this switch button
     */
    private void onPushSurveySwitched(boolean switchStatus) {
        //   value of content_type:
        //   1 - Quick Survey
        //   3 - Research Survey
        //   11 - Other information
        //   value of service_type: Email is 1, Push Noti is 2

        if (swPushSurvey.getVisibility() == View.INVISIBLE) {
            return;
        }

        this.progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> requestData = new HashMap<>();
        ArrayList<SubsciptionSetting.Data> settingList = new ArrayList<>();

        // Content type 3 with service type 2 identifies the push research survey setting. This is
        // the switch whose id is sw_push_notification.
        SubsciptionSetting.Data subsciptionSet = new SubsciptionSetting.Data();
        subsciptionSet.setServiceType(SERVICE_TYPE_PUSH);
        subsciptionSet.setContentType(CONTENT_TYPE_RESEARCH_SURVEY);
        if (switchStatus == true) {
            subsciptionSet.setSatusFlag(STATUS_FLAG_ACCEPT);
        } else {
            subsciptionSet.setSatusFlag(STATUS_FLAG_REJECT);
        }
        settingList.add(subsciptionSet);
        requestData.put("settings", settingList);

        if (panelsiteService != null && sp != null) {
            panelsiteService.postSubscriptionSetting(Preference.getPanelsiteApiToken(sp), requestData).enqueue(revertOnError(swPushSurvey, switchStatus));
        }
    }
}
