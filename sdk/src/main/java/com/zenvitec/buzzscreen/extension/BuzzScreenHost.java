package com.zenvitec.buzzscreen.extension;

import android.content.Context;
import android.os.Bundle;

import com.zenvitec.buzzscreen.bridge.EventHandler;
import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.zenvitec.lib.BuzzLog;

/**
 * MigrationHost under its newer name, for a host app whose lock screen is a separate client app:
 * the client's answers and events go to one ClientEventListener, launchClient asks the client to
 * activate and opens it, logout forgets the user.
 */
public class BuzzScreenHost extends MigrationHost {
    private static final String TAG = "BuzzScreenHost";

    public static ClientEventListener clientEventListener;

    public interface ClientEventListener {
        void onActivated();

        void onDeactivated();

        void onUserProfileUpdated(UserProfile userProfile);
    }

    public static void init(final Context context, final String clientPackage) {
        MigrationHost.init(context, clientPackage);
        userProfile = new UserProfile(context);
        setOnDeactivatedByLockScreenAppListener(new OnDeactivatedByLockScreenAppListener() {
            @Override
            public void onDeactivated() {
                if (clientEventListener != null) {
                    clientEventListener.onDeactivated();
                }
            }
        });
        // The client sends its profile with the event that the host sends its own with.
        EventHandler.addOnEventListener("USER_PROFILE_SYNC_REQUESTED", new EventHandler.OnEventListener() {
            @Override
            public void onEvent(Bundle data) {
                UserProfile profile = getUserProfile();
                profile.setUserId(data.getString("user_id", profile.getUserId()));
                profile.setGender(data.getString("user_gender", profile.getGender()));
                profile.setRegion(data.getString("user_region", profile.getRegion()));
                profile.setBirthYear(data.getInt("user_birth_year", profile.getBirthYear()));
                profile.setCustomTarget1(data.getString("user_custom_target_1", profile.getCustomTarget1()));
                profile.setCustomTarget2(data.getString("user_custom_target_2", profile.getCustomTarget2()));
                profile.setCustomTarget3(data.getString("user_custom_target_3", profile.getCustomTarget3()));
                if (clientEventListener != null) {
                    clientEventListener.onUserProfileUpdated(profile);
                }
            }
        });
    }

    public static void setClientEventListener(ClientEventListener listener) {
        clientEventListener = listener;
    }

    public static UserProfile getUserProfile() {
        return (UserProfile) userProfile;
    }

    /**
     * Asks the client to activate, its answer going to the listener, and opens it, or its market
     * page when it is not installed. Like requestActivationWithLaunch, it needs a user id.
     */
    public static void launchClient() {
        requestActivation(new OnRequestActivateResponseListener() {
            @Override
            public void onActivated() {
                if (clientEventListener != null) {
                    clientEventListener.onActivated();
                }
            }

            @Override
            public void onAlreadyActivated() {
                BuzzLog.d(TAG, "launchClient: already activated");
            }

            @Override
            public void onError(RequestActivationError reason) {
                BuzzLog.d(TAG, "launchClient: " + reason);
            }
        });
        requestActivationWithLaunch();
    }

    public static void logout() {
        getUserProfile().clearAll();
    }
}
