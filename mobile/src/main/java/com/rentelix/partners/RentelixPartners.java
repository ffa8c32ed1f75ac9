/*
 * Holds process-wide static configuration (Application, hosts, HTTPS and host-verification flags,
 * SetupInfo, user agent) and builds an HttpClient from it for each survey-list fetch and ad-ID
 * post. setUp must run before getSurveyList, getSyncSurveyList or postAdid, which throw
 * IllegalStateException when no SetupInfo is stored; setUp also builds the userAgent string that
 * every request sends. Each request checks the network first and, when offline, delivers
 * SOPNetworkNotFoundException through an EmptyTask, so onFailure runs later from onPostExecute
 * rather than inside the call. The ad-ID refresh fetches the ID, posts it, and on success stores
 * the time in SharedPreferences, which isAdidUpdateDue compares with adidUpdateSpan.
 */
package com.rentelix.partners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.rentelix.partners.exception.SOPNetworkNotFoundException;
import com.rentelix.partners.model.ProfilingPointRule;
import com.rentelix.partners.model.ResearchPointRule;

public final class RentelixPartners {

    /**
     * Intent extra keys that showSurveyList writes and SurveyListActivity reads back to get the
     * two point rules.
     */
    static final String EXTRA_PROFILING_POINT_RULE = "PROFILING_POINT_RULE";
    static final String EXTRA_RESEARCH_POINT_RULE = "RESEARCH_POINT_RULE";
    /**
     * Keys under which SurveyListActivity stores a failed load's Response and Throwable;
     * getResponseFromIntent and getThrowableFromIntent read them back.
     */
    public static final String INTENT_RESPONSE = "surgeyListResponse";
    public static final String INTENT_THROWABLE = "surgeyListThrowable";
    /**
     * Request code given to startActivityForResult, so the caller's onActivityResult can recognise
     * the survey list's result.
     */
    public static final int REQUEST_CODE_SURVEY_LIST = 3466;

    /**
     * Base SharedPreferences key for the last successful ad-ID post; getAdidUpdatedAtKey appends
     * the app id and mid to it.
     */
    public static final String RES_ID_ADID_UPDATED_AT = "adidUpdatedAt";
    /**
     * Name of the private SharedPreferences file that both updateAdid and isAdidUpdateDue open.
     */
    public static final String RENTELIX_PARTNERS = "rentelixPartners";
    public static final String DEFAULT_SOP_HOST = "research-panel.example";
    public static final String DEFAULT_SOP_CONSOLE_HOST = "console.research-panel.example";
    /**
     * Multiplied as int: 86,400,000 ms per day times 14 is 1,209,600,000, which stays below the
     * int maximum before widening to long.
     */
    public static final long DEFAULT_ADID_UPDATE_SPAN = 86400000 * 14; // 14days
    /**
     * Set by initialize, or by the first setUp or survey-list call when nothing is stored yet;
     * every method that reads preferences or checks the network dereferences it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;
    public static String sopConsoleHost = DEFAULT_SOP_CONSOLE_HOST;
    public static String sopHost = DEFAULT_SOP_HOST;
    public static long adidUpdateSpan = DEFAULT_ADID_UPDATE_SPAN;
    /**
     * Both flags are copied into each HttpClient.Builder when a request is built, so changes
     * affect only later requests.
     */
    public static boolean useHttps = true;
    public static boolean verifyHost = true;
    /**
     * Null until setUp or setSetupInfo runs; the request methods throw while it is null.
     */
    public static SetupInfo setupInfo;

    // Only for test
    public static @Nullable
    String posixTimeForTest;

    /**
     * Built in setUp and null before it; each request copies whatever value it holds into the
     * builder.
     */
    public static String userAgent;

    /**
     * Unlike setUp and the request methods, which keep an Application already stored, this always
     * replaces it.
     */
    public static synchronized void initialize(final Application application) {

        RentelixPartners.application = application;
    }

    /**
     * Can be called again to switch credentials; the SetupInfo must be stored before
     * isAdidUpdateDue runs, because the preference key it reads is built from that SetupInfo.
     */
    public static void setUp(
            final Application application, final String appId, final String appMid,
            final String secretKey
    ) {

        if (getApplication() == null) {
            RentelixPartners.application = application;
        }
        setSetupInfo(new SetupInfo(appId, appMid, secretKey));
        // Produces a string of the form "<sdk_name> 0.0.11 (Android: <release>; MODEL:<model>;
        // PRODUCT:<product>; MANUFACTURER:<maker>;)".
        userAgent = getApplication().getString(R.string.sdk_name) + " "
                + "0.0.11" + " ("
                + "Android: " + Build.VERSION.RELEASE + "; "
                + "MODEL:" + Build.MODEL + "; "
                + "PRODUCT:" + Build.PRODUCT + "; "
                + "MANUFACTURER:" + Build.MANUFACTURER + ";"
                + ")";
        // On first run no timestamp is stored, getLong falls back to 0, and now minus 0 exceeds
        // the span, so the refresh runs.
        if (isAdidUpdateDue(System.currentTimeMillis())) {
            updateAdid();
        }
    }


    /**
     * Asynchronous: the result reaches callback later. The SetupInfo check throws before any
     * network test, so a missing setUp fails in the caller's thread.
     */
    public static void getSurveyList(final Application application, final Callback callback) {

        if (getApplication() == null) {
            RentelixPartners.application = application;
        }
        if (getSetupInfo() == null) {
            throw new IllegalStateException("No setup info");
        }
        if (!Utility.isNetworkAvailable(getApplication())) {
            // The background step does nothing; the task is used so the offline failure arrives
            // from onPostExecute, the same way a network result would.
            new EmptyTask(callback) {
                @Override
                public void onPostExecute(Void aVoid) {
                    callback.onFailure(null, new SOPNetworkNotFoundException());
                }
            }.execute();
        } else {
            HttpClient.Builder builder = new HttpClient.Builder();
            builder.appId = getSetupInfo().getAppId();
            builder.appMid = getSetupInfo().getAppMid();
            builder.host = getSopHost();
            builder.secretKey = getSetupInfo().getSecretKey();
            builder.userAgent = userAgent;
            builder.useHttps(getUseHttps());
            // Only ever switches verification off; when the flag is true the Builder keeps its own
            // default.
            if (!getVerifyHost()) {
                builder.verifyHost = false;
            }
            // The test time is used once: it is copied into this builder and cleared, so only this
            // request carries it.
            if (RentelixPartners.posixTimeForTest != null) {
                builder.posixTime = RentelixPartners.posixTimeForTest;
                setPosixTime(null);
            }
            HttpClient client = new HttpClient(builder);
            HttpClient.ClientTask task = new HttpClient.ClientTask();
            task.setCallback(callback);
            task.execute(new HttpClient.GetSurveyListWrapper(client, "/api/v1_1/surveys/json"));
            // The ad-ID refresh is piggybacked on the survey request and starts after the survey
            // task has been launched.
            if (isAdidUpdateDue(
                    System.currentTimeMillis())) {
                updateAdid();
            }
        }

    }


    /**
     * Same steps as getSurveyList, differing only in the request path, which here is the
     * sync-surveys endpoint.
     */
    public static void getSyncSurveyList(final Application application, final Callback callback) {
        if (getApplication() == null) {
            RentelixPartners.application = application;
        }
        if (getSetupInfo() == null) {
            throw new IllegalStateException("No setup info");
        }
        if (!Utility.isNetworkAvailable(getApplication())) {
            new EmptyTask(callback) {
                @Override
                public void onPostExecute(Void aVoid) {
                    callback.onFailure(null, new SOPNetworkNotFoundException());
                }
            }.execute();
        } else {
            HttpClient.Builder builder = new HttpClient.Builder();
            builder.appId = getSetupInfo().getAppId();
            builder.appMid = getSetupInfo().getAppMid();
            builder.host = getSopHost();
            builder.secretKey = getSetupInfo().getSecretKey();
            builder.userAgent = userAgent;
            builder.useHttps(getUseHttps());
            if (!getVerifyHost()) {
                builder.verifyHost = false;
            }
            if (RentelixPartners.posixTimeForTest != null) {
                builder.posixTime = RentelixPartners.posixTimeForTest;
                setPosixTime(null);
            }
            HttpClient client = new HttpClient(builder);
            HttpClient.ClientTask task = new HttpClient.ClientTask();
            task.setCallback(callback);
            task.execute(new HttpClient.GetSurveyListWrapper(client, "/api/v1_1/sync-surveys/json"));
            if (isAdidUpdateDue(
                    System.currentTimeMillis())) {
                updateAdid();
            }
        }
    }

    /**
     * Background work is empty; subclasses override onPostExecute to report a result
     * asynchronously.
     */
    public static class EmptyTask extends AsyncTask<Void, Void, Void> {
        public final Callback callback;

        public EmptyTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }
    }

    /**
     * The bounds require each rule to be both its rule type and Parcelable so it can travel as an
     * Intent extra; the result comes back to the activity's onActivityResult under
     * REQUEST_CODE_SURVEY_LIST.
     */
    public static <T1 extends ProfilingPointRule & Parcelable, T2 extends ResearchPointRule & Parcelable> void showSurveyList(
            final Activity activity, final T1 profilingPointRule, final T2 researchPointRule) {

        Intent intent = new Intent(activity, SurveyListActivity.class);
        intent.putExtra(EXTRA_PROFILING_POINT_RULE, (Parcelable) profilingPointRule);
        intent.putExtra(EXTRA_RESEARCH_POINT_RULE, (Parcelable) researchPointRule);
        activity.startActivityForResult(intent, REQUEST_CODE_SURVEY_LIST);
    }

    /**
     * Returns null both for a null intent and for one without the extra, such as the RESULT_OK
     * intent from closing the list.
     */
    public static Response getResponseFromIntent(@Nullable final Intent intent) {

        if (intent == null) {
            return null;
        } else {
            return (Response) intent.getParcelableExtra(INTENT_RESPONSE);
        }
    }

    public static Throwable getThrowableFromIntent(@Nullable final Intent intent) {

        if (intent == null) {
            return null;
        } else {
            return (Throwable) intent.getSerializableExtra(INTENT_THROWABLE);
        }
    }

    /**
     * Chains three steps: fetch the ID, post it, then store the time. A null ID or a failed post
     * stores nothing, so the update stays due and is retried on the next setUp or survey request.
     */
    public static void updateAdid() {
        AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher(getApplication());
        AdvertisingIdFetcher.Callback fetchCallback = new AdvertisingIdFetcher.Callback() {
            @Override
            public void onAdidFetched(AdvertisingId adid) {
                if (adid == null) {
                    return;
                }
                postAdid(adid.getAdvertisingId(), adid.getIsLimitAdTrackingEnabled(),
                        new Callback() {
                            @Override
                            public void onSuccess(final Response response) {
                                long now = System.currentTimeMillis();
                                SharedPreferences pref = getApplication()
                                        .getSharedPreferences(
                                                RENTELIX_PARTNERS, Context.MODE_PRIVATE
                                        );
                                // The key is computed at success time from the current SetupInfo,
                                // and commit writes synchronously before returning.
                                pref.edit()
                                        .putLong(getAdidUpdatedAtKey(), now)
                                        .commit();
                            }

                            @Override
                            public void onFailure(
                                    @Nullable final Response response,
                                    @Nullable final Throwable t
                            ) {
                                return;
                            }
                        });
            }
        };
        // FetchTask is an inner class of AdvertisingIdFetcher, so it is created through the
        // fetcher instance and given the fetcher's context.
        fetcher.new FetchTask(fetchCallback).execute(fetcher.context);
    }

    /**
     * Unlike the survey methods, this one does not take an Application and throws if none has been
     * stored yet.
     */
    public static void postAdid(final String adid, final boolean adLimitStatus, final Callback callback) {

        if (getApplication() == null) {
            throw new IllegalStateException("No initialization");
        }
        if (getSetupInfo() == null) {
            throw new IllegalStateException("No setup info");
        }
        if (!Utility.isNetworkAvailable(getApplication())) {
            new EmptyTask(callback) {
                @Override
                public void onPostExecute(Void aVoid) {
                    callback.onFailure(null, new SOPNetworkNotFoundException());
                }
            }.execute();
        } else {
            HttpClient.Builder builder = new HttpClient.Builder();
            builder.appId = getSetupInfo().getAppId();
            builder.appMid = getSetupInfo().getAppMid();
            // Ad-ID posts go to the console host, not to sopHost.
            builder.host = getSopConsoleHost();
            builder.secretKey = getSetupInfo().getSecretKey();
            builder.userAgent = userAgent;
            builder.useHttps(getUseHttps());
            if (!getVerifyHost()) {
                builder.verifyHost = false;
            }
            if (RentelixPartners.posixTimeForTest != null) {
                builder.posixTime = RentelixPartners.posixTimeForTest;
                setPosixTime(null);
            }
            HttpClient client = new HttpClient(builder);
            HttpClient.ClientTask task = new HttpClient.ClientTask();
            task.setCallback(callback);
            task.execute(new HttpClient.PostAdIdWrapper(client, adid, adLimitStatus));
        }
    }

    /**
     * With app id "a1" and mid "m1" the key is "adidUpdatedAt-a1-m1", so each id pair tracks its
     * own update time; without SetupInfo the bare base key is used.
     */
    public static String getAdidUpdatedAtKey() {

        if (getSetupInfo() != null) {
            return RES_ID_ADID_UPDATED_AT
                    + "-"
                    + getSetupInfo().getAppId()
                    + "-"
                    + getSetupInfo().getAppMid();
        }
        return RES_ID_ADID_UPDATED_AT;
    }


    /**
     * Needs a stored Application. The update is due when the elapsed time is at least the span:
     * stored 1,000,000,000 and now 2,209,600,000 gives 1,209,600,000, equal to the default span,
     * so it is due.
     */
    public static boolean isAdidUpdateDue(long now) {

        Application application = getApplication();
        SharedPreferences pref = application.getSharedPreferences(
                RentelixPartners.RENTELIX_PARTNERS, Context.MODE_PRIVATE);
        return adidUpdateSpan <= now - pref.getLong(getAdidUpdatedAtKey(), 0);
    }


    public static Application getApplication() {

        return RentelixPartners.application;
    }


    /**
     * The new host takes effect for clients built afterwards; requests already running keep the
     * value their builder copied.
     */
    public static synchronized void setSopHost(final String host) {

        sopHost = host;
    }


    public static String getSopHost() {

        return sopHost;
    }

    public static synchronized void setSopConsoleHost(final String host) {

        sopConsoleHost = host;
    }


    public static String getSopConsoleHost() {

        return sopConsoleHost;
    }

    /**
     * Read on every isAdidUpdateDue call; a span of 0 makes the update due whenever now is not
     * earlier than the stored time.
     */
    public static synchronized void setAdidUpdateSpan(final long spanMilliseconds) {

        adidUpdateSpan = spanMilliseconds;
    }

    public static synchronized void useHttps(final boolean use) {

        useHttps = use;
    }

    /**
     * Replacing the SetupInfo also changes the key getAdidUpdatedAtKey returns, so update timing
     * follows the new ids.
     */
    public static void setSetupInfo(final SetupInfo setupInfo) {

        RentelixPartners.setupInfo = setupInfo;
    }

    public static boolean getUseHttps() {

        return useHttps;
    }

    public static synchronized void verifyHost(final boolean verify) {

        verifyHost = verify;
    }

    public static boolean getVerifyHost() {

        return verifyHost;
    }

    /**
     * The value set here is consumed and cleared by the next request that builds a client.
     */
    public static void setPosixTime(@Nullable final String posix) {

        posixTimeForTest = posix;
    }

    public static SetupInfo getSetupInfo() {


        return setupInfo;
    }

    /**
     * Credentials copied into every HttpClient.Builder; appId and appMid also form the ad-ID
     * timestamp key.
     */
    public static class SetupInfo {
        public final String appId;
        public final String appMid;
        public final String secretKey;

        public SetupInfo(final String appId, final String appMid, final String secretKey) {

            this.appId = appId;
            this.appMid = appMid;
            this.secretKey = secretKey;
        }

        public String getAppId() {

            return this.appId;
        }

        public String getAppMid() {

            return this.appMid;
        }

        public String getSecretKey() {

            return this.secretKey;
        }
    }
}
