/*
 * Declares the panel site endpoints as a Retrofit interface, which
 * ServiceGenerator.createPanelsiteService turns into an implementation bound to the configured
 * base URL. Each method only builds a Call; nothing is sent until the caller enqueues or executes
 * it, and a Call runs once. Logged-in endpoints take the token in the X-PN-API-ACCESS-TOKEN
 * header, while the step-by-step signup endpoints take a session id in X-PN-API-SID. Map bodies
 * become JSON objects through the Gson converter, and their keys are sent exactly as given because
 * the field naming policy renames fields, not map keys.
 */
package com.lorlezo.mobile.api;

import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.BaseResponse;
import com.lorlezo.mobile.api.res.ZenvitecUser;
import com.lorlezo.mobile.api.res.GetPointExchangeCash;
import com.lorlezo.mobile.api.res.MobileVerification;
import com.lorlezo.mobile.api.res.NotificationData;
import com.lorlezo.mobile.api.res.PanelSurveyList;
import com.lorlezo.mobile.api.res.PanelnowSignup;
import com.lorlezo.mobile.api.res.Questions;
import com.lorlezo.mobile.api.res.SignUpCheck;
import com.lorlezo.mobile.api.res.SubsciptionSetting;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.RentelixGetPointExchangePaypal;
import com.lorlezo.mobile.api.res.RentelixGetPointExchangePulsa;
import com.lorlezo.mobile.api.res.RentelixLocaleAvailable;
import com.lorlezo.mobile.api.res.RentelixPointExchange;
import com.lorlezo.mobile.api.res.RentelixPointHistory;
import com.lorlezo.mobile.api.res.RentelixPointProfiling;
import com.lorlezo.mobile.api.res.RentelixPointUserAgreement;
import com.lorlezo.mobile.api.res.RentelixPostPointExchangePaypal;
import com.lorlezo.mobile.api.res.RentelixPostPointExchangePulsa;
import com.lorlezo.mobile.api.res.RentelixSignup;
import com.lorlezo.mobile.api.res.RentelixSopSignatureSurveyList;
import com.lorlezo.mobile.api.res.RentelixTermOfUse;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PanelsiteService {

    /**
     * Sent with no body; the header token is the only input.
     */
    @DELETE("mobile_api/v1/auth/access_token")
    Call<RentelixAuthAccessToken> deleteAuthAccessToken(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @HTTP(method = "DELETE", path = "mobile_api/v1/user/push_notification/token", hasBody = true)
    Call<UserPushNotificationToken> deleteUserPushNotificationToken(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    /**
     * GET and POST share this path; the POST variant below carries a string map in its body.
     */
    @GET("mobile_api/v1/third_party/zenvitec/user")
    Call<ZenvitecUser> getZenvitecUser(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/locale/available")
    Call<RentelixLocaleAvailable> getLocaleAvailable();

    /**
     * A leading slash resolves against the host root and drops any path in the base URL, while
     * paths without one are appended to the base URL's path; the two styles agree only when the
     * base URL has no path. A null from is left out of the query string.
     */
    @GET("/mobile_api/v1/notification")
    Call<NotificationData> getNotificationData(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Query(value = "from") String from);

    @GET("mobile_api/v1/point/exchange")
    Call<RentelixPointExchange> getPointExchange(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("/mobile_api/v1/point/exchange/cash")
    Call<GetPointExchangeCash> getPointExchangeCash(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    /**
     * Typed as Base, so only the fields Base declares are read from the response.
     */
    @GET("/mobile_api/v1/point/exchange/donation")
    Call<Base> getPointExchangeDonation(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("/mobile_api/v1/point/exchange/interpark")
    Call<Base> getPointExchangeInterpark(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/point/exchange/paypal")
    Call<RentelixGetPointExchangePaypal> getPointExchangePaypal(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/point/exchange/pulsa")
    Call<RentelixGetPointExchangePulsa> getPointExchangePulsa(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/point/agreement")
    Call<RentelixPointUserAgreement> getPointForAgreementSurveys(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/point/history")
    Call<RentelixPointHistory> getPointHistory(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/point/profiling")
    Call<RentelixPointProfiling> getPointProfiling(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("/mobile_api/v1/support/faq")
    Call<Questions> getQuestions(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    /**
     * Takes no token, since it is used before an account exists.
     */
    @GET("mobile_api/v1/signup/mobile_number")
    Call<MobileVerification> getSignupMobileNumber();

    @GET("mobile_api/v1/sop_signature/survey_list")
    Call<RentelixSopSignatureSurveyList> getSopSignatureSurveyList(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    /**
     * The generic wrapper type is read from this signature, so Gson builds a BaseResponse whose
     * payload is a PanelSurveyList.
     */
    @GET("/mobile_api/v1/survey_list")
    Call<BaseResponse<PanelSurveyList>> getSsiSurveyList(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("/mobile_api/v1/subscription_setting")
    Call<SubsciptionSetting> getSubscriptionSetting(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/terms_of_use")
    Call<RentelixTermOfUse> getTermOfUse(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("/mobile_api/v1/notification/history")
    Call<NotificationData> getTimeStamp(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    @GET("mobile_api/v1/user")
    Call<RentelixUser> getUser(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    /**
     * Login without a token; the returned RentelixAuthAccessToken supplies the value that later
     * requests send in the token header.
     */
    @POST("mobile_api/v1/auth/access_token")
    Call<RentelixAuthAccessToken> postAuthAccessToken(@Body Map<String, String> body);

    /**
     * The Content-Type header is declared on the method, so the request does not depend on the
     * converter to set it.
     */
    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/auth/access_token/facebook")
    Call<RentelixAuthAccessToken> postAuthAccessTokenFacebook(@Body Map<String, String> body);

    @POST("mobile_api/v1/auth/access_token/google")
    Call<RentelixAuthAccessToken> postAuthAccessTokenGoogle(@Body Map<String, String> body);

    /**
     * Exchanges the current token, passed as a header, for a new RentelixAuthAccessToken. There is
     * no request body.
     */
    @POST("mobile_api/v1/auth/access_token/regenerate")
    Call<RentelixAuthAccessToken> postAuthAccessTokenRegenerate(@Header("X-PN-API-ACCESS-TOKEN") String accessToken);

    /**
     * The raw Map is serialized from its runtime contents, so its values need not be strings.
     */
    @POST("/mobile_api/v1/auth/reauthenticate")
    Call<Base> postAuthReauthenticate(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/auth/reauthenticate/facebook")
    Call<Base> postAuthReauthenticateFacebook(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, String> body);

    @POST("mobile_api/v1/third_party/zenvitec/user")
    Call<ZenvitecUser> postZenvitecUser(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, String> body);

    /**
     * The login id goes in the URL query string, not in a body, even though this is a POST.
     */
    @POST("/panelnow_api/v1/validation/login_id")
    Call<SignUpCheck> postCheckLoginId(@Query("login_id") String loginId);

    @POST("/panelnow_api/v1/validation/password")
    Call<SignUpCheck> postCheckPassword(@Query("login_id") String loginId, @Query("password") String password);

    @POST("mobile_api/v1//debug/logging/info")
    Call<Base> postDebugLoggingInfo(@Body Map<String, String> body);

    /**
     * Cash, donation and interpark each have a plain path and a separate check path, and every one
     * of them takes the token header and an untyped map.
     */
    @POST("/mobile_api/v1/point/exchange/cash")
    Call<Base> postPointExchangeCash(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @POST("/mobile_api/v1/point/exchange/cash/check")
    Call<Base> postPointExchangeCashCheck(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @POST("/mobile_api/v1/point/exchange/donation")
    Call<Base> postPointExchangeDonation(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @POST("/mobile_api/v1/point/exchange/donation/check")
    Call<Base> postPointExchangeDonationCheck(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @POST("/mobile_api/v1/point/exchange/interpark")
    Call<Base> postPointExchangeInterpark(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @POST("/mobile_api/v1/point/exchange/interpark/check")
    Call<Base> postPointExchangeInterparkCheck(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    /**
     * The paypal and pulsa exchanges take string-only maps and return their own response types
     * instead of Base.
     */
    @POST("mobile_api/v1/point/exchange/paypal")
    Call<RentelixPostPointExchangePaypal> postPointExchangePaypal(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, String> body);

    @POST("mobile_api/v1/point/exchange/pulsa")
    Call<RentelixPostPointExchangePulsa> postPointExchangePulsa(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, String> body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/signup")
    Call<RentelixSignup> postSignup(@Body Map<String, String> body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/signup/confirmation_key")
    Call<RentelixSignup> postSignupConfirmationKey(@Body Map<String, String> body);

    /**
     * The email, mobile number and profile signup steps are keyed by the session id header instead
     * of an access token; the PUT methods below reuse the email and mobile number paths.
     */
    @POST("mobile_api/v1/signup/email")
    Call<PanelnowSignup> postSignupEmail(@Header("X-PN-API-SID") String sid, @Body Map body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/signup/facebook")
    Call<RentelixSignup> postSignupFacebook(@Body Map<String, String> body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/signup/google")
    Call<RentelixSignup> postSignupGoogle(@Body Map<String, String> body);

    @POST("mobile_api/v1/signup/mobile_number")
    Call<PanelnowSignup> postSignupMobileNumber(@Header("X-PN-API-SID") String sid, @Body Map body);

    @POST("mobile_api/v1/signup/profile")
    Call<PanelnowSignup> postSignupProfile(@Header("X-PN-API-SID") String sid, @Body Map body);

    /**
     * Map<String, Object> lets the body carry non-string values such as booleans or nested maps.
     */
    @POST("/mobile_api/v1/subscription_setting")
    Call<SubsciptionSetting> postSubscriptionSetting(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, Object> body);

    @POST("mobile_api/v1/terms_of_use")
    Call<RentelixTermOfUse> postTermOfUse(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map<String, String> body);

    @Headers({"Content-Type:application/json"})
    @POST("mobile_api/v1/user/push_notification/token")
    Call<UserPushNotificationToken> postUserPushNotificationToken(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    @PUT("mobile_api/v1/signup/email")
    Call<PanelnowSignup> putSignupEmail(@Header("X-PN-API-SID") String sid, @Body Map body);

    @PUT("mobile_api/v1/signup/mobile_number")
    Call<PanelnowSignup> putSignupMobileNumber(@Header("X-PN-API-SID") String sid, @Body Map body);

    @Headers({"Content-Type:application/json"})
    @PUT("mobile_api/v1/user")
    Call<RentelixUser> putUser(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body Map body);

    /**
     * MultipartBody is a RequestBody, which Retrofit sends as-is without Gson, so the caller
     * builds the parts and boundary.
     */
    @POST("/mobile_api/v1/support/inquiry")
    Call<Base> sendInquiry(@Header("X-PN-API-ACCESS-TOKEN") String accessToken, @Body MultipartBody body);

}
