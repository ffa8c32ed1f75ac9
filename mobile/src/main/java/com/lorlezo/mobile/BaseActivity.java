/*
 * Shared base for the app's screens. It counts live and started activities in static counters, and
 * logs the user out by clearing the stored profile, preferences and cookies and revoking the push
 * and API tokens on the server. It records acceptance of the terms of use with two chained server
 * calls. Runtime permission requests go through one stored callback: requestPermission picks a
 * single- or multi-permission path, and the request code tells onRequestPermissionsResult how to
 * read the grant results. Lifting a touch outside a focused EditText hides the soft keyboard, and
 * helpers open the store page, the inquiry URL and simple dialogs.
 */
package com.lorlezo.mobile;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.ServiceGenerator;
import com.lorlezo.mobile.api.SopService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.RentelixTermOfUse;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.fragment.UserAgreementFragment;
import com.lorlezo.mobile.util.CookieUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Activity of the app. This contains common stuff.
 */
public abstract class BaseActivity extends AppCompatActivity implements UserAgreementFragment.OnFragmentInteractionListener {

    /**
     * Used by the log lines here and in ActivityCollect.
     */
    public static final String TAG = "BaseActivity";
    public static final String PRODUCT_RENTELIX = "rentelix";
    //permission type
    public static final int REQUEST_PERMESSION_CALL = 1;

    /**
     * Request codes handed to requestPermissions; onRequestPermissionsResult switches on them to
     * decide how the grant results are read.
     */
    public static final int SINGLE_PERMISSION_REQUEST = 1;
    public static final int MULTIPLY_PERMISSION_REQUEST = 2;



    /**
     * Receives the outcome of requestPermission. Both methods get a whole permission array, not a
     * split into granted and denied entries.
     */
    public interface onRequestPermissionCallback {
        public void onGranted(String[] permissions);

        public void onDenied(String[] permissions);
    }

    /**
     * Holds the callback of the latest requestPermission call; a new request replaces it, so
     * overlapping requests all report to the newest caller.
     */
    public onRequestPermissionCallback onRequestPermissionsCallback;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted here and uncounted in onDestroy, so ActivityCollect.isEmpty tells whether any
        // screen derived from this class is still alive.
        ActivityCollect.addActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle output) {
        // Instance state is intentionally not saved.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollect.removeActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with showInBackGround in onStop; the count stays positive while at least one of
        // these screens is between onStart and onStop.
        ActivityCollect.showInForeground();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityCollect.showInBackGround();
    }

    /**
     * Hook run by clickAgree once the server has recorded acceptance; empty here so subclasses can
     * override it.
     */
    public void onTermsAccepted() {
    }

    /**
     * Also reached through clickDisagree when the user declines the terms.
     */
    public void logout() {
        logoutAndGoToIntro();
    }

    /**
     * Ends the session: clears the migration host's profile and requests deactivation, starts
     * revoking the server tokens, wipes the user data in the preference store and all cookies,
     * then restarts at the intro screen.
     */
    public void logoutAndGoToIntro() {

        MigrationHost.getUserProfile().clearAll();
        MigrationHost.requestDeactivation();

        // Get apikey and gcm token, that are required to delete the tokens.
        String apikey = Preference.getPanelsiteApiToken(getSharedPreferences());
        String gcmToken = Preference.getGcmToken(getSharedPreferences());
        // The key and token are read before clearUserData below, so the background deletion gets
        // the values that are about to be erased.
        deleteFcmToken(apikey, gcmToken);

        {
            // Same store that getSharedPreferences() returns.
            SharedPreferences sharedPreferences = getSharedPreferences("preference", Context.MODE_PRIVATE);
            Preference.clearUserData(sharedPreferences);
        }

        CookieUtils.clearAllCookies();

        // Start intro in a new task, clearing the back stack.
        Intent intent = new Intent(this, IntroActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so Back
        // cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Chooses a reaction to a parsed error body: no body or no meta shows the network error toast,
     * a 403 meta forces logout, and anything else shows the generic error toast.
     */
    public void logoutOrShowError(Base base) {
        if ( base == null || base.getMeta() == null) {
            Toast.makeText( this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
        } else if ( base.getMeta().is403() ) {
            logoutAndGoToIntro();
        } else {
            Toast.makeText( this, getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Revokes the API key on the server. Nothing waits on this call; a response is only logged.
     */
    private void deleteAccessToken(String apikey) {

        Call<RentelixAuthAccessToken> call = getPanelsiteService().deleteAuthAccessToken(apikey);
        call.enqueue(new Callback<RentelixAuthAccessToken>() {
            @Override
            public void onResponse(Call<RentelixAuthAccessToken> call, Response<RentelixAuthAccessToken> response) {
                Log.i(TAG, "deleteAuthAccessToken onResponse:" + response.toString());
            }

            @Override
            public void onFailure(Call<RentelixAuthAccessToken> call, Throwable t) {
                String error = t.toString();
            }
        });
    }

    /**
     * Deletes the FCM push token and then, whether that call succeeds or fails, the API key. The
     * API key is therefore revoked only after the push-token request has settled. The chain starts
     * from a new thread.
     */
    private void deleteFcmToken(final String apikey, final String fcmToken) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("token", fcmToken);
                params.put("token_type", "FCM");
                Call<UserPushNotificationToken> call = getPanelsiteService().deleteUserPushNotificationToken(apikey, params);
                call.enqueue(new Callback<UserPushNotificationToken>() {
                    @Override
                    public void onResponse(Call<UserPushNotificationToken> call, Response<UserPushNotificationToken> response) {
                        Log.i(TAG, "deleteUserPushNotificationToken onResponse:" + response.toString());
                        // Chained here rather than run in parallel so the API key is still valid
                        // while the push token is being deleted.
                        deleteAccessToken(apikey);
                    }

                    @Override
                    public void onFailure(Call<UserPushNotificationToken> call, Throwable t) {
                        String error = t.toString();
                        deleteAccessToken(apikey);
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void clickAgree() {
        // Records acceptance in two steps: fetch the current terms to learn the mobile app
        // version, then post that version for the mobile_app interface. onTermsAccepted runs only
        // if both calls succeed; any failure shows the network error toast and leaves the terms
        // unaccepted.
        final PanelsiteService panelsiteService = getPanelsiteService();

        {
            String apikey = Preference.getPanelsiteApiToken(getSharedPreferences());
            Call<RentelixTermOfUse> call = panelsiteService.getTermOfUse(apikey);
            call.enqueue(new Callback<RentelixTermOfUse>() {
                @Override
                public void onResponse(Call<RentelixTermOfUse> call, Response<RentelixTermOfUse> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(BaseActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("interface", "mobile_app");
                    // The version posted is the one the server returned in the first call.
                    params.put("version", response.body().getData().getMobileApp());
                    // The API key is read again when the first response arrives rather than
                    // captured before the call.
                    String apikey = Preference.getPanelsiteApiToken(getSharedPreferences());
                    Call<RentelixTermOfUse> call2 = panelsiteService.postTermOfUse(apikey, params);
                    call2.enqueue(new Callback<RentelixTermOfUse>() {
                        @Override
                        public void onResponse(Call<RentelixTermOfUse> call, Response<RentelixTermOfUse> response) {
                            if (!response.isSuccessful()) {
                                Toast.makeText(BaseActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                                return;
                            }
                            onTermsAccepted();
                        }

                        @Override
                        public void onFailure(Call<RentelixTermOfUse> call, Throwable t) {
                            Toast.makeText(BaseActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<RentelixTermOfUse> call, Throwable t) {
                    Toast.makeText(BaseActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void clickDisagree() {
        // Declining the terms ends the session through logout, which subclasses may override.
        logout();
    }

    public void showNetworkErrorToast() {
        Toast.makeText(this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //Hide keyboard as user touches outside of edit text field.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            // HideKeyboard returns false for a null focus, so v is non-null whenever
            // getWindowToken is called.
            if (HideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    public PanelsiteService getPanelsiteService() {
        // Asks ServiceGenerator for a service on each call, using the panelsite domain resource
        // and the app's user agent; clickAgree holds one instance across its chained requests.
        return ServiceGenerator.createPanelsiteService(getString(R.string.domain_panelsite), StringUtil.getUserAgentName(this));
    }

    /**
     * Returns the app's "preference" SharedPreferences.
     */
    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public SopService getSopService() {
        return ServiceGenerator.createSopService(getString(R.string.domain_sop), StringUtil.getUserAgentName(this));
    }

    /**
     * Returns true only when every listed permission is granted. Below Android M permissions are
     * granted at install, so it returns true at once. An empty array also yields true.
     */
    public boolean checkoutPermission(String[] permissions) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean result = true;
        for (String permission : permissions) {
            // The check comes before && result, so every permission is still queried after one has
            // failed.
            result = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED && result;
        }
        return result;

    }


    //request mutilple permission
    public void requestMultiplePermission(String[] permissions) {
        // A null or empty array returns without calling the callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        //collect the permissions not yet granted

        List<String> request_permissions = new ArrayList();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                request_permissions.add(permission);
            }
        }

        if (!request_permissions.isEmpty()) {
            // Only the missing permissions reach the system prompt, and the callback later
            // receives only those. Example: CAMERA already granted and RECORD_AUDIO missing means
            // the prompt asks for RECORD_AUDIO, and onGranted or onDenied gets just that one. When
            // nothing is missing, onGranted receives the full input array at once.
            ActivityCompat.requestPermissions(this, request_permissions.toArray(new String[0]), MULTIPLY_PERMISSION_REQUEST);
        } else if (onRequestPermissionsCallback != null) {
            onRequestPermissionsCallback.onGranted(permissions);
        }


    }


    //request 1 permission
    public void requestSinglePermission(String permission) {
        // When the permission is already granted, nothing is requested and the stored callback
        // receives onGranted.
        if (ContextCompat.checkSelfPermission(
                this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            // Uses the single request code, so onRequestPermissionsResult reads only the first
            // grant result.
            ActivityCompat.requestPermissions(this, new String[]{permission}, SINGLE_PERMISSION_REQUEST);
        } else if (onRequestPermissionsCallback != null) {
            onRequestPermissionsCallback.onGranted(new String[]{permission});
        }
    }


    /**
     * Entry point: stores the callback, then sends one permission to the single path and two or
     * more to the multiple path. A null array returns before the callback is stored. An empty
     * array stores it but requests nothing, so it is never called.
     */
    public void requestPermission(String[] permissions, onRequestPermissionCallback callback) {
        if (permissions == null) {
            return;
        }

        this.onRequestPermissionsCallback = callback;
        if (permissions.length == 1) {
            requestSinglePermission(permissions[0]);
        } else if (permissions.length > 1) {
            requestMultiplePermission(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        String[] granted_premisiion = new String[permissions.length];

        // A cancelled permission prompt delivers empty arrays; then no callback runs.
        if (permissions.length == 0) {
            return;
        }

        switch (requestCode) {
            case SINGLE_PERMISSION_REQUEST:
                if (onRequestPermissionsCallback == null) {
                    break;
                }
                // Only the first result is read because the single path always requests exactly
                // one permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRequestPermissionsCallback.onGranted(permissions);
                } else {
                    onRequestPermissionsCallback.onDenied(permissions);
                }
                break;

            case MULTIPLY_PERMISSION_REQUEST:
                //request multiple permissions
                if (grantResults.length > 0) {
                    // One denial is enough to report onDenied for the whole set; onGranted runs
                    // only when every result is granted.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            onRequestPermissionsCallback.onDenied(permissions);
                            return;
                        }
                    }
                    onRequestPermissionsCallback.onGranted(permissions);
                } else {
                    // Reached when permissions came back without grant results; a fixed toast is
                    // shown and no callback runs.
                    Toast.makeText(this, "Get permission occur unknow errors", Toast.LENGTH_LONG).show();
                }

                break;

            default:
                break;
        }

    }


    public void openMarket(String packageName) {

        // Returns without opening anything when StringUtil.isEmpty accepts the name.
        if (StringUtil.isEmpty(packageName)) {
            return;
        }

        // Tries the store app's market scheme first. ActivityNotFoundException means no app
        // handles that scheme, so the same package page is opened over HTTP in a browser instead.
        try {
            Intent googleMarket = new Intent(Intent.ACTION_VIEW);
            googleMarket.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(googleMarket);
        } catch (ActivityNotFoundException e) {
            Intent openInBrowser = new Intent(Intent.ACTION_VIEW);
            openInBrowser.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            startActivity(openInBrowser);
        }

    }

    public void openMarket() {

        // Opens this app's own store page.
        String packageName = getPackageName();
        openMarket(packageName);

    }

    /**
     * The only button is OK, which opens the store page. The dialog is not made non-cancelable
     * here, so Back or a tap outside still dismisses it.
     */
    public void showForcingAppUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.label_update_title));
        builder.setMessage(getString(R.string.label_update_text));
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                BaseActivity.this.openMarket();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Open Panelnow inquiry in external browser.
     */
    public void openPanelnowSupportOnBroswer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = getString(R.string.url_inquiry);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    public void showUserAgreementDialog() {
        DialogFragment dialog = new UserAgreementFragment();
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) dialog.show(getSupportFragmentManager(), "UserAgreementFragment");
    }

    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage( message );
        // A null listener makes OK just dismiss the dialog.
        builder.setPositiveButton(R.string.label_ok, null);
        AlertDialog dialog = builder.create();
        if (!isFinishing()) dialog.show();
    }

    /**
     * True when the focused view is an EditText and the touch lies outside its bounds in window
     * coordinates. Example: a field at (100,200) sized 300x50 spans x 100 to 400 and y 200 to 250;
     * a touch at (50,220) is outside, so true. The comparisons are strict, so a touch exactly on
     * an edge also counts as outside.
     */
    private boolean HideKeyboard(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //get the view's location in the window
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //check need to hide the soft keyboard
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Process-wide static counters shared by every BaseActivity. activityCount follows onCreate
     * and onDestroy, and foregroundCount follows onStart and onStop. They are plain ints changed
     * from lifecycle callbacks on the main thread and start again at zero with each new process.
     */
    public static class ActivityCollect {
        /**
         * Number of activities created but not yet destroyed.
         */
        public static int activityCount = 0;
        /**
         * number of started activities
         */
        public static int foregroundCount = 0;

        public static void addActivity() {
            activityCount++;
        }

        public static void removeActivity() {
            activityCount--;
        }

        public static int getActivityNum() {
            return activityCount;
        }

        /**
         * True when no BaseActivity is alive.
         */
        public static boolean isEmpty() {
            return activityCount == 0;
        }

        public static boolean isShowInForeground() {
            Log.i(TAG, "current foregroundCount=" + foregroundCount);
            // A positive count means at least one screen is started, that is, the app is visible.
            return foregroundCount > 0;
        }

        public static void showInForeground() {
            foregroundCount++;
            Log.i(TAG, "show in foreground, foregroundCount=" + foregroundCount);
        }

        public static void showInBackGround() {
            foregroundCount--;
            Log.i(TAG, "show in background, foregroundCount=" + foregroundCount);
        }
    }


}
