/*
 * Sends the push token to a backend for the logged-in user, deletes a user's token on request, and
 * turns push data into either a rendered foreground message or navigation from a notification
 * click. The token stream is subscribed in the constructor, so setToken can be called at any time,
 * even before login. Click handling depends on the "BuzzBooster" extra: the has-checks report it,
 * and the handle methods remove it only once navigation succeeds.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.Activity
import android.content.Intent
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.notification.domain.DeleteFCMToken
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.Observable
import io.reactivex.Single

@BuzzBoosterScope
internal class FCMNotificationHandler(
    private val messageRenderer: MessageRenderer,
    private val sendFCMToken: SendFCMToken,
    private val deleteFCMToken: DeleteFCMToken,
    private val activityNavigator: ActivityNavigator,
) {
    /**
     * Tokens set before login are kept by combineLatest and sent at the first logged-in emission,
     * since the stream is subscribed at construction.
     */
    private val tokenSubject = mf.b_2.i<String>()
    /**
     * The token stream subscription and each deleteToken subscription are passed to this holder
     * through c.
     */
    private val disposables = ae.b_2()

    init {
        subscribeTokenStream()
    }

    /**
     * While a user is logged in, each new token goes through combineLatest again and causes
     * another send for the current user.
     */
    fun setToken(token: String) {
        tokenSubject.onNext(token)
        BuzzLog.d(TAG, "FCM token is set: $token")
    }

    /**
     * Returns at once. The deletion for the given userId runs on subscription, and its outcome is
     * only logged.
     */
    fun deleteToken(userId: String) {
        val disposable =
            deleteFCMToken(userId)
                .z(lf.a_2.c())
                .subscribe(
                    {
                        BuzzLog.d(TAG, "FCM token deleted. userId: $userId")
                    },
                    {
                        BuzzLog.e(TAG, "FCM token deletion failed", it)
                    },
                )
        // Deletion failures are only logged and never reported to the caller.
        disposables.c(disposable)
    }

    /**
     * Only the presence of the "BuzzBooster" extra is checked, not its value. The result stays
     * true until a successful handleBackgroundNotificationClick removes the extra.
     */
    fun hasUnhandledNotificationClick(activity: Activity): Boolean {
        val hasBuzzBoosterMarker = activity.intent.hasExtra("BuzzBooster")
        BuzzLog.d(TAG, "hasUnhandledNotificationClick: $hasBuzzBoosterMarker")
        return hasBuzzBoosterMarker
    }

    /**
     * Same check as the Activity overload, but made directly on an intent the caller supplies.
     */
    fun hasUnhandledNotificationClick(intent: Intent): Boolean {
        val hasBuzzBoosterMarker = intent.hasExtra("BuzzBooster")
        BuzzLog.d(TAG, "hasUnhandledNotificationClick: $hasBuzzBoosterMarker")
        return hasBuzzBoosterMarker
    }

    /**
     * Navigation keys are read from the given intent rather than activity.intent, and the marker
     * is removed from that same intent.
     */
    fun handleBackgroundNotificationClick(
        activity: Activity,
        intent: Intent,
    ) {
        BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:$activity")

        val isHandled =
            activityNavigator.navigate(
                activity,
                { key -> intent.getStringExtra(key) },
                true,
            )

        // The marker is removed only after successful navigation, so hasUnhandledNotificationClick
        // turns false and the click is not handled twice. An unhandled click keeps the marker.
        if (isHandled) {
            intent.removeExtra("BuzzBooster")
        }
    }

    /**
     * Same as the two-argument overload, but keys are read from and the marker is removed from the
     * activity's own intent.
     */
    fun handleBackgroundNotificationClick(activity: Activity) {
        BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:$activity")

        val isHandled =
            activityNavigator.navigate(
                activity,
                { key -> activity.intent.getStringExtra(key) },
                true,
            )

        if (isHandled) {
            activity.intent.removeExtra("BuzzBooster")
        }
    }

    /**
     * Example: {"id":"7","title":"Hi","body":"Text"} becomes Message(7, "Hi", "Text"), while a map
     * without "body" takes the else branch and is only logged.
     */
    fun handleForegroundNotification(map: Map<String, String>) {
        BuzzLog.d(TAG, "handleForegroundNotification(map: Map<String, String>), map:$map")
        val id = map["id"]
        val title = map["title"]
        val content = map["body"]
        // All three keys are required; any missing key drops the notification with only a log
        // entry.
        if (id != null && title != null && content != null) {
            // toInt() throws NumberFormatException on a non-numeric id.
            val message = Message(id.toInt(), title, content)
            // The navigation target is resolved from the same push data map as the message fields.
            val intent = activityNavigator.getTargetIntent { key -> map[key] }
            // The target intent may be null; the message is then rendered without one.
            intent?.putExtra("isBuzzBoosterNotificationEntry", true)
            messageRenderer.render(message, intent)
        } else {
            BuzzLog.e(TAG, "handleForegroundNotification: invalid notification map: $map")
        }
    }

    /**
     * Only the key's presence is checked, so a "BuzzBooster" key with any value counts.
     */
    fun isBuzzBoosterNotification(map: Map<String, String>): Boolean {
        val isBuzzBoosterNotification = map.containsKey("BuzzBooster")
        BuzzLog.d(TAG, "isBuzzBoosterNotification: $isBuzzBoosterNotification")
        return isBuzzBoosterNotification
    }

    private fun subscribeTokenStream() {
        val tokenStream = tokenSubject.subscribeOn(lf.a_2.c())
        val userIdStream =
            BuzzBooster
                .isUserLoggedIn
                .filter { it }
                .subscribeOn(lf.a_2.c())

        val disposable =
            Observable
                .combineLatest(
                    tokenStream,
                    userIdStream,
                    { token, _ -> token to BuzzBooster.user?.userId },
                ).subscribeOn(lf.a_2.c())
                .flatMapMaybe { (token, userId) ->
                    if (userId != null) {
                        // On success the pair is passed on. A failure is logged and completed
                        // empty, so the outer stream survives and later tokens can still be sent.
                        sendFCMToken(token, userId)
                            .toSingleDefault(token to userId)
                            .A(lf.a_2.c())
                            .toMaybe()
                            .doOnError { BuzzLog.e(TAG, "FCM token sending failed", it) }
                            .onErrorComplete()
                    } else {
                        // A null userId skips the send and passes the pair through, so the
                        // subscriber logs a warning.
                        Single.just(token to userId).toMaybe()
                    }
                }.subscribe(
                    { (token, userId) ->
                        if (userId == null) {
                            BuzzLog.w(TAG, "FCM token sending failed: userId is null")
                        } else {
                            BuzzLog.d(TAG, "FCM token sent. token: $token, userId: $userId")
                        }
                    },
                    { error ->
                        BuzzLog.e(TAG, "FCM token sending failed: tokenStream finished", error)
                    },
                )
        disposables.c(disposable)
    }

    companion object {
        private const val TAG = "FCMNotificationHandler"
    }
}
