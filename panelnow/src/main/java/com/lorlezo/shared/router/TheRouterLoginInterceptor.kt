/*
 * Intercepts routing so that the home and home proxy routes continue only for a logged-in user,
 * while every other route continues at once. When the user is not logged in, it registers an
 * account observer and starts the login flow, and the route resumes only when login succeeds.
 */
package com.lorlezo.shared.router

import com.lorlezo.shared.service.IAccountService
import com.lorlezo.shared.service.ServiceManager
import com.therouter.getApplicationContext
import com.therouter.router.RouteItem
import com.therouter.router.interceptor.InterceptorCallback
import com.therouter.router.interceptor.RouterInterceptor

class TheRouterLoginInterceptor : RouterInterceptor {

    private fun needLogin(routeItem: RouteItem): Boolean {
        return routeItem.path.let {
            it == Routers.MAIN || it == Routers.MAIN_PROXY
        }
    }

    override fun process(routeItem: RouteItem, callback: InterceptorCallback) {
        val context = getApplicationContext()
        val accountService = ServiceManager.accountService

        if (needLogin(routeItem)) {

            if (accountService.isLogin) {
                callback.onContinue(routeItem)
                return
            }

            // Resume the route only once the user has logged in
            accountService.registerObserver(object : IAccountService.Observer {
                override fun onLoginCancel() {
                    accountService.unregisterObserver(this)
                }

                override fun onLoginFailure() {
                    accountService.unregisterObserver(this)
                }

                override fun onLoginSuccess() {
                    accountService.unregisterObserver(this)
                    callback.onContinue(routeItem)
                }

                override fun onLogout() {
                    accountService.unregisterObserver(this)
                }
            })
            // With no application context, login is not started, and the route waits until a login
            // succeeds some other way.
            if (context != null) {
                accountService.startLogin(context)
            }

        } else {
            callback.onContinue(routeItem)
        }
    }

}
