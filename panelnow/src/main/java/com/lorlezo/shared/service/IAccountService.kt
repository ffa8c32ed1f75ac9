/*
 * Declares the account contract. It covers login state and the user's contact fields, observer
 * registration, notify methods that pass events on to observers, and a method that opens the login
 * route.
 */
package com.lorlezo.shared.service

import android.content.Context
import com.therouter.inject.Singleton

@Singleton
interface IAccountService {
    /**
     * Gets one callback for each login outcome and for logout; an implementation receives them
     * only after registerObserver.
     */
    interface Observer {
        fun onLoginSuccess()
        fun onLoginCancel()
        fun onLoginFailure()
        fun onLogout()
    }

    val userMobile: String?
    val userEmail: String?
    val isLogin: Boolean
    fun notifyLoginSuccess(auto: Boolean)
    fun notifyLoginCancel()
    fun notifyLoginFailure()
    fun notifyLogout()
    fun registerObserver(observer: Observer?)
    fun unregisterObserver(observer: Observer?)
    fun startLogin(context: Context)
    fun updateMobile(mobile: String?)
    fun updateEmail(email: String?)
}
