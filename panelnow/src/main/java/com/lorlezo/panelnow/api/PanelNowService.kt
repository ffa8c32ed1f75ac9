package com.lorlezo.panelnow.api

import com.lorlezo.panelnow.data.Bank
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.Count
import com.lorlezo.panelnow.data.Friend
import com.lorlezo.panelnow.data.IdentificationParams
import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.panelnow.data.UserCommentEnable
import com.lorlezo.panelnow.data.ZenvitecUser
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.data.Token
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The Panel Now routes beside MainService: suspend calls, each result wrapped in BaseResponse.
 * None starts with "/shared", so UrlInterceptor puts the service segment in front of each.
 * Wildcards are suppressed: Retrofit refuses a body type such as Map<String, ? extends Object>.
 */
@JvmSuppressWildcards
interface PanelNowService {

    @POST("sign-in/kakao")
    suspend fun kakaoLogin(@Body requestJson: Map<String, Any?>): BaseResponse<SignInResult>

    @POST("sign-in/facebook")
    suspend fun facebookLogin(@Body requestJson: Map<String, Any?>): BaseResponse<SignInResult>

    @POST("sign-up")
    suspend fun signUp(@Body requestJson: Map<String, Any?>): BaseResponse<Token>

    /**
     * The navigation sign-up: the account comes from the mobile identification token alone.
     */
    @POST("sign-up/app")
    suspend fun appSignUp(@Body requestJson: Map<String, Any?>): BaseResponse<Token>

    @GET("/mobile-identification/parameters")
    suspend fun getIdentificationParameters(@Query("service_type") serviceType: String): BaseResponse<IdentificationParams>

    @POST("/mobile-identification")
    suspend fun postMobileIdentification(@Body requestJson: Map<String, String>): BaseResponse<IdentificationToken>

    /**
     * A signed-in account that lacks required data: the token is passed per call in the
     * x-authorization header.
     */
    @POST("/user/mobile-identification")
    suspend fun mobileIdentification(
        @Header("x-authorization") token: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<IdentificationToken>

    /**
     * Sends a verification code by SMS to the identified mobile; meta.code 200000 when sent.
     */
    @POST("/mobile-identification/verification-code")
    suspend fun mobileIdentification(@Body requestJson: Map<String, Any>): BaseResponse<Any>

    @POST("/mobile-identification/verification-code/confirmation")
    suspend fun mobileIdentificationVerificationCodeConfirmation(
        @Body requestJson: Map<String, Any>
    ): BaseResponse<IdentificationToken>

    @POST("/user/linked-3rd-accounts/kakao")
    suspend fun bindKakao(@Body requestJson: Map<String, Any?>): BaseResponse<String>

    @POST("/user/linked-3rd-accounts/facebook")
    suspend fun bindFacebook(@Body requestJson: Map<String, String>): BaseResponse<String>

    @POST("/user/notification-setting")
    suspend fun initNotificationSetting(@Body requestJson: Map<String, Boolean>): BaseResponse<String>

    @GET("/banks")
    suspend fun getBanks(): BaseResponse<List<Bank>>

    @GET("/my-friends")
    suspend fun getMyFriends(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<Friend>>

    /**
     * GET reads today's count of rewarded ads played; the POST below on the same path adds one.
     */
    @GET("/admob-ads/play-count")
    suspend fun getPlayAdmobAdsCount(): BaseResponse<Count>

    @POST("/admob-ads/play-count")
    suspend fun postPlayAdmobAdsCount(): BaseResponse<String>

    @GET("/zenvitec/user")
    suspend fun getZenvitecUser(): BaseResponse<ZenvitecUser>

    @POST("/zenvitec/user")
    suspend fun postZenvitecUser(@Body requestJson: Map<String, String>): BaseResponse<Any>

    @GET("/user/comment-enable")
    suspend fun getUserCommentEnable(): BaseResponse<UserCommentEnable>

    @GET("/quickpolls/{quickpoll_id}/comments")
    suspend fun getQuickpollComment(
        @Path("quickpoll_id") quickpollID: String,
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<Comment>>

    @GET("/quickpolls/{quickpoll_id}/best-comments")
    suspend fun getQuickpollBestComment(
        @Path("quickpoll_id") quickpollID: String,
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<Comment>>

    @POST("/quickpolls/{quickpoll_id}/comments")
    suspend fun postComment(
        @Path("quickpoll_id") quickpollID: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<Comment>

    /**
     * The body {"status": "DELETED"} marks the comment deleted; the reply is the comment as it
     * now stands.
     */
    @PATCH("/quickpolls/{quickpoll_id}/comments/{comment_id}")
    suspend fun deleteComment(
        @Path("quickpoll_id") quickpollID: String,
        @Path("comment_id") commentID: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<Comment>

    /**
     * POST likes the comment; the DELETE below on the same path takes the like back.
     */
    @POST("/quickpolls/{quickpoll_id}/comments/{comment_id}/like")
    suspend fun likeComment(
        @Path("quickpoll_id") quickpollID: String,
        @Path("comment_id") commentID: String
    ): BaseResponse<String>

    @DELETE("/quickpolls/{quickpoll_id}/comments/{comment_id}/like")
    suspend fun cancelLike(
        @Path("quickpoll_id") quickpollID: String,
        @Path("comment_id") commentID: String
    ): BaseResponse<String>

    @POST("/quickpolls/{quickpoll_id}/comments/{comment_id}/reports")
    suspend fun reportComment(
        @Path("quickpoll_id") quickpollID: String,
        @Path("comment_id") commentID: String,
        @Body requestJson: Map<String, String>
    ): BaseResponse<String>
}
