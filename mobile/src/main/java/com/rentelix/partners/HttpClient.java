/*
 * Builds signed requests to one host and runs them on a background thread. A Builder gathers
 * settings, the HttpClient copies them, and each request kind is an HttpClientWrapper that
 * supplies method, URL, headers and body from that client. ClientTask.performRequest reads the
 * wrapper, opens the connection through Request, sends it and reads the body into a Response.
 * TaskResult then checks the JSON envelope of a 200 reply, and onPostExecute routes the outcome to
 * the callback's onSuccess or onFailure. The time value is fixed when the Builder is made, so all
 * requests from one client carry the same time.
 */
package com.rentelix.partners;

import android.os.AsyncTask;

import com.rentelix.partners.exception.SOPException;
import com.rentelix.partners.exception.SOPNetworkNotFoundException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A generic http client implementation.
 * 
 * Note that because of using {@link java.net.HttpURLConnection}, any methods 
 * are unable to use in the main UI thread. To use these methods, 
 * execute them within AsyncTask.
 *
 */
public final class HttpClient {

    public static final String USER_AGENT = "User-Agent";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json";
    public static final String X_SOP_SIG = "X-Sop-Sig";

    public static final  String KEY_APP_ID = "app_id";
    public static final  String KEY_APP_MID = "app_mid";
    public static final  String KEY_SIG = "sig";
    public static final  String KEY_TIME = "time";
    public static final  String KEY_IDENTIFIER = "identifier";
    public static final  String KEY_IS_AD_TRACKING_ENABLED = "is_ad_tracking_enabled";
    public static final  String KEY_SOP_AD_TRACKING = "sop_ad_tracking";
    public static final  String HTTP = "http://";
    public static final  String HTTPS = "https://";
    public static final String PATH_GET_SURVEY = "/api/v1_1/surveys/json";
    public static final String PATH_GET_SYNC_SYRVEY = "/api/v1_1/sync-surveys/json";
    public static final String PATH_POST_ADID = "/api/v1_1/resource/app/member/identifier/google_ad_id";
    public final String appId;
    public final String appMid;
    public final String host;
    /**
     * Seconds since the epoch as decimal text, taken once in the Builder constructor; it goes into
     * the signed query of GetSurveyListWrapper and the signed body of PostAdIdWrapper.
     */
    public final String posixTime;
    public final String protocol;
    public final String secretKey;
    public final String userAgent;
    /**
     * Boxed copy of the builder's boolean; isVerifyHost unboxes it, and false makes performRequest
     * install an SSLContext built on NoCheckTrustManager.
     */
    public final Boolean verifyHost;

    /**
     * Copies the builder's values, so changing the builder's fields afterwards has no effect on
     * this client.
     */
    public HttpClient(Builder builder) {
        appId  = builder.appId;
        appMid  = builder.appMid;
        host  = builder.host;
        secretKey  = builder.secretKey;
        verifyHost  = builder.verifyHost;
        userAgent  = builder.userAgent;
        protocol  = builder.protocol;
        posixTime  = builder.posixTime;
    }

    /**
     * Wrapper interface needs to be implemented by each of HTTP request.
     */
    public interface HttpClientWrapper {
        /**
         * performRequest calls getMethod, getUrl, getHeaders, getBody and isVerifyHost once each,
         * in that order, before connecting; a null body means nothing is written.
         */
        String getBody() throws SOPException;
        Map<String, String> getHeaders() throws SOPException;
        Request.Method getMethod();
        String getUrl() throws SOPException;
        boolean isVerifyHost();
    }

    /**
     * Implementation of wrapper for getting survey list.
     */
    public static final class GetSurveyListWrapper implements HttpClientWrapper {

        public final HttpClient client;
        public final String path;

        /**
         * path is appended after host unchanged, so it must start with a slash, as PATH_GET_SURVEY
         * and PATH_GET_SYNC_SYRVEY do.
         */
        public GetSurveyListWrapper(HttpClient client, String path) {
            this.client = client;
            this.path = path;
        }

        @Override
        public Map<String, String> getHeaders() throws SOPException {
            // Only User-Agent is sent; the GET request carries its signature in the query string
            // rather than in a header.
            return new HashMap<String, String>(){{
                put(USER_AGENT, client.userAgent);
            }};
        }

        @Override
        public String getBody() {
            return null;
        }

        @Override
        public Request.Method getMethod() {
          return Request.Method.GET;
        }

        @Override
        public String getUrl() throws SOPException {
            // Four values go in, but Authentication.signParams skips keys starting with sop_, so
            // sop_ad_tracking travels in the URL unsigned. The signed string is built in key
            // order, for example app_id=A&app_mid=M&time=T, and sig is added only after signing so
            // it is not part of its own input.
            final HashMap<String, String> qparams;
            qparams = new HashMap<String, String>() {{
                put(KEY_APP_ID, client.appId);
                put(KEY_APP_MID, client.appMid);
                put(KEY_TIME, client.posixTime);
                put(KEY_SOP_AD_TRACKING, "1");
            }};
            qparams.put(KEY_SIG, Authentication.signParams(qparams, client.secretKey));
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append(client.protocol);
            sb.append(client.host);
            sb.append(path);

            // Build the URL-encoded query string.
            String queryString;
            if (qparams.isEmpty()) {
                queryString = "";
            } else {
                StringBuilder qs;
                qs = new StringBuilder("?");
                // HashMap iteration order is not fixed, so the query parameters may appear in any
                // order; the signature does not depend on it because signParams sorts its own
                // copy.
                for (Map.Entry<String, String> entry : qparams.entrySet()) {
                    try {
                        qs.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        qs.append("=");
                        // Every value must be non-null: a null appId, appMid or time makes
                        // toString throw NullPointerException here.
                        qs.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                        qs.append("&");
                    } catch (UnsupportedEncodingException e) {
                        throw new SOPException(e, "No encoder");
                    }
                }
                // Drops the trailing ampersand, turning ?a=1&b=2& into ?a=1&b=2.
                qs.deleteCharAt(qs.length() - 1);
                queryString = qs.toString();
            }
            sb.append(queryString);
            return sb.toString();
        }

        @Override
        public boolean isVerifyHost() {
            return client.verifyHost;
        }
    }

    /**
     * Implementation of wrapper for posting AdId.
     */
    public static final class PostAdIdWrapper implements HttpClientWrapper{

        public final String adid;
        public final HttpClient client;
        public final boolean isLimitAdTrackingEnabled;

        public PostAdIdWrapper(HttpClient client, String adid, boolean isLimitAdTrackingEnabled) {
            this.client = client;
            this.adid = adid;
            this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }

        @Override
        public Map<String, String> getHeaders() throws SOPException {
            // X-Sop-Sig is the HMAC of the exact text getBody returns; performRequest calls
            // getBody again to send the body, so both calls must serialize to the same string or
            // the header no longer matches the bytes sent.
            return new HashMap<String, String>(){{
                put(CONTENT_TYPE, APPLICATION_JSON);
                put(X_SOP_SIG, Authentication.hmacSha256(getBody(), client.secretKey));
                put(USER_AGENT, client.userAgent);
            }};
        }

        @Override
        public String getBody() {
            // The JSON object carries app_id, app_mid, time, identifier and the tracking flag;
            // unlike the GET request, nothing goes in the URL, and the header signature covers the
            // whole body.
            return new JSONObject(new HashMap<String, Object>(){{
                put(KEY_APP_ID, client.appId);
                put(KEY_APP_MID, client.appMid);
                put(KEY_TIME, client.posixTime);
                put(KEY_IDENTIFIER, adid);
                // Inverts the flag: a user with limit ad tracking on sends is_ad_tracking_enabled
                // false, and one with it off sends true.
                put(KEY_IS_AD_TRACKING_ENABLED, !isLimitAdTrackingEnabled);
            }}).toString();
        }

        @Override
        public Request.Method getMethod() {
            return Request.Method.POST;
        }

        @Override
        public String getUrl() {
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append(client.protocol);
            sb.append(client.host);
            sb.append(PATH_POST_ADID);
            return sb.toString();
        }

        @Override
        public boolean isVerifyHost() {
            return client.verifyHost;
        }
    }

    /**
     * Despite its name, each check asks the platform default X509 trust manager, fetched anew on
     * every call, and throws CertificateException when none can be obtained, so certificates are
     * judged against the system trust store.
     */
    public static class NoCheckTrustManager implements X509TrustManager {

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory tmf;
                tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates; the first X509TrustManager it offers is returned, or null if none.
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                return null;
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            X509TrustManager tm = platformTrustManager();
            if (tm == null) {
                throw new CertificateException("No default trust manager");
            }
            tm.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            X509TrustManager tm = platformTrustManager();
            if (tm == null) {
                throw new CertificateException("No default trust manager");
            }
            tm.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509TrustManager tm = platformTrustManager();
            if (tm == null) {
                // With no platform manager, reports no accepted issuers instead of throwing.
                return new X509Certificate[0];
            }
            return tm.getAcceptedIssuers();
        }
    }

    /**
     * A generic {@link android.os.AsyncTask} for fetching {@link HttpClient.HttpClientWrapper}.
     */
    public static class ClientTask extends AsyncTask<HttpClient.HttpClientWrapper, Void, TaskResult> {

        /**
         * Must be set through setCallback before the task finishes, since onPostExecute calls it
         * without a null check.
         */
        public Callback callback;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * Performs HTTP request with the method and url.
         * @param wrapper request details.
         * @return response of the request.
         */
        public Response performRequest(HttpClientWrapper wrapper)
                throws SOPException, SOPNetworkNotFoundException {

            // Prepare common vals.
            Request.Method method;
            method = wrapper.getMethod();
            String url;
            url = wrapper.getUrl();
            // A null URL is rejected with an unchecked exception, which doInBackground does not
            // catch.
            if (url == null) throw new IllegalStateException("url == null");
            Map<String, String> headers;
            headers = wrapper.getHeaders();
            String body;
            body = wrapper.getBody();
            boolean verifyHost;
            verifyHost = wrapper.isVerifyHost();
            SSLSocketFactory sslSocketFactory;
            // Stays null when verifyHost is true, leaving each connection with its default socket
            // factory.
            sslSocketFactory = null;

            // プラットフォーム既定の信頼証明検証を使うプログラムへの置き換え
            if (!verifyHost) {
                TrustManager[] noCheckTrustManager;
                // A fresh SSLContext is built for every request, with NoCheckTrustManager as its
                // only trust manager.
                noCheckTrustManager = new TrustManager[]{new HttpClient.NoCheckTrustManager()};
                SSLContext dummySslContext;
                try {
                    dummySslContext = SSLContext.getInstance("SSL");
                    dummySslContext.init(null, noCheckTrustManager, new SecureRandom());
                } catch (NoSuchAlgorithmException | KeyManagementException e) {
                    throw new SOPException(e, "Can't craete dummy trust manager");
                }
                sslSocketFactory = dummySslContext.getSocketFactory();
            }

            // Assertion
            if (url == null) throw new IllegalStateException("url == null");

            // GET Method
            if (method == Request.Method.GET) {
                HttpURLConnection conn;
                conn = null;
                InputStream instream;
                instream = null;

                Response response;
                response = null;
                try {
                    conn = Request.openConnection(Request.Method.GET, url);
                    // The factory only applies to HTTPS connections; a plain http URL, as chosen
                    // by useHttps(false), ignores it.
                    if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    }
                    // Headers must be set before getResponseCode, which sends the request; setting
                    // them on a connected HttpURLConnection throws IllegalStateException.
                    Request.applyHeaders(conn, headers);
                    int statusCode;
                    statusCode= conn.getResponseCode();
                    // 2xx replies are read from the input stream and others from the error stream;
                    // getErrorStream can return null when there is no error body, so an empty
                    // stream keeps the reading loop uniform.
                    if (200 <= statusCode && statusCode < 300) {
                        instream = conn.getInputStream();
                    } else {
                        instream = conn.getErrorStream();
                    }
                    if (instream == null) {
                        instream = new ByteArrayInputStream(new byte[0]);
                    }
                    BufferedReader br;
                    br = new BufferedReader(new InputStreamReader(instream));
                    StringBuilder sb;
                    sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a body sent as two lines, { and }, is stored
                    // as {}.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    response = new Response(statusCode, sb.toString());
                } catch (IOException e) {
                    // Any I/O failure, from a connect timeout to a broken read, is reported as
                    // SOPNetworkNotFoundException with no cause attached.
                    throw new SOPNetworkNotFoundException();
                } finally {
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException e) {
                            throw new SOPException(e, "closing stream error");
                        }
                    }
                    if (conn != null) {
                        // disconnect runs whether the request succeeded or not, after the stream
                        // is closed.
                        conn.disconnect();
                    }
                }
                return response;
            }

            // POST Method
            if (method == Request.Method.POST) {
                HttpURLConnection conn;
                // Opened outside the try, so a SOPException from openConnection leaves directly
                // with nothing to clean up.
                conn = Request.openConnection(Request.Method.POST, url);
                InputStream instream;
                instream = null;
                OutputStream outstream;
                outstream = null;
                Response response;
                response = null;
                try {
                    if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    }
                    Request.applyHeaders(conn, headers);
                    // Must precede getOutputStream, which HttpURLConnection refuses otherwise;
                    // with a null body nothing is written and the request goes out with no body.
                    conn.setDoOutput(true);
                    if (body != null) {
                        outstream = conn.getOutputStream();
                        outstream.write(body.getBytes("UTF-8"));
                        outstream.flush();
                        outstream.close();
                    }
                    int statusCode;
                    // getResponseCode completes the exchange; status handling, stream choice and
                    // reading then match the GET branch.
                    statusCode= conn.getResponseCode();
                    if (200 <= statusCode && statusCode < 300) {
                        instream = conn.getInputStream();
                    } else {
                        instream = conn.getErrorStream();
                    }
                    if (instream == null) {
                        instream = new ByteArrayInputStream(new byte[0]);
                    }
                    BufferedReader br;
                    br = new BufferedReader(new InputStreamReader(instream));
                    StringBuilder sb;
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    response = new Response(statusCode, sb.toString());
                } catch (IOException e) {
                    throw new SOPNetworkNotFoundException();
                } finally {
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException e) {
                            throw new SOPException(e, "closing stream error");
                        }
                    }
                    if (outstream != null) {
                        try {
                            outstream.close();
                        } catch (IOException e) {
                            throw new SOPException(e, "closing stream error");
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return response;
            }

            return null;
        }

        @Override
        public HttpClient.TaskResult doInBackground(HttpClient.HttpClientWrapper... httpClientWrappers) {
            HttpClient.HttpClientWrapper wrapper;
            // Only the first wrapper is used; further arguments to execute are ignored.
            wrapper = httpClientWrappers[0];
            Response response;
            response = null;
            Throwable throwable;
            throwable = null;
            try {
                response = performRequest(wrapper);
            } catch (SOPException | SOPNetworkNotFoundException e) {
                // Only these two exception types are stored for the callback; unchecked ones, such
                // as the null-URL IllegalStateException, propagate out of the task.
                throwable = e;
            }
            return new TaskResult(response, throwable);
        }

        @Override
        public void onPostExecute(TaskResult taskResult) {
            boolean isSuccessful;
            // Success needs a response, no throwable and a status of exactly 200; a 201, or a 200
            // whose envelope TaskResult rejected, goes to onFailure with the response still
            // attached.
            if (taskResult.response != null && taskResult.throwable == null) {
                isSuccessful = taskResult.response.getStatusCode() == 200;
            } else {
                isSuccessful = false;
            }

            if (isSuccessful) {
                callback.onSuccess(taskResult.response);
            } else {
                callback.onFailure(taskResult.response, taskResult.throwable);
            }
        }
    }

    /**
     * Pairs a response with an error, deriving the error itself for a clean 200 reply.
     */
    public static final class TaskResult {

        public final Response response;
        public final Throwable throwable;

        public TaskResult(Response response, Throwable throwable) {
            this.response = response;
            // A 200 with no prior error is checked as JSON: {"meta":{"code":0},"data":[]} passes
            // with a null throwable, {"meta":{}} yields SOPException Invalid response, and a body
            // without a meta object yields the JSONException.
            if (response != null && response.getStatusCode() == 200 && throwable == null) {
                JSONObject jobj = null;
                Throwable t;

                try {
                    jobj = new JSONObject(response.getRawBody());
                    JSONObject meta = jobj.getJSONObject("meta");
                    if (meta.has("code") && jobj.has("data")) {
                        t = null;
                    } else {
                        t = new SOPException("Invalid response");
                    }
                } catch (JSONException e) {
                    t = e;
                }
                this.throwable = t;
            } else {
                // Any other case keeps the throwable given, which may be null, as for a non-200
                // reply.
                this.throwable = throwable;
            }
        }
    }

    /**
     * appId, appMid, host and secretKey have no defaults and are set through the public fields;
     * verifyHost starts true and the protocol https.
     */
    public static class Builder {
        public String appId;
        public String appMid;
        public String host;
        public String posixTime;
        public String protocol;
        public String secretKey;
        public String userAgent;
        public boolean verifyHost;
        public Builder() {
            verifyHost = true;
            userAgent = "sop-android-sdk";
            protocol = "https://";
            // Milliseconds divided by 1000 with integer division, so 1234567 ms becomes the text
            // 1234.
            posixTime = System.currentTimeMillis() / 1000L + "";
        }
        /**
         * Toggles protocol between HTTPS and HTTP.
         * @param flag if true, https:// will be used.
         * @return builder.
         */
        public Builder useHttps(boolean flag) {
            // Sets the prefix placed before host in every URL; the returned builder allows
            // chaining.
            if (flag) {
                protocol = HTTPS;
            } else {
                protocol = HTTP;
            }
            return this;
        }
    }
}
