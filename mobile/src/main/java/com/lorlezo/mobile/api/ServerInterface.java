/*
 * Holds a process-wide PanelsiteService and SharedPreferences in static fields and offers wrappers
 * that attach the stored access token and enqueue the call. initialize must run before any
 * wrapper, because each wrapper dereferences both fields. The token is read from preferences on
 * every call, so a token stored after a regenerate is used by the next request.
 */
package com.lorlezo.mobile.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.RentelixPointExchange;
import com.lorlezo.mobile.api.res.RentelixPointProfiling;
import com.lorlezo.mobile.api.res.RentelixSopSignatureSurveyList;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;

public class ServerInterface {

    public static PanelsiteService panelsiteService;
    public static SharedPreferences sharedPreferences;

    public static void getPointExchangeWrapper(Callback<RentelixPointExchange> callback) {
        // enqueue returns at once; Retrofit on Android delivers the response or failure to the
        // callback on the main thread.
        Call<RentelixPointExchange> call = panelsiteService.getPointExchange(Preference.getPanelsiteApiToken(sharedPreferences));
        call.enqueue(callback);
    }

    public static void getPointProfilingWrapper(Callback<RentelixPointProfiling> callback) {
        Call<RentelixPointProfiling> call = panelsiteService.getPointProfiling(Preference.getPanelsiteApiToken(sharedPreferences));
        call.enqueue(callback);
    }

    public static void getSopSignatureSurveyListWrapper(Callback<RentelixSopSignatureSurveyList> callback) {
        Call<RentelixSopSignatureSurveyList> call = panelsiteService.getSopSignatureSurveyList(Preference.getPanelsiteApiToken(sharedPreferences));
        call.enqueue(callback);
    }

    public static void getUserInfoWrapper(Callback<RentelixUser> callback) {
        Call<RentelixUser> call = panelsiteService.getUser(Preference.getPanelsiteApiToken(sharedPreferences));
        call.enqueue(callback);
    }

    public static void initialize(Context context) {
        // Builds only when a field is missing; later calls with another context keep the existing
        // instances. Mode 0 is MODE_PRIVATE.
        if (panelsiteService == null || sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("preference", 0);

            panelsiteService = ServiceGenerator.createPanelsiteService(context.getString(R.string.domain_panelsite), StringUtil.getUserAgentName(context));
        }
    }

    public static void postAuthAccessTokenRegenerateWrapper(Callback<RentelixAuthAccessToken> callback) {
        Call<RentelixAuthAccessToken> call = panelsiteService.postAuthAccessTokenRegenerate(Preference.getPanelsiteApiToken(sharedPreferences));
        call.enqueue(callback);
    }

}
