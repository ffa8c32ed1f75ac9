/*
 * Keeps in-memory login state, the user's mobile and email, and a list of observers, and passes
 * login events on to those observers. Each notify method copies the observers into an array and
 * walks it from the last registered to the first. Because of the copy, an observer that registers
 * or unregisters during a callback does not disturb the pass in progress. Only notifyLoginSuccess
 * and notifyLogout change the login flag.
 */
package com.lorlezo.shared.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorlezo.shared.util.Preference
import com.therouter.TheRouter

internal class AccountService : IAccountService {
    /**
     * registerObserver skips null and duplicates, so each observer is held at most once.
     */
    private val mObservers = ArrayList<IAccountService.Observer>()
    private var mobile: String? = null
    private var email: String? = null
    override val userMobile: String?
        get() = mobile
    override val userEmail: String?
        get() = email
    /**
     * Returns a fresh array, so the notify loops can survive changes to mObservers made from
     * inside a callback.
     */
    private val observers: Array<IAccountService.Observer>
        get() {
            return mObservers.toTypedArray()
        }

    private var mIsLogin = false

    override val isLogin: Boolean
        get() = mIsLogin || !Preference.getString("x-authorization").isNullOrEmpty()

    override fun notifyLoginSuccess(auto: Boolean) {
        mIsLogin = true
        // Observers are notified from the last registered to the first
        val current = observers
        for (i in current.indices.reversed()) {
            current[i].onLoginSuccess()
        }
    }

    /**
     * Cancel and failure leave mIsLogin unchanged.
     */
    override fun notifyLoginCancel() {
        val current = observers
        for (i in current.indices.reversed()) {
            current[i].onLoginCancel()
        }
    }

    override fun notifyLoginFailure() {
        val current = observers
        for (i in current.indices.reversed()) {
            current[i].onLoginFailure()
        }
    }

    override fun notifyLogout() {
        mIsLogin = false
        val current = observers
        for (i in current.indices.reversed()) {
            current[i].onLogout()
        }
    }

    override fun registerObserver(observer: IAccountService.Observer?) {
        if (null != observer && !mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    override fun unregisterObserver(observer: IAccountService.Observer?) {
        if (null != observer) {
            mObservers.remove(observer)
        }
    }

    override fun startLogin(context: Context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (context !is Activity) {
            TheRouter.build("/index").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context)
        } else {
            TheRouter.build("/index").navigation(context)
        }
    }

    override fun updateMobile(mobile: String?) {
        this.mobile = mobile
    }

    override fun updateEmail(email: String?) {
        this.email = email
    }
}
