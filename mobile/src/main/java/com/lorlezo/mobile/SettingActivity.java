/*
 * Shows the signed-in user's account settings and links to web pages, other screens and social
 * apps. onCreate binds the views and builds a shared callback for switch updates. It then runs
 * initViews, which blanks the profile fields and wires the listeners, and initData, which fetches
 * the user with the stored API token and fills the fields. The email and ad-tracking switches stay
 * invisible until that fetch succeeds, and their handlers ignore changes while invisible, so
 * loading their state sends nothing back. Failed responses open a dialog when the error meta asks
 * for one, otherwise go to logoutOrShowError, and transport failures show a network-error toast.
 */
package com.lorlezo.mobile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.lorlezo.mobile.widget.UnderlineTextView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the one listener for the switches and the clickable rows, and each handler dispatches on
 * the id of the view that fired.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
    public Toolbar toolbar;
    public TextView textViewEmail;
    public TextView textViewSecond;
    public TextView textViewBirthday;
    public TextView textViewGender;
    public Switch switchEmailNotification;
    public Switch switchAdtracking;
    public Switch switchHuvle;
    public ImageView imageViewChangeEmail;

    public TextView textViewModifyPassword;
    public TextView textViewWithdraw;
    public TextView textViewSupport;
    public TextView textViewTermOfUse;
    public TextView textViewPrivacyPolicy;
    public TextView textViewLogOut;
    public ProgressBar progressBar;
    public View layoutBuzzScreen;
    public RelativeLayout rlOpenInstagram;
    public RelativeLayout rlOpenFacebook;
    public RelativeLayout rlReview;
    public RelativeLayout rlPushNotification;
    public UnderlineTextView underTextViewLasteVersion;
    public LinearLayout llLatestVersionNum;
    public TextView tvCurrentVersion;

    /**
     * Stays null until the initial getUser call succeeds, and the support row does nothing while
     * it is still null.
     */
    public RentelixUser.Data userData;
    /**
     * Shared by email-notification updates. It hides the progress bar and reports errors, and on
     * success leaves the switch as the user set it.
     */
    public Callback<RentelixUser> userCallback;

    public static boolean hasHuvlePermission = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        textViewEmail = findViewById(R.id.textViewEmail);
        textViewSecond = findViewById(R.id.textViewSecond);
        textViewBirthday = findViewById(R.id.textViewBirth);
        textViewGender = findViewById(R.id.textViewGender);
        switchEmailNotification = findViewById(R.id.switchEmailNotofication);
        layoutBuzzScreen = findViewById(R.id.rl_lockscreen);
        switchAdtracking = findViewById(R.id.switchAdTracking);
        // Hidden from the start so onAdTrackSwitched ignores the setChecked call made when the
        // user data arrives; initData makes it visible only after that call.
        switchAdtracking.setVisibility(View.INVISIBLE);
        switchHuvle = findViewById(R.id.switchHuvle);
        imageViewChangeEmail = findViewById(R.id.buttonChangeEmail);
        textViewModifyPassword = findViewById(R.id.textViewModifyPassword);
        textViewWithdraw = findViewById(R.id.textViewWithdraw);
        textViewSupport = findViewById(R.id.textViewSupport);
        textViewTermOfUse = findViewById(R.id.textViewTermOfUse);
        textViewPrivacyPolicy = findViewById(R.id.textViewPrivacyPolicy);
        textViewLogOut = findViewById(R.id.textViewLogout);
        progressBar = findViewById(R.id.progressBar);
        rlOpenInstagram =  findViewById(R.id.open_instagrame);
        rlOpenFacebook = findViewById(R.id.open_facebook);
        rlReview = findViewById(R.id.rl_review);
        rlPushNotification = findViewById(R.id.rl_push_notification);
        underTextViewLasteVersion = findViewById(R.id.underline_tv_version_number);
        llLatestVersionNum = findViewById(R.id.ll_lastest_version_number);
        tvCurrentVersion = findViewById(R.id.tv_version_number);

        userCallback = new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                progressBar.setVisibility(View.GONE);
                // A successful update needs no more work, because the switch already shows the
                // value that was sent.
                if (!response.isSuccessful()) {
                    Base rentelixErr = ErrorUtils.parseRentelixError(response);
                    if (rentelixErr != null && rentelixErr.getMeta() != null && rentelixErr.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(rentelixErr);
                    }
                }

            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SettingActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }
        };


        // initViews runs first because it hides the email switch, and that hidden state is what
        // stops the listener it registers from sending a request when initData later sets the
        // loaded value.
        initViews();
        initData();
    }

    //device install any third party app
    private boolean IsAppInstall(String uri) {
        // Reports the package as installed only when the package manager returns info for that
        // name. A NameNotFoundException leaves the result false, and callers then fall back to the
        // browser.
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            PackageInfo info = pm.getPackageInfo(uri, PackageManager.GET_GIDS);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Static entry that delegates to the instance method, so code holding an activity reference
     * can map a sex code to its label.
     */
    public static String genderLabelFor(SettingActivity activity, String sex) {
        return activity.getGenderLabel(sex);
    }

    /**
     * Matches only the exact upper-case codes MALE and FEMALE to localized labels. Any other
     * value, such as lower-case male, yields an empty string and leaves the gender field blank.
     */
    private String getGenderLabel(String sex) {
        if (sex.equals("MALE")) {
            return getResources().getString(R.string.label_male);
        }
        if (sex.equals("FEMALE")) {
            return getResources().getString(R.string.label_female);
        }
        return "";
    }

    private void initData() {
        PanelsiteService service = getPanelsiteService();

        // The token read from shared preferences authenticates the fetch. Retrofit runs the
        // callback on the Android main thread, so the views can be updated directly inside it.
        final SharedPreferences sharedPreferences = getSharedPreferences();
        final String token = Preference.getPanelsiteApiToken(sharedPreferences);
        service.getUser(token).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    Base rentelixErr = ErrorUtils.parseRentelixError(response);
                    // The user-agreement check comes before the update check, so a response that
                    // flags both shows only the agreement dialog.
                    if (rentelixErr != null && rentelixErr.getMeta() != null && rentelixErr.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else if (rentelixErr != null && rentelixErr.getMeta() != null && rentelixErr.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(rentelixErr);
                    }
                    // Returning here keeps userData null and both switches hidden, so neither
                    // switch can send an update after a failed load.
                    return;
                }
                // A successful response is expected to carry a body with data; every field below
                // is read from it.
                userData = response.body().getData();
                textViewEmail.setText(userData.getEmail());
                textViewSecond.setText(userData.getNameAndLoginId());
                textViewBirthday.setText(userData.getBirthday());
                textViewGender.setText(genderLabelFor(SettingActivity.this, userData.getSex()));
                // setChecked fires onCheckedChanged, but the switch is still invisible at this
                // point, so onEmailNotifySwitched returns without a request. Making it visible
                // only afterwards stops the loaded value from being echoed back to the server.
                switchEmailNotification.setChecked(userData.isAcceptEmail());
                // Skips the toggle animation so the loaded state appears at once instead of
                // sliding.
                switchEmailNotification.jumpDrawablesToCurrentState();
                switchEmailNotification.setVisibility(View.VISIBLE);
                // The lock-screen row becomes clickable only once the user has loaded.
                layoutBuzzScreen.setOnClickListener(SettingActivity.this);
                // Follows the same order as the email switch: the value is set while the switch is
                // hidden, then it is shown, so onAdTrackSwitched sends no request for the loaded
                // state.
                switchAdtracking.setChecked(userData.getIntageRespondent().isAdTrackingAgreed());
                switchAdtracking.jumpDrawablesToCurrentState();
                switchAdtracking.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SettingActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initViews() {
        // Opaque white in ARGB form.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setTitle(getString(R.string.label_setting));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // Starts hidden, and onEmailNotifySwitched uses this visibility as its flag for whether the
       // user has loaded.
       switchEmailNotification.setVisibility(View.INVISIBLE);
        textViewEmail.setText("");
        textViewSecond.setText("");
        textViewBirthday.setText("");
        textViewGender.setText("");
        // The displayed current version is the same fixed string compared below, so both must
        // change together when the version changes.
        tvCurrentVersion.setText("2.9.0");
        switchEmailNotification.setOnCheckedChangeListener(this);
        switchAdtracking.setOnCheckedChangeListener(this);
        switchHuvle.setOnCheckedChangeListener(this);
        imageViewChangeEmail.setOnClickListener(this);
        textViewModifyPassword.setOnClickListener(this);
        textViewWithdraw.setOnClickListener(this);
        textViewSupport.setOnClickListener(this);
        textViewTermOfUse.setOnClickListener(this);
        textViewPrivacyPolicy.setOnClickListener(this);
        textViewLogOut.setOnClickListener(this);
        rlOpenInstagram.setOnClickListener(this);
        rlOpenFacebook.setOnClickListener(this);
        rlReview.setOnClickListener(this);
        rlPushNotification.setOnClickListener(this);
        underTextViewLasteVersion.setOnClickListener(this);

        // The latest version comes from shared preferences. When checkVersionToUpdate reports an
        // update, the hidden row becomes visible with the label, a space and that number, for
        // example the label followed by 3.0.0. Tapping that row calls openMarket.
        String lastestVersionNum = Preference.getLatestVersionNumber(getSharedPreferences());
        String currentVersionNum = "2.9.0";
        if(StringUtil.checkVersionToUpdate(currentVersionNum,lastestVersionNum)){
            llLatestVersionNum.setVisibility(View.VISIBLE);
            String lastestVersionNumber=getString(R.string.label_app_version_latest)+" "+lastestVersionNum;
            underTextViewLasteVersion.setText(lastestVersionNumber);
        }

    }

    /**
     * Sends accept_email with the new boolean through putUser and the shared userCallback. The
     * progress bar stays visible until the callback hides it on response or failure.
     */
    private void onEmailNotifySwitched(boolean value) {
        // the switch stays invisible until the user data has been loaded
        if (switchEmailNotification.getVisibility() == View.INVISIBLE) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PanelsiteService service = getPanelsiteService();
        Map<String, Object> params = new HashMap<>();
        params.put("accept_email", value);
        SharedPreferences sharedPreferences = getSharedPreferences();
        service.putUser(Preference.getPanelsiteApiToken(sharedPreferences), params).enqueue(userCallback);
    }

    /**
     * Sends intage_agreement as AGREED when the switch is turned on and DISAGREED when it is
     * turned off, and shows progress until the reply arrives.
     */
    private void onAdTrackSwitched(boolean value) {
        // the switch stays invisible until the user data has been loaded
        if (switchAdtracking.getVisibility() == View.INVISIBLE) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PanelsiteService service = getPanelsiteService();
        Map<String, Object> params = new HashMap<>();
        params.put("intage_agreement", value ? "AGREED" : "DISAGREED");
        SharedPreferences sharedPreferences = getSharedPreferences();
        // The sharedPreferences local is captured here so the success branch can reset the flag in
        // the same store the token came from.
        service.putUser(Preference.getPanelsiteApiToken(sharedPreferences), params).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    Base rentelixErr = ErrorUtils.parseRentelixError(response);
                    if (rentelixErr != null && rentelixErr.getMeta() != null && rentelixErr.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(rentelixErr);
                    }
                    return;
                }
                // Clears the ad-tracking-updated preference only after the server accepts the
                // change. Error and failure paths leave that preference untouched.
                Preference.resetAdTrackingUpdated(sharedPreferences);
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SettingActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the id: the email switch goes to onEmailNotifySwitched, the ad-tracking
        // switch goes to onAdTrackSwitched, and the default case drops any other id.
        switch (buttonView.getId()) {
            case R.id.switchEmailNotofication:
                onEmailNotifySwitched(isChecked);
                break;
            case R.id.switchAdTracking:
                onAdTrackSwitched(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one destination: another screen, a web page, the market or a social
        // page.
        switch (v.getId()) {
            case R.id.underline_tv_version_number:
                openMarket();
                break;
            case R.id.rl_push_notification:
                Intent notificationIntent  = new Intent(this, PushNotificationActivity.class);
                startActivity(notificationIntent);
                break;
            case R.id.rl_review:
                linkToReviewPage();
                break;
            case R.id.buttonChangeEmail:
                // The three account rows each build a URL from a path resource with
                // StringUtil.getPanelsiteUrl and open it with ACTION_VIEW. The uri and emailIntent
                // locals are declared here and reused by the next two cases, since they share the
                // switch scope.
                Uri uri = Uri.parse(StringUtil.getPanelsiteUrl(SettingActivity.this, R.string.path_modify_email));
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(emailIntent);
                break;
            case R.id.textViewModifyPassword:
                uri = Uri.parse(StringUtil.getPanelsiteUrl(SettingActivity.this, R.string.path_reset_password));
                emailIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(emailIntent);
                break;
            case R.id.textViewWithdraw:
                uri = Uri.parse(StringUtil.getPanelsiteUrl(SettingActivity.this, R.string.path_withdraw));
                emailIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(emailIntent);
                break;
            case R.id.textViewSupport:
                Intent intent = new Intent(SettingActivity.this, SupportActivity.class);
                // Opens support only after userData has loaded. A missing name becomes ? and a
                // missing email becomes an edit-your-email prompt before both go into the extras.
                if (userData != null) {
                    String username = userData.getName() == null ? "?" : userData.getName();
                    String inquiry_email = userData.getEmail() == null ? "Edit your email" : userData.getEmail();
                    intent.putExtra("username", username);
                    intent.putExtra("inquiry_email", inquiry_email);
                    startActivity(intent);
                    // Passing zero for both animation resources suppresses the transition
                    // animation.
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.textViewTermOfUse:
                // The terms and privacy rows open inside the app through WebViewActivity, which
                // receives the page URL as key_url and the screen title as key_title.
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("key_url", StringUtil.getPanelsiteUrl(SettingActivity.this, R.string.path_term_of_use));
                intent.putExtra("key_title", getResources().getString(R.string.label_terms_of_use));
                startActivity(intent);
                break;
            case R.id.textViewPrivacyPolicy:
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("key_url", StringUtil.getPanelsiteUrl(SettingActivity.this, R.string.path_privacy_policy));
                intent.putExtra("key_title", getResources().getString(R.string.label_privacy_policy));
                startActivity(intent);
                break;
            case R.id.textViewLogout:
                logoutAndGoToIntro();
                break;
            case  R.id.rl_lockscreen:
                Intent intentbuzzInfo = new Intent(SettingActivity.this, BuzzScreenInfoActivity.class);
                intentbuzzInfo.putExtra("key_title", getString(R.string.label_buzzscreen));
                startActivity(intentbuzzInfo);
                break;
            case  R.id.open_instagrame:
                // Opens the page in the Instagram app when its package is found, and otherwise in
                // a browser.
                if(IsAppInstall("com.instagram.android")){
                    openInstagramPanelnowPage();
                }else{
                    openThirdAppOnBrowser("https://www.instagram.com/examplepage/");
                }
                break;
            case  R.id.open_facebook:
                // Follows the same pattern as the Instagram row, with the Facebook app package.
                if(IsAppInstall("com.facebook.katana")){
                    openFacebookPanelnowPage();
                }else{
                    openThirdAppOnBrowser("https://www.facebook.com/examplepage/ ");
                }
                break;
            default:
                break;
        }
    }

    private void openFacebookPanelnowPage() {
        Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        // Restricting the intent to the app's package skips the chooser. If that app cannot handle
        // it, the ActivityNotFoundException is caught and the web page opens instead.
        facebookAppIntent.setPackage("com.facebook.katana");
        try {
            this.startActivity(facebookAppIntent);
        } catch (ActivityNotFoundException ex) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/ ")));
        }
    }

    private void openInstagramPanelnowPage() {
        Intent instagramAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplepage?igshid=IGSHID_PLACEHOLDER"));
        // Follows the same pattern as the Facebook page: the intent is limited to the app package,
        // and a missing handler falls back to the web profile.
        instagramAppIntent.setPackage("com.instagram.android");
        try {
            this.startActivity(instagramAppIntent);
        }catch (ActivityNotFoundException ex){
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplepage/")));
        }
    }

    private void openThirdAppOnBrowser(String url){
        // Opens the URL in whichever app handles ACTION_VIEW for it, usually a browser.
        Uri uri = Uri.parse(url);
        Intent intent =new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    private void linkToReviewPage(){
        Intent intent = new Intent(this,ShowReviewPageActivity.class);
        // With CLEAR_TOP, a review screen already in the task is reused and the activities above
        // it are removed, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
