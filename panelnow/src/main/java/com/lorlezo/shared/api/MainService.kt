/*
 * Describes the app's server API for Retrofit, which builds the implementation from the
 * annotations. Each call's verb and path, its @Query, @Path and @Header values and its @Body map
 * become one HTTP request, and the reply is converted into the typed BaseResponse. Endpoints cover
 * sign-in and verification codes, password reset and reactivation, profile and account changes,
 * point exchange, quick polls, check-in, home notifications and alerts, messages, events, surveys
 * and the lucky draw. Several resources are reached by more than one method that differ only in
 * verb, such as check-in, survey respondents, notification settings and the lucky draw.
 */
package com.lorlezo.shared.api

import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.CaptchaToken
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.data.EventURL
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.data.FAQ
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.GeneralInfo
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.data.InquiryResp
import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.data.InvitationInfo
import com.lorlezo.shared.data.LastFinishedTime
import com.lorlezo.shared.data.LuckyDraw
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.data.NotificationItem
import com.lorlezo.shared.data.OngoingEvent
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.data.PointHistory
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.data.QuickpollResult
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.data.SurveySet
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.data.WinnerAnnouncement
import com.lorlezo.shared.data.WithdrawReason
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service; every method is suspend, so calls must come from a coroutine, and each result
 * arrives wrapped in BaseResponse. Paths starting with "/" resolve from the host root and drop any
 * path on the base URL; paths without it are appended to the base URL's path. Wildcards are
 * suppressed: Retrofit refuses a Map<String, Any?> body or query map compiled as Map<String, ?>.
 */
@JvmSuppressWildcards
interface MainService {

    /**
     * There is no leading slash, so the route joins the base URL's path. With a base path of
     * /api/, this posts to /api/shared/sign-in/email-password, while the rooted /shared/... routes
     * skip /api/.
     */
    @POST("shared/sign-in/email-password")
    suspend fun loginByEmail(@Body requestJson: Map<String, Any?>): BaseResponse<SignInResult>

    /**
     * The mobile sign-in routes have no shared/ prefix and are relative. The body map's values are
     * non-null here, unlike in loginByEmail.
     */
    @POST("sign-in/mobile-password")
    suspend fun loginByMobile(@Body requestJson: Map<String, Any>): BaseResponse<SignInResult>

    @GET("/shared/exchange/items")
    suspend fun getExchangeItems(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("locale") locale: String
    ): BaseResponse<List<ExchangeItem>>


    @GET("/shared/exchange/orders")
    suspend fun getExchangeHistories(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("start_date") date: String?
    ): BaseResponse<List<Order>>

    /**
     * Uses the same rooted item route as getExchangeItems, plus the item_id segment filled from
     * itemID; locale is still required.
     */
    @GET("/shared/exchange/items/{item_id}")
    suspend fun getSpecificExchangeMethod(
        @Path("item_id") itemID: String,
        @Query("locale") locale: String
    ): BaseResponse<ExchangeItem>

    @Headers("Reauth-Control:true")
    @POST("/shared/exchange/orders")
    suspend fun exchangeOrder(@Body requestJson: Map<String, Any?>): BaseResponse<Order>

    @POST("/shared/validation/user-name")
    suspend fun checkUsername(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/shared/my-inviter")
    suspend fun postMyInviter(@Body requestJson: Map<String, String>): BaseResponse<InvitationInfo>

    @POST("/shared/user-app-push-tokens")
    suspend fun postPushToken(@Body requestJson: Map<String, String>): BaseResponse<String>

    @GET("/shared/my-invitation-info")
    suspend fun getMyInvitationInfo(): BaseResponse<InvitationInfo>

    @POST("/shared/user/policy-agreements")
    suspend fun agreeNewPolicy(@Body requestJson: Map<String, String>): BaseResponse<String>

    @GET("/shared/user/intage-respondent")
    suspend fun getAdTarget(): BaseResponse<IntageRespondent>

    @PATCH("/shared/user/intage-respondent")
    suspend fun updateAdTarget(@Body requestJson: Map<String, String>): BaseResponse<IntageRespondent>

    @GET("/shared/user/activity/survey-participation-histories")
    suspend fun getSurveyParticipationHistory(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<SurveyParticipationHistory>>

    @POST("/shared/google-captcha-enterprise-validate")
    suspend fun reCaptchaValidate(@Body requestJson: Map<String, Any?>): BaseResponse<CaptchaToken>

    /**
     * The password-reset code checks, here and in verifyEmailCode, answer with a SignInResult
     * rather than a plain string.
     */
    @POST("/shared/password-reset/mobile-verification-code-authorization")
    suspend fun verifyCode(@Body requestJson: Map<String, String>): BaseResponse<SignInResult>

    @POST("/shared/password-reset/verify-email")
    suspend fun verifyEmailCode(@Body requestJson: Map<String, String>): BaseResponse<SignInResult>

    @POST("/shared/sign-in/email-verification-code")
    suspend fun verifyCodeForEmailLogin(@Body requestJson: Map<String, Any?>): BaseResponse<SignInResult>

    /**
     * Like the other mobile routes, this one is relative, so it resolves under the base URL's
     * path.
     */
    @POST("sign-in/mobile-verification-code")
    suspend fun verifyCodeForMobileLogin(@Body requestJson: Map<String, Any?>): BaseResponse<SignInResult>

    @POST("/shared/sign-in/verification-code/email")
    suspend fun getCodeForEmailLogin(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("sign-in/verification-code/mobile")
    suspend fun getCodeForMobileLogin(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/shared/user/update-email/verification-code")
    suspend fun getCodeForUpdateEmail(@Body requestJson: Map<String, String>): BaseResponse<String>

    /**
     * Targets the same rooted path as sendEmailCode; the only difference is the caller-supplied
     * x-api-version header.
     */
    @POST("/shared/verification-code/email")
    suspend fun getCodeForUpdateEmailV2(
        @Header("x-api-version") version: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<String>

    /**
     * The path is relative under user/, and the request carries the same fixed Reauth-Control
     * header as exchangeOrder.
     */
    @Headers("Reauth-Control:true")
    @PATCH("user/account/sensitive-info")
    suspend fun updateUserSensitiveInfo(@Body requestJson: Map<String, Any?>): BaseResponse<Any>

    /**
     * Typed Any?, so the payload keeps whatever shape the converter produces, and callers must
     * cast it themselves.
     */
    @GET("user/account/info")
    suspend fun getUserInfo(): BaseResponse<Any?>

    /**
     * Rooted at /user rather than /shared, so this route ignores the base URL's path.
     */
    @GET("/user/linked-3rd-accounts")
    suspend fun getLinkedAccount(): BaseResponse<List<String>>

    @POST("/user/account/mobile/get-code")
    suspend fun getCodeForUpdateMobile(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/user/account/mobile/verify-code")
    suspend fun verifyCodeForUpdateMobile(@Body requestJson: Map<String, String>): BaseResponse<String>

    @GET("/shared/faqs")
    suspend fun getFAQs(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<FAQ>>

    @POST("/shared/inquiries")
    suspend fun postInquiry(@Body requestJson: Map<String, Any?>): BaseResponse<InquiryResp>

    /**
     * This password-reset code request is relative to the base URL's path, unlike verifyCode's
     * rooted /shared route.
     */
    @POST("password-reset/verification-code/mobile")
    suspend fun getCode(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("verification-code/mobile")
    suspend fun getPNCode(@Body requestJson: Map<String, String>): BaseResponse<String>

    /**
     * Resolves under the base URL's path, whereas sendEmailCode posts to the rooted
     * /shared/verification-code/email.
     */
    @POST("verification-code/email")
    suspend fun sendPNEmailCode(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/shared/verification-code/email")
    suspend fun sendEmailCode(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/shared/quickpolls")
    suspend fun createQuickpoll(@Body requestJson: Map<String, Any?>): BaseResponse<String>

    @GET("/shared/today-quickpoll")
    suspend fun getTodaysQuickpoll(@Query("locale") locale: String): BaseResponse<Quickpoll>

    @GET("/shared/quickpoll-categories")
    suspend fun getQuickpollCategories(@Query("locale") locale: String): BaseResponse<List<QuickpollCategory>>

    @GET("shared/quickpolls")
    suspend fun getQuickpollList(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<Quickpoll>>

    @GET("/shared/quickpolls/{quickpoll_id}")
    suspend fun getQuickpollDetail(
        @Path("quickpoll_id") quickpollID: String,
        @Query("locale") locale: String
    ): BaseResponse<Quickpoll>

    @GET("/shared/quickpolls/{quickpoll_id}/choices")
    suspend fun getQuickpollChoices(
        @Path("quickpoll_id") quickpollID: String,
        @Query("locale") locale: String
    ): BaseResponse<List<QuickpollChoice>>

    /**
     * Posts the body map to the respondents subresource of the poll named by quickpollID.
     */
    @POST("/shared/quickpolls/{quickpoll_id}/respondents")
    suspend fun postQuickpollChoice(
        @Path("quickpoll_id") quickpollID: String,
        @Body requestJson: Map<String, Any?>
    ): BaseResponse<String>

    @GET("/shared/quickpolls/{quickpoll_id}/result")
    suspend fun getQuickpollResult(
        @Path("quickpoll_id") quickpollID: String,
        @Query("locale") locale: String
    ): BaseResponse<QuickpollResult>

    @POST("/shared/check-in")
    suspend fun check(): BaseResponse<CheckInData>

    @GET("/shared/check-in")
    suspend fun getCheckInData(): BaseResponse<CheckInData>

    @GET("/shared/home-notifications")
    suspend fun getHomeNotification(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<HomeNotification>>

    @PATCH("/shared/home-notifications/{home_notification_id}")
    suspend fun readHomeNotification(@Path("home_notification_id") homeNotificationID: String): BaseResponse<String>

    @DELETE("/shared/home-notifications/{home_notification_id}")
    suspend fun deleteHomeNotification(@Path("home_notification_id") homeNotificationID: String): BaseResponse<String>

    @GET("/shared/my-messages")
    suspend fun getMyMessages(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<Message>>

    @GET("/shared/my-messages/{my_message_id}")
    suspend fun getMyMessageContent(
        @Path("my_message_id") messageID: String
    ): BaseResponse<Message>

    @GET("/shared/home-alerts")
    suspend fun getHomeAlert(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<Alert>>


    /**
     * Unlike readHomeNotification, this PATCH sends a body map alongside the ID.
     */
    @PATCH("/shared/home-alerts/{id}")
    suspend fun readHomeAlert(
        @Path("id") id: String,
        @Body requestJson: Map<String, Any?>
    ): BaseResponse<String>

    @GET("/shared/winning-announcements")
    suspend fun getWinnerAnnouncements(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<Event>>

    /**
     * from_app is an Int query rather than a boolean, and locale is required here.
     */
    @GET("/shared/winning-announcements/{winning_announcement_id}")
    suspend fun getWinnerAnnouncementDetail(
        @Path("winning_announcement_id") eventId: String,
        @Query("from_app") fromApp: Int,
        @Query("locale") locale: String
    ): BaseResponse<WinnerAnnouncement>

    @GET("/shared/ongoing-events")
    suspend fun getOngoingEvents(
        @QueryMap params: Map<String, Any?>
    ): BaseResponse<List<Event>>

    /**
     * locale is nullable here, so a null value omits the parameter, unlike in
     * getWinnerAnnouncementDetail.
     */
    @GET("/shared/ongoing-events/{ongoing_event_id}")
    suspend fun getOngoingEventDetail(
        @Path("ongoing_event_id") eventId: String,
        @Query("from_app") fromApp: Int,
        @Query("locale") locale: String?
    ): BaseResponse<OngoingEvent>

    /**
     * Posts an empty body to the same path that getOngoingEventDetail reads, and returns an
     * EventURL.
     */
    @POST("/shared/ongoing-events/{ongoing_event_id}")
    suspend fun participateEvent(
        @Path("ongoing_event_id") ongoingEventId: String
    ): BaseResponse<EventURL>

    @POST("/shared/user-device-ad-identifier")
    suspend fun postADID(@Body requestJson: Map<String, String>): BaseResponse<String>

    @GET("/shared/surveys")
    suspend fun getSurveyList(): BaseResponse<SurveySet>

    /**
     * This is the only survey list route without a leading slash, so it resolves under the base
     * URL's path.
     */
    @GET("retention-surveys")
    suspend fun getRetentionSurveyList(): BaseResponse<List<Survey>>

    @GET("/shared/sync-surveys")
    suspend fun getSyncSurveyList(): BaseResponse<List<Survey>>

    /**
     * This POST, the PATCH in initSurvey and the DELETE in deleteSurvey all target one respondent
     * path and differ only by verb.
     */
    @POST("/shared/surveys/{survey_id}/respondent")
    suspend fun postInitSurvey(
        @Path("survey_id") id: String,
        @Body requestJson: Map<String, Any?>
    ): BaseResponse<String>

    @PATCH("/shared/surveys/{survey_id}/respondent")
    suspend fun initSurvey(
        @Path("survey_id") id: String,
        @Body requestJson: Map<String, Any?>
    ): BaseResponse<String>

    @POST("/shared/notification-clicked-tracking")
    suspend fun trackPushEvent(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/shared/user-re-auth")
    suspend fun sharedReAuth(@Body requestJson: Map<String, String>): BaseResponse<Token>

    /**
     * Lists the entries; sharedTurnOffNotification adds one with POST, and
     * sharedTurnOnNotification removes one by its id with DELETE.
     */
    @GET("/shared/user/notify-off-setting")
    suspend fun sharedGetNotificationSetting(): BaseResponse<List<NotificationItem>>

    /**
     * All four queries are non-null, so unlike getExchangeHistories this call always sends a
     * start_date and an occupied_type.
     */
    @GET("/shared/user/activity/point-histories")
    suspend fun sharedGetPointHistory(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("start_date") date: String,
        @Query("occupied_type") type: String
    ): BaseResponse<List<PointHistory>>

    @POST("/shared/user/notify-off-setting")
    suspend fun sharedTurnOffNotification(@Body requestJson: Map<String, String>): BaseResponse<NotificationItem>

    @DELETE("/shared/user/notify-off-setting/{id}")
    suspend fun sharedTurnOnNotification(@Path("id") id: String): BaseResponse<String>

    /**
     * The token is passed per call in the x-authorization header; reactivate takes its token the
     * same way.
     */
    @POST("/shared/user/password")
    suspend fun reset(
        @Header("x-authorization") token: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<String>

    @POST("/shared/user-activation")
    suspend fun reactivate(
        @Header("x-authorization") tokenPayload: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<Token>


    /**
     * Sent as an ordinary string-map body, not a multipart upload; the reply is a FileName.
     */
    @POST("/shared/upload-file")
    suspend fun uploadFile(@Body params: Map<String, String>): BaseResponse<FileName>

    @PATCH("/shared/user/general/info")
    suspend fun updateUserInfo(@Body params: Map<String, Any?>): BaseResponse<GeneralInfo>


    @GET("/shared/withdraw-reasons")
    suspend fun getWithdrawReasons(): BaseResponse<List<WithdrawReason>>


    /**
     * Account withdrawal uses PATCH with a body map, not DELETE.
     */
    @PATCH("/shared/withdraw-account")
    suspend fun deleteAccount(@Body params: Map<String, Any?>): BaseResponse<String>


    /**
     * This GET and the POST in drawTicket use the same path, and both return a LuckyDraw.
     */
    @GET("/shared/lucky-draw")
    suspend fun getLuckyDraw(): BaseResponse<LuckyDraw>

    @POST("/shared/lucky-draw")
    suspend fun drawTicket(): BaseResponse<LuckyDraw>

    @DELETE("/shared/surveys/{survey_id}/respondent")
    suspend fun deleteSurvey(@Path("survey_id") id: String): BaseResponse<String>

    @GET("/shared/last-finished-expense-survey-time")
    suspend fun getLastFinishedExpenseSurveyTime(): BaseResponse<LastFinishedTime>

}
