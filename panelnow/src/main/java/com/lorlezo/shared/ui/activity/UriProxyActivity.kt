/*
 * Receives a URI opened from outside the app, turns its path and query into a route for TheRouter,
 * then finishes itself. Login state is taken from whether a stored x-authorization token is
 * non-empty; when it is, the account service is told of a successful login before navigating.
 */
package com.lorlezo.shared.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.therouter.TheRouter

class UriProxyActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.I("123", "UriProxyActivity onCreate")
        val intent = intent
        val data = intent.data
        if (data == null) {
            finish()
            return
        }
        val path = data.path
        val query = data.query
        // When af_deeplink is true, gotoPage ignores the path and opens /home/proxy.
        var deeplink = data.getBooleanQueryParameter("af_deeplink", false)
        var mPath = ""
        if (path != null) {
            mPath = path
        }
        // A query is kept on the route, e.g. path /survey with query a=1 becomes /survey?a=1.
        if (path != null && query != null) {
            mPath = "$path?$query"
        }

        val token: String? = Preference.getString("x-authorization")
        val login = !(token == null || token.isEmpty())
        if (login) {
            ServiceManager.accountService.notifyLoginSuccess(true)
        }
        gotoPage(mPath, login, deeplink)
        finish()
    }

    private fun gotoPage(path: String, isLogin: Boolean, deeplink: Boolean) {
        var path = path
        if (deeplink) {
            path = "/home/proxy"
        }
        // Any route containing signup goes to /home/proxy when logged in and to /index otherwise.
        if (path.contains("signup")) {
            if (isLogin) {
                TheRouter.build("/home/proxy").navigation()
            } else {
                TheRouter.build("/index").navigation()
            }
        } else {
            // An empty route, from a URI without a path, falls back to /home/proxy.
            if (path.length > 0 || path == "/home/proxy") {
                TheRouter.build(path).navigation()
            } else {
                TheRouter.build("/home/proxy").navigation()
            }
        }
    }
}
