/*
 * Runs the main screen: a toolbar title that shows the user's points, a bottom navigation bar and
 * a five-page pager, plus the dialogs, red dots and background polls around them. onCreate binds
 * the views, then initData reads the launch intent, checks or regenerates the API token and loads
 * the user, and only then builds the pager through showPointAndContent. In parallel,
 * initRemoteConfig fetches remote settings that can lead to an update prompt. A one-minute
 * repeating task and a points broadcast keep the red dots and the title in step with the server.
 * The update, promotion and Huvle dialogs and the ad-tracking browser launch share a static
 * counter, dialogLock, that starts at 1: each flow takes it with getDialogLock before showing and
 * gives it back with releaseDialogLock when done, so normally only one of them is on screen at a
 * time.
 */
package com.lorlezo.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;

import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.NotificationData;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.dialog.HuvlePopupDialog;
import com.lorlezo.mobile.dialog.PromotionDialog;
import com.lorlezo.mobile.fragment.EventFragment;
import com.lorlezo.mobile.fragment.MobileVerificationFragment;
import com.lorlezo.mobile.fragment.PointHistoryFragment;
import com.lorlezo.mobile.fragment.QuickSurveyFragment;
import com.lorlezo.mobile.fragment.SurveyListFragment;
import com.lorlezo.mobile.fragment.VoucherListFragment;
import com.lorlezo.mobile.util.BottomNavigationViewHelper;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.lorlezo.mobile.util.TaskUtils;
import com.lorlezo.mobile.widget.CustomDialog;
import com.lorlezo.mobile.widget.NoScrollViewPager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {

    public static final String TAG = "MainActivity";
    public static final String ACTION_POINT = "action.panelnow.update.points";
    public static final String IS_FIRST_POPUP_HUVLE_NOTIFICATION = "is_first_popup_huvle_notification";

    public static final String IS_FIRST_POPUP_UPDATE = "is_first_popup_update";

    public static final int MSG_SHOW_PROMETION_DIALOG = 1;
    public static final int MSG_SHOW_HUVLE_POPUP_DIALOG = 2;
    public static final int MSG_SHOW_UPGRATE_DIALOG = 3;
    /**
     * Shared by all instances. getDialogLock and releaseDialogLock synchronize on lock while
     * changing dialogLock. A value above 0 means a dialog may be shown, and initData and onDestroy
     * set it back to 1.
     */
    public static Object lock = new Object();
    public static int dialogLock = 1;
    public boolean isShowedPrometionDialog = false;
    public boolean isShowedUpdateDialog = false;
    public boolean needShowDialog;
    /**
     * Set to true once the user presses OK on the Huvle popup.
     */
    public static boolean isClickHuvleOK = false;


    /**
     * Static so that getQuickSurveyFragment can hand the fragment out without an activity
     * reference; initContentPager replaces it each time it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static QuickSurveyFragment quickSurveyFragment;
    public EventFragment eventFragment;
    public PointHistoryFragment pointFragment;

    public TextView tvTitle;
    public Toolbar toolbar;
    public NoScrollViewPager vpMain;
    public BottomNavigationView bnvMain;
    public BottomNavigationItemView itemDefault;
    public ImageView ivSetting;
    public SurveyListFragment surveyListFragment;
    public RentelixUser userData;
    /**
     * Holds the pages in pager order, which navigateToPage relies on: 0 event, 1 quick survey, 2
     * survey list or mobile verification, 3 point history, 4 voucher list. The adapter holds this
     * same list, so its getCount follows whatever is added here.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * Created during field initialization on the main thread, so its posts run there. It carries
     * the one-minute notification poll, and onDestroy clears it.
     */
    public Handler handler = new Handler();
    public SharedPreferences prefs;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Last request code seen by onActivityResult. It starts at 1000, so onResume can show the
     * history dot on the first resume if new points are pending.
     */
    public int voteCode = 1000;
    /**
     * Main-looper handler built in initData. It turns the MSG_SHOW_* codes into dialogs, which
     * lets the background wait threads hand display work to the UI thread.
     */
    public Handler mHandler;

    // 重置dialog状态
    public static synchronized void resetDialogLock() {
        dialogLock = 1;
    }

    // 申请dialog状态 成功返回 true，失败 false
    public static boolean getDialogLock() {
        synchronized (lock) {
            if (dialogLock > 0) {
                dialogLock--;
                return true;
            }
            return false;
        }
    }

    // 释放dialog状态
    public static synchronized void releaseDialogLock() {
        // Gives back one unit taken by getDialogLock. The dismiss, close and early-exit paths
        // below call it so that the next waiting dialog can take the counter.
        synchronized (lock) {
            dialogLock++;
        }
    }

    public RentelixUser getUserData() {
        return userData;
    }

    public static QuickSurveyFragment getQuickSurveyFragment(){
        return quickSurveyFragment;
    }

    public boolean isNeedShowDialog(){
        return needShowDialog;
    }

    /**
     * True once the current time has passed the stored promotion time; for example, if the stored
     * value is 0, any current time passes.
     */
    public Boolean canShowPromotionPopup() {
        return Preference.getPromotionPopupUpdate(prefs) < System.currentTimeMillis();
    }
    /**
     * Only peeks at the counter without taking it; callers still need getDialogLock to claim it.
     */
    public synchronized boolean enableShowDialog() {
        return dialogLock > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        vpMain = findViewById(R.id.vp_main);
        bnvMain = findViewById(R.id.bnv_main);
        itemDefault = findViewById(R.id.tab_home);
        tvTitle = findViewById(R.id.tv_title);
        ivSetting = findViewById(R.id.iv_setting);
        initViews();
        initData();
        initRemoteConfig();
        reGenerateFcmPushToken();
    }

    private void reGenerateFcmPushToken() {
        // The login-page flag defaults to true when absent and is written false before the
        // regeneration call, so one jump from the login page triggers it once.
        boolean isFirstOpenApp = Preference.isFirstTime(getSharedPreferences(), "is_first_open_app");
        boolean isJumpToMainFromLoginPage = (boolean) Preference.getValueByKey(getSharedPreferences(), "is_from_login_page_jump_to_main", true);
        if (isFirstOpenApp || isJumpToMainFromLoginPage) {
            Log.i(TAG, "First time(" + isFirstOpenApp + ") open App, call FCM regenerate");
            Preference.setKeyAndValue(getSharedPreferences(), "is_from_login_page_jump_to_main", false);
            TaskUtils.reGenerateFcmPushToken(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared counter so the next instance starts with one free unit, removes the
        // repeating notification poll from handler, and undoes the receiver registration made in
        // initData.
        resetDialogLock();
        handler.removeCallbacksAndMessages(null);
        this.unregisterReceiver(updatePointsReceiver);
    }

    /**
     * Takes the counter and posts MSG_SHOW_HUVLE_POPUP_DIALOG; the popup's button handlers give
     * the counter back. The caller, showHuvleViewDialog, has already checked that the counter was
     * free.
     */
    private void initHuvle() {
        needShowDialog = true;
        getDialogLock();
        mHandler.sendEmptyMessage(MSG_SHOW_HUVLE_POPUP_DIALOG);
    }

    /**
     * Shows the Huvle popup only when four conditions hold: the counter is free, the activity is
     * resumed, the account signed up more than a day ago, and the first-time flag in the account
     * preferences allows it.
     */
    public void showHuvleViewDialog() {
        if (!enableShowDialog()) {
            return;
        }
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        if (isMeetShowHuvleViewDialogCondition()
                && Preference.isFirstTime(Preference.getSharedPreferencesWithAccount(), IS_FIRST_POPUP_HUVLE_NOTIFICATION)) {
            initHuvle();
        }
    }

    // 注册时间超过一天才显示
    private boolean isMeetShowHuvleViewDialogCondition() {
        // A missing sign-up time reads as 0, so the difference equals the current time and the
        // check passes.
        long signUpTime = (Long) Preference.getValueByKey(Preference.getSharedPreferencesWithAccount(), "sign_up_time", 0L);
        return System.currentTimeMillis() - signUpTime > 86400000L;
    }

    /**
     * Chooses what fills pager slot 2: the survey list when the user's data is complete, otherwise
     * the mobile verification page. In the second case surveyListFragment keeps its previous
     * value.
     */
    private void addSurveyListFragment() {
        if (userData != null && userData.getData() != null && userData.getData().isUserDataComplete()) {
            // user信息填写完毕
            Preference.setKeyAndValue(getSharedPreferences(), "is_user_data_complet", true);
            surveyListFragment = new SurveyListFragment();
            mFragments.add(surveyListFragment);
        } else {
            // 显示手机验证页面
            Fragment mobileVerificationFragment = new MobileVerificationFragment();
            mFragments.add(mobileVerificationFragment);
        }
    }

    private void initData() {
        // Built here, before resetDialogLock and before any request or timer, so that it exists
        // when showHuvleViewDialog or the wait threads post to it.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHOW_PROMETION_DIALOG:
                        triggerPromotionDialog(MainActivity.this);
                        isShowedPrometionDialog = true;
                        break;
                    // The braces scope the popup variable to this case. The dialog is not
                    // cancelable, so only its two buttons close it, and both release the counter.
                    case MSG_SHOW_HUVLE_POPUP_DIALOG: {
                        final HuvlePopupDialog popup = HuvlePopupDialog.newInstance();
                        popup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.sap_res_btn_ok:
                                        releaseDialogLock();
                                        popup.dismiss();
                                        Preference.setKeyAndValue(getSharedPreferences(), "is_agree_huvle_view", true);
                                        isClickHuvleOK = true;
                                        // After OK the counter is released, then taken again while
                                        // storage permission is requested, so no other dialog
                                        // appears over the system prompt. onDenied and onGranted
                                        // each give it back.
                                        if (!hasStoragePermission(MainActivity.this)) {
                                            getDialogLock();
                                            requestPermission(new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                            }, new onRequestPermissionCallback() {
                                                @Override
                                                public void onDenied(String[] permissions) {
                                                    releaseDialogLock();
                                                    Toast.makeText(MainActivity.this, getResources().getString(R.string.label_huvle_permission_error), Toast.LENGTH_LONG).show();
                                                }

                                                @Override
                                                public void onGranted(String[] permissions) {
                                                    releaseDialogLock();
                                                }
                                            });
                                        }
                                        break;
                                    // Cancel records the refusal in preferences and frees the
                                    // counter without asking for any permission.
                                    case R.id.sap_res_btn_can:
                                        releaseDialogLock();
                                        popup.dismiss();
                                        Preference.setKeyAndValue(getSharedPreferences(), "is_agree_huvle_view", false);
                                        break;
                                }
                            }
                        });
                        popup.setCancelable(false);
                        popup.show(getSupportFragmentManager(), "Huvle popup");
                    }
                    break;
                    case MSG_SHOW_UPGRATE_DIALOG: {
                        showUpdateDialog();
                        isShowedUpdateDialog = true;
                        break;

                    }
                }
            }
        };
        // Starts the counter at 1 for this instance before any dialog flow can run.
        resetDialogLock();
        prefs = getSharedPreferences();

        // Copies the sign-up type from the launch intent into preferences; if the extra is
        // missing, null is passed on.
        String signUpType = getIntent().getStringExtra("key_signup_type");
        Preference.setKeyAndValue(prefs, "key_signup_type", signUpType);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_POINT);
        // Registered here and unregistered in onDestroy; point broadcasts that arrive in between
        // refresh userData and the title.
        this.registerReceiver(updatePointsReceiver, intentFilter);

        // The order is fixed: push extras are handled first, then the token and user requests
        // start, then the fragment_type extra is acted on. checkIntent runs only after the poll is
        // scheduled.
        checkPushNotification();
        checkToken();
        onOpenPage();

        // The notification poll re-posts itself every 60000 ms (one minute) until onDestroy
        // removes it. It only hits the network while the app is in the foreground.
        Runnable mRefreshNotification = new Runnable() {
            @Override
            public void run() {
                if (ActivityCollect.isShowInForeground()) {
                    requestNotification();
                }

                handler.postDelayed(this, 1000 * 60 * 1);
            }
        };
        // The first poll runs one minute after start, not immediately.
        handler.postDelayed(mRefreshNotification, 1000 * 60 * 1);

        checkIntent();
    }

    /**
     * On a points-update broadcast, fetches the user again with the stored token. On an error
     * response the parsed error goes to logoutOrShowError; on success userData is replaced and the
     * title is updated.
     */
    public BroadcastReceiver updatePointsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_POINT.equals(intent.getAction())) {
                String token = Preference.getPanelsiteApiToken(prefs);
                getPanelsiteService().getUser(token).enqueue(new Callback<RentelixUser>() {
                    @Override
                    public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                        if (!response.isSuccessful()) {
                            Base error = ErrorUtils.parseRentelixError(response);
                            logoutOrShowError(error);
                        } else {
                            userData = response.body();
                            // A formatted balance of "0" leaves the title as it was; a balance of
                            // "350", for example, becomes "350P".
                            if (!"0".equals(userData.getData().getFormattedPoint())) {
                                setTitlePoints(String.format("%sP", userData.getData().getFormattedPoint()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RentelixUser> call, Throwable t) {
                        t.getMessage();
                    }
                });
            }
        }
    };

    /**
     * Reads the nested push_data bundle from the launch intent. Type "q" opens the vote page for
     * the given id; type "u", other types and an empty type do nothing.
     */
    private void checkPushNotification() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras().getBundle("push_data");
            if (bundle != null) {
                String type = bundle.getString("type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        // 跳转进行中问卷
                        case "q":
                            // Example: with id 42 the URL is the panelsite domain string followed
                            // by /vote/index/42.
                            String url = getString(R.string.domain_panelsite) + "/vote/index/" + bundle.getString("id");
                            VoteWebActivity.jumpToVotePage(this, url, getString(R.string.label_ongoing));
                            break;

                        case "u":
                            break;
                    }
                }
            }
        }
    }

    // 保存远程配置，并检查是否需要弹出更新dialog
    private void checkUpdate() {
        // Stores both remote values in preferences whatever the outcome. It then prompts for an
        // update only when checkVersionToUpdate, comparing the fixed string 2.9.0 with the fetched
        // version, says so and the first-time update flag allows it.
        String latestVerionNumber = remoteConfig.getString("latest_version_number");
        boolean isLoadChrome = remoteConfig.getBoolean("is_load_chrome");
        Preference.setLatestVersionNumber(getSharedPreferences(), latestVerionNumber);
        Preference.setIsLoadChrome(getSharedPreferences(), isLoadChrome);

        if (StringUtil.checkVersionToUpdate("2.9.0", latestVerionNumber) && Preference.isFirstTime(getSharedPreferences(), IS_FIRST_POPUP_UPDATE)) {
            waitShowUpdateDialog();
        }
    }

    /**
     * Static entry point used from the remote-config completion listener.
     */
    public static void triggerCheckUpdate(MainActivity mainActivity) {
        mainActivity.checkUpdate();
    }

    /**
     * Takes one of two paths. If mustRegenerateToken reports the token is due, given a 2592000000
     * ms span (30 days) and the current time, a new token is requested, and user data and the
     * history timestamp follow only after it arrives. Otherwise user data comes from the intent or
     * a direct request, and the history timestamp is fetched at once.
     */
    private void checkToken() {
        if (Preference.mustRegenerateToken(prefs, 2592000000L, System.currentTimeMillis())) {
            String token = Preference.getPanelsiteApiToken(prefs);
            getPanelsiteService().postAuthAccessTokenRegenerate(token).enqueue(new Callback<RentelixAuthAccessToken>() {
                @Override
                public void onResponse(Call<RentelixAuthAccessToken> call, Response<RentelixAuthAccessToken> response) {
                    if (!response.isSuccessful()) {
                        Base base = ErrorUtils.parseRentelixError(response);
                        // The same error rules apply in requestUserData. An unparseable error
                        // shows a network toast. A missing user agreement or a required update
                        // each opens its dialog and stops. Anything else goes to
                        // logoutOrShowError.
                        if (base == null || base.getMeta() == null) {
                            Toast.makeText(MainActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (base.getMeta().isNoUserAgreemnt()) {
                            showUserAgreementDialog();
                            return;
                        } else if (base.getMeta().isUpdateRequired()) {
                            showForcingAppUpdateDialog();
                            return;
                        }
                        logoutOrShowError(base);
                    } else {
                        RentelixAuthAccessToken rentelixAuthAccessToken = response.body();
                        // Saves the new token together with the current time, then continues with
                        // the user and history requests that the other path starts directly.
                        Preference.setPanelsiteApiToken(prefs, rentelixAuthAccessToken.getData().getAccessToken(), System.currentTimeMillis());

                        triggerRequestUserData(MainActivity.this);
                        triggerHistoryTimeStamp(MainActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<RentelixAuthAccessToken> call, Throwable t) {
                    Toast.makeText(MainActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // When the caller passed the user as JSON in user_json, it is parsed and the pager is
            // built at once, with no network request.
            String json = getIntent().getStringExtra("user_json");
            if (json != null) {
                // 直接使用intent传入的用户信息，不再请求接口
                userData = new Gson().fromJson(json, RentelixUser.class);
                showPointAndContent();
            } else {
                requestUserData();
            }
            getHistoryTimeStamp();
        }
    }

    /**
     * Fetches the user with the stored token. Success stores userData and builds the pager and
     * title; failure follows the same error rules as checkToken.
     */
    private void requestUserData() {
        String token = Preference.getPanelsiteApiToken(prefs);
        getPanelsiteService().getUser(token).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                if (!response.isSuccessful()) {
                    Base base = ErrorUtils.parseRentelixError(response);
                    if (base == null || base.getMeta() == null) {
                        Toast.makeText(MainActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (base.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                        return;
                    } else if (base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                        return;
                    }
                    logoutOrShowError(base);
                } else {
                    userData = response.body();
                    triggerPointAndContent(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                Toast.makeText(MainActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * These static trigger methods let anonymous callbacks and listeners reach the private
     * instance methods through an explicit activity reference.
     */
    public static void triggerPointAndContent(MainActivity mainActivity) {
        mainActivity.showPointAndContent();
    }

    public static void triggerRequestUserData(MainActivity mainActivity) {
        mainActivity.requestUserData();
    }

    /**
     * Builds the pager from the current userData, sets the title and handles verified accounts;
     * userData must be non-null when this runs.
     */
    private void showPointAndContent() {
        initContentPager();
        if (!"0".equals(userData.getData().getFormattedPoint())) {
            setTitlePoints(String.format("%sP", userData.getData().getFormattedPoint()));
        }
        handleCompleteMobileVerification();
    }

    /**
     * Takes the counter and starts the ad-tracking step only when the respondent agreed to ad
     * tracking and mustUpdateAdTracking reports it due. updateAdTrackingSetting releases the
     * counter in onPostExecute.
     */
    private void openMobileBrowserToGetCookie(){
        if(userData.getData().getIntageRespondent().isAdTrackingAgreed()
        && Preference.mustUpdateAdTracking(prefs,System.currentTimeMillis())){
            getDialogLock();
            updateAdTrackingSetting();
        }
    }

    /**
     * Acts only for complete user data: it creates the account's preference store keyed by login
     * id, then checks the ad-tracking step.
     */
    private void handleCompleteMobileVerification() {
        if (userData != null && userData.getData() != null && userData.getData().isUserDataComplete()) {
            String preAccount = userData.getData().getLoginId();
            // 创建当前账号的preference
            Preference.createAccountSharedPreferences(this, userData.getData().getLoginId());
            openMobileBrowserToGetCookie();
        }
    }

    public static void triggerPromotionDialog(MainActivity mainActivity) {
        mainActivity.showPromotionDialog();
    }

    public static void triggerHistoryTimeStamp(MainActivity mainActivity) {
        mainActivity.getHistoryTimeStamp();
    }

    /**
     * If a history timestamp is already stored, notifications are requested at once. Otherwise the
     * server time is fetched, stored and then used. A failed or empty response leaves the
     * timestamp empty, so the next call tries again.
     */
    private void getHistoryTimeStamp() {
        if (!TextUtils.isEmpty(Preference.getTimeStamp(prefs))) {
            requestNotification();
        } else {
            getPanelsiteService().getTimeStamp(Preference.getPanelsiteApiToken(prefs)).enqueue(new Callback<NotificationData>() {
                @Override
                public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            NotificationData.Data notificationData = response.body().getData();
                            Preference.setTimeStamp(prefs, notificationData.getTime());
                            requestNotification();
                        } else {
                            String str = String.valueOf(response.body() != null);
                        }
                    } else {
                        int code = response.code();
                    }

                }

                @Override
                public void onFailure(Call<NotificationData> call, Throwable t) {
                }
            });
        }

    }

    /**
     * Static helper so that the popup's listener can check permissions through the activity.
     */
    public static boolean hasStoragePermission(MainActivity activity) {
        return activity.checkPermission();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true there; from API 23 on,
     * both storage permissions must be granted.
     */
    private boolean checkPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reads the current intent, including after onNewIntent. It logs every extra, reports
     * track_event with the extras when there are any, creates the account preferences for a
     * non-empty loginId, and switches tabs when navigation_id is set, where -1 means absent.
     */
    private void checkIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String trackEvent = intent.getStringExtra("track_event");
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object message = bundle.get(key);
                    Log.i(TAG, "extras: " + key + ": " + message);
                }
            }
            if (!StringUtil.isEmpty(trackEvent)) {
                if (bundle != null && bundle.keySet().size() > 0) {
                    EventTrackUtils.trackEvent(this, trackEvent, bundle);
                } else {
                    EventTrackUtils.trackEvent(this, trackEvent, null);
                }
            }

            String emailAddress = intent.getStringExtra("loginId");
            if (!StringUtil.isEmpty(emailAddress)) {
                Preference.createAccountSharedPreferences(this, emailAddress);
            }

            // Example: a navigation_id equal to the tab_event id shows pager page 0 and selects
            // that tab.
            int navigationId = intent.getIntExtra("navigation_id", -1);
            if (navigationId != -1) {
                navigateToTab(navigationId);
            }
        }
    }

    /**
     * Acts on fragment_type. "history" selects page 2 and the home tab. "survey_cover" opens the
     * survey cover screen with the passed item and point string. "voucher" opens a voucher detail
     * screen by kind.
     */
    private void onOpenPage() {
        Serializable fragmentType = getIntent().getSerializableExtra("fragment_type");
        if (fragmentType != null && fragmentType.equals("history")) {
            vpMain.setCurrentItem(2);
            bnvMain.setSelectedItemId(R.id.tab_home);
        } else if (fragmentType != null && fragmentType.equals("survey_cover")) {
            HomeItem homeItem = (HomeItem) getIntent().getSerializableExtra("key_home_item");
            String profileQuestionnairePoint = (String) getIntent().getSerializableExtra("key_profile_questionnaire_point");
            Intent intent = new Intent(this, SurveyCoverActivity.class);
            intent.putExtra("key_home_item", homeItem);
            intent.putExtra("key_profile_questionnaire_point", profileQuestionnairePoint);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
        } else if (fragmentType != null && fragmentType.equals("voucher")) {
            String voucherItem = (String) getIntent().getSerializableExtra("custom_key_voucher_item");
            // custom_key_voucher_item must be present, because switching on a null string throws.
            // "cash", "interpark" and "donation" each open their own screen; any other value
            // selects the exchange tab.
            switch (voucherItem) {
                case "cash":
                    startActivity(new Intent(this, CashInfoActivity.class));
                    break;
                case "interpark":
                    startActivity(new Intent(this, InterparkInfoActivity.class));
                    break;
                case "donation":
                    startActivity(new Intent(this, DonationInfoActivity.class));
                    break;
                default:
                    vpMain.setCurrentItem(2);
                    bnvMain.setSelectedItemId(R.id.tab_exchange);
                    break;
            }
        }
    }

    /**
     * Moves the pager first and updates the bottom bar only for a known tab id, so an unknown id
     * changes nothing.
     */
    public void navigateToTab(int navigationId) {
        if (navigateToPage(navigationId)) {
            bnvMain.setSelectedItemId(navigationId);
        }
    }

    public void setTitlePoints(String points) {
        tvTitle.setText(points);
    }

    /**
     * Turns off the built-in title so the toolbar shows only tvTitle. Both tvTitle and ivSetting
     * route to onClick.
     */
    private void initViews() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        tvTitle.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        BottomNavigationViewHelper.disableShiftMode(bnvMain);
        // 使用icon本身的颜色作为tab按钮颜色（非selector）
        bnvMain.setItemIconTintList(null);
        bnvMain.setOnNavigationItemSelectedListener(this);

        // IS_FIRST_POPUP_UPDATE is read with a default of true, so on a fresh install the home tab
        // is selected here.
        boolean isFirstUpdateHome = (boolean) Preference.getValueByKey(getSharedPreferences(), IS_FIRST_POPUP_UPDATE, true);
        if (isFirstUpdateHome) {
            // 默认选中首页
            bnvMain.setSelectedItemId(R.id.tab_home);
        }
    }

    /**
     * Adds five fragments in the order navigateToPage expects and shows page 2. The offscreen
     * limit of size minus one keeps every page alive: 4 for five pages.
     */
    private void initContentPager() {
        eventFragment = new EventFragment();
        mFragments.add(eventFragment);

        quickSurveyFragment = new QuickSurveyFragment();
        mFragments.add(quickSurveyFragment);

        addSurveyListFragment();

        pointFragment = new PointHistoryFragment();
        mFragments.add(pointFragment);

        Fragment voucherListFragment = new VoucherListFragment();
        mFragments.add(voucherListFragment);

        vpMain.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), mFragments));
        vpMain.setOffscreenPageLimit(mFragments.size() - 1);
        // 默认显示首页
        vpMain.setCurrentItem(2);
    }

    /**
     * Returning false for an unknown item leaves the bottom bar selection unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return navigateToPage(menuItem.getItemId());
    }

    /**
     * Maps tab ids to pages: home 2, quick survey 1, event 0, history 3, exchange 4. Visiting
     * quick survey, event or history also clears that tab's red dot and refreshes its fragment if
     * the fragment has been created.
     */
    private boolean navigateToPage(int itemId) {
        switch (itemId) {
            case R.id.tab_home:
                vpMain.setCurrentItem(2, false);
                return true;
            case R.id.tab_quick_survey:
                vpMain.setCurrentItem(1, false);
                hideRedDot(R.id.tab_quick_survey);
                if (quickSurveyFragment != null) {
                    quickSurveyFragment.autoRefresh();
                }
                return true;
            case R.id.tab_event:
                vpMain.setCurrentItem(0, false);
                hideRedDot(R.id.tab_event);
                if (eventFragment != null) {
                    eventFragment.autoRefresh();
                }
                return true;
            case R.id.tab_history:
                vpMain.setCurrentItem(3, false);
                hideRedDot(R.id.tab_history);
                if (pointFragment != null) {
                    pointFragment.autoRefresh();
                }
                return true;
            case R.id.tab_exchange:
                vpMain.setCurrentItem(4, false);
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tapping the points title jumps to the history tab and page 3; the settings icon opens
        // SettingActivity.
        if (v.getId() == R.id.tv_title) {
            bnvMain.setSelectedItemId(R.id.tab_history);
            vpMain.setCurrentItem(3);
        } else if (v.getId() == R.id.iv_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that checkIntent and later getIntent calls see the new
        // extras.
        setIntent(intent);
        checkIntent();
        super.onNewIntent(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Remembers the request code so that onResume, which runs after this, skips its own
        // red-dot check for code 1001, since this method has already handled it.
        voteCode = requestCode;
        if (requestCode == 1001 && Preference.getHaveNewPoints(prefs)) {
            showRedDot(R.id.tab_history);
        }
    }

    /**
     * needShowDialog is true only between onResume and onPause. waitShowPromotionDialog shows the
     * promotion at once only while it is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        needShowDialog = true;
        if ((voteCode != 1001) && Preference.getHaveNewPoints(prefs)) {
            showRedDot(R.id.tab_history);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        needShowDialog = false;
    }

    /**
     * Asks the server for changes since the stored timestamp and sets a red dot on each tab that
     * has news. It then saves the new timestamp, event version, vote count and vote ids as the
     * baseline for the next poll.
     */
    public void requestNotification() {
        String token = Preference.getPanelsiteApiToken(prefs);
        String timeStamp = Preference.getTimeStamp(prefs);
        getPanelsiteService().getNotificationData(token, timeStamp).enqueue(new Callback<NotificationData>() {
            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        NotificationData.Data notificationData = response.body().getData();
                        // A different event version marks the event tab and sets the new-event
                        // flag, but only on API levels above KITKAT (19).
                        if (Preference.getEventVersion(prefs) != notificationData.getVersion() &&
                                (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)) {
                            showRedDotAt(MainActivity.this, R.id.tab_event);
                            Preference.setHaveNewEvent(getSharedPreferences(), true);
                        }
                        // The quick-survey tab is marked when the count rises above the stored
                        // vote count or when the id string differs, so a changed id list marks it
                        // even at an unchanged count.
                        if (notificationData.getCount() > Preference.getVoteCount(prefs)
                                || !notificationData.getVoteIdsStr().equals(Preference.getVoteIds(prefs))) {
                            showRedDotAt(MainActivity.this, R.id.tab_quick_survey);
                            Preference.setHaveNewQuickSurvey(getSharedPreferences(), true);
                        }

                        // isHave_new also sets the persistent new-points flag that onResume and
                        // onActivityResult check.
                        if (notificationData.isHave_new()) {
                            Preference.setHaveNewPoints(prefs, true);
                            showRedDotAt(MainActivity.this, R.id.tab_history);
                        }

                        //preference save data
                        Preference.setTimeStamp(prefs, notificationData.getTime());
                        Preference.setEventVersion(prefs, notificationData.getVersion());
                        Preference.setVoteCount(prefs, notificationData.getVote_count());
                        Preference.setVoteIds(prefs, notificationData.getVoteIdsStr());
                    } else {
                        String str = String.valueOf(response.body() != null);
                    }
                } else {
                    int code = response.code();
                }

            }

            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {
                t.getMessage();
            }
        });
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches at most once per hour (3600 s). When nothing has been fetched, the defaults set
        // the version to 2.9.0 and is_load_chrome to false.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("latest_version_number", "2.9.0");
        defaultConfigMap.put("is_load_chrome", false);
        remoteConfig.setDefaultsAsync(defaultConfigMap);
        // The listener is tied to this activity's lifecycle. Only a successful fetch runs
        // checkUpdate, and both outcomes select the home tab.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    triggerCheckUpdate(MainActivity.this);
                    bnvMain.setSelectedItemId(R.id.tab_home);
                } else {
                    //加载失败，按默认配置运行
                    bnvMain.setSelectedItemId(R.id.tab_home);
                }

            }
        });

    }

    /**
     * Shows the promotion at once when the counter is free and the activity is in the foreground,
     * taking the counter first; showPromotionDialog frees it on each of its exit paths.
     */
    public void waitShowPromotionDialog() {
        if (enableShowDialog() && needShowDialog) {
            getDialogLock();
            showPromotionDialog();
        } else {
            // Otherwise a background thread polls once a second for up to 60000 ms (one minute).
            // It posts at most one show message, delayed 500 ms, as soon as it can take the lock.
            // It also stops early once the handler has set isShowedPrometionDialog, and clears
            // that flag for the next wait.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long timeStart = System.currentTimeMillis();
                    // timeEnd starts at 0, so the first comparison is negative and the loop body
                    // runs at least once.
                    long timeEnd = 0;
                    boolean sended = false;
                    while (timeEnd - timeStart < 60000) {
                        try {
                            if (isShowedPrometionDialog) {
                                isShowedPrometionDialog = false;
                                return;
                            }
                            if (sended) {
                                return;
                            }
                            Thread.sleep(1000l);
                            timeEnd = System.currentTimeMillis();
                            // The flag is checked before taking the counter, so an already shown
                            // dialog does not consume it. sended becomes true only if the message
                            // was queued, and the next pass then exits.
                            if (!isShowedPrometionDialog && getDialogLock()) {
                                sended = mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROMETION_DIALOG, 500);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * When the counter is free, the dialog is shown directly, and showUpdateDialog takes the
     * counter itself. Otherwise a thread waits up to one minute, in the same way as
     * waitShowPromotionDialog, and posts MSG_SHOW_UPGRATE_DIALOG.
     */
    public void waitShowUpdateDialog() {
        if (enableShowDialog()) {
            showUpdateDialog();

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long timeStart = System.currentTimeMillis();
                    long timeEnd = 0;
                    boolean sended = false;
                    while (timeEnd - timeStart < 60000) {
                        try {
                            if (isShowedUpdateDialog) {
                                isShowedUpdateDialog = false;
                                return;
                            }
                            if (sended) {
                                return;
                            }
                            Thread.sleep(1000l);
                            timeEnd = System.currentTimeMillis();
                            if (getDialogLock() && !isShowedUpdateDialog) {
                                sended = mHandler.sendEmptyMessageDelayed(MSG_SHOW_UPGRATE_DIALOG, 500);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * Static helper so that callbacks can add a dot to a bottom bar item.
     */
    public static void showRedDotAt(MainActivity mainActivity, final int items) {

        mainActivity.showRedDot(items);
    }

    /**
     * Removes the item view's child at index 2, the slot that the dot inflated by showRedDot
     * occupies.
     */
    private void hideRedDot(int redDotId) {
        FrameLayout fl = (BottomNavigationItemView) findViewById(redDotId);
        View redDot = fl.getChildAt(2);
        fl.removeView(redDot);
    }

    /**
     * Any existing child at index 2 is removed first, so repeated calls keep a single dot.
     */
    private void showRedDot(int redDotId) {
        FrameLayout fl = (BottomNavigationItemView) findViewById(redDotId);

        if (fl.getChildAt(2) != null) {
            hideRedDot(redDotId);
        }

        fl.addView(LayoutInflater.from(this).inflate(R.layout.view_red_dot, fl, false));
    }

    /**
     * Takes the counter and sets isShowedUpdateDialog. The dialog is not cancelable, so its three
     * buttons are the only way out; each dismisses it and releases the counter, and the positive
     * one also calls openMarket.
     */
    public void showUpdateDialog() {
        getDialogLock();
        final CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setTitleStr(getString(R.string.label_version_update_1));
        dialog.setContentStr(getString(R.string.label_version_update_2));
        dialog.setPositiveStr(getString(R.string.label_update));
        dialog.setNegativeStr(getString(R.string.label_later));
        dialog.setOnDialogListener(new CustomDialog.OnDialogListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                releaseDialogLock();
                openMarket();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                releaseDialogLock();
            }

            @Override
            public void onNueterClick() {
                dialog.dismiss();
                releaseDialogLock();
            }
        });
        dialog.show();
        isShowedUpdateDialog = true;
        dialog.setButtonGravity(0, Gravity.END, Gravity.END);
        dialog.setButtonWeight(0f, 0.25f, 0.1f, this);
        dialog.setShowSize(0.8, 0.5, this);
    }

    /**
     * Expects the caller to hold the counter. It returns the counter at once when
     * MigrationHost.isLockScreenAppActivated() is true, when the promotion time has not passed,
     * when getBuzzScreenAvailability is false, or when no survey list is attached; otherwise the
     * dialog's close callback returns it.
     */
    private void showPromotionDialog() {
        if (MigrationHost.isLockScreenAppActivated()) {
            releaseDialogLock();
            return;
        }
        if (canShowPromotionPopup()) {
            if (!Preference.getBuzzScreenAvailability(prefs)) {
                releaseDialogLock();
                return;
            }
            final PromotionDialog dialog = PromotionDialog.newInstance(new PromotionDialog.onCloseCallback() {
                @Override
                public void onClose() {
                    releaseDialogLock();
                }
            });
            dialog.setCancelable(false);

            // The dialog is shown in the survey list's child fragment manager. When slot 2 holds
            // the mobile verification page, surveyListFragment is null, nothing is shown and the
            // lock is returned.
            if (surveyListFragment != null && surveyListFragment.getActivity() != null) {
                dialog.show(surveyListFragment.getChildFragmentManager(), "tag_promotion");
            } else {
                releaseDialogLock();
            }
        } else {
            releaseDialogLock();
        }
    }

    /**
     * Reads the advertising id off the main thread, and any of the caught failures leaves it null.
     * onPostExecute, on the main thread, opens the tracker URL for the respondent in a browser
     * when the id is non-empty and the user data is complete. It then releases, in every case, the
     * counter taken in openMobileBrowserToGetCookie.
     */
    private void updateAdTrackingSetting() {
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                } catch (GooglePlayServicesNotAvailableException e) {
                    String message = "Failed to load adid " + e;
                } catch (GooglePlayServicesRepairableException e) {
                    String message = "Failed to load adid " + e;
                } catch (IOException e) {
                    String message = "Failed to load adid " + e;
                }
                String adId = null;
                if (adInfo != null) {
                    try {
                        // With limited ad tracking the id becomes the empty string, which
                        // onPostExecute treats like a missing id.
                        adId = adInfo.isLimitAdTrackingEnabled() ? "" : adInfo.getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                return adId;
            }

            @Override
            public void onPostExecute(Object adId) {
                if (!TextUtils.isEmpty((String) adId)) {
                    String url = StringUtil.getAdTrackerUrl(MainActivity.this, userData.getData().getIntageRespondent().getRespondentId());
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (userData.getData().isUserDataComplete()) {
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TextUtils.isEmpty((String) adId);
                }
                releaseDialogLock();
            }
        }.execute();
    }

    @Override
    public void showUserAgreementDialog() {
        super.showUserAgreementDialog();
    }

    /**
     * Serves fragments straight from the shared list by position; behavior 0 is
     * BEHAVIOR_SET_USER_VISIBLE_HINT. It keeps a reference to the list, not a copy, so additions
     * to mFragments change getCount.
     */
    public static class PagerFragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> mBaseFragmentList;

        public PagerFragmentAdapter(FragmentManager fragmentManager, @NonNull List<Fragment> baseFragmentList) {
            super(fragmentManager, 0);
            this.mBaseFragmentList = baseFragmentList;
        }

        @Override
        public int getCount() {
            return mBaseFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mBaseFragmentList.get(position);
        }
    }

}
