/*
 * Collects the route path strings used for navigation as compile-time constants in a companion
 * object, so they can appear in annotations and when branches. Paths are grouped by feature,
 * mostly under shared prefixes such as /user/settings or /my-activity. Some entries carry a
 * fragment, a query string or a regular expression rather than a plain path, so code that matches
 * them must compare them in the form they are written.
 */
package com.lorlezo.shared.router

class Routers {
    companion object {
        const val ROOT = "/"

        // Authentication
        const val FORGOT_PASSWORD = "/forgot-password"
        const val RESET_PASSWORD = "/reset-password"
        const val REACTIVE = "/reactive"
        const val RE_AUTH = "/re-auth"

        // Sign In
        const val SIGN_IN = "/sign-in"

        //  Sign Up
        const val SIGN_UP_COMPLETE = "/signup/complete"
        const val SIGN_UP = "/signup"
        const val POST_REQUIRED_DATA = "/post-required-data"

        // User - My Activities
        const val MY_ACTIVITIES = "/user/my-activities"

        /**
         * The part after # selects a step of the sign-in page, so as a whole string this value
         * never equals SIGN_IN.
         */
        const val SIGN_IN_VALIDATION = "/sign-in#validation"


        const val SIGN_IN_PASSWORD = "/sign-in#password"
        const val INDEX = "/index"
        const val TERMS_OF_USE = "/terms-of-use"
        const val PRIVACY_POLICY = "/privacy-policy"
        const val MAINTAINANCE = "/maintainance"

        const val SURVEY_LIST = "/survey"
        const val SURVEY_COVER = "/survey/cover"
        const val SURVEY_RETENTION = "/survey/retention"
        const val EVENT_DETAIL = "/ongoingevent"
        const val QUICKPOLL_VOTE = "/quickpoll"
        const val QUICKPOLL_RESULT = "/quickpoll/result"
        const val QUICKPOLL_SUGGEST = "/quickpoll/suggest"

        const val ENTERTAINMENT = "/entertainment"
        const val MY_FRIENDS = "/entertainment/my-friends"
        const val NOTIFICATIONS = "/notifications"


        const val POINT_HISTORY = "/my-activity/point-history"
        const val EXCHANGE_HISTORY = "/my-activity/point-exchange-history"
        const val PARTICIPATION_HISTORY = "/my-activity/survey-participation-history"

        const val MY_MESSAGE = "my-message"
        const val MY_INQUIRY = "/my-inquiry"
        const val HOW_TO_USE = "/how-to-use"

        const val EXCHANGE = "/exchange"
        const val EXCHANGE_COMPLETE = "/exchange/complete"
        const val EXCHANGE_CONFIRM = "/exchange/confirm"
        /**
         * This is a regular expression: used as a pattern it accepts paths such as
         * /survey/42/endlink, but compared as a plain string it matches only itself.
         */
        const val SURVEY_END = "/survey/[0-9]+/endlink"

        /**
         * MAIN and MAIN_PROXY are the only paths that TheRouterLoginInterceptor holds back until
         * the user is logged in.
         */
        const val MAIN = "/home"
        const val MAIN_PROXY = "/home/proxy"

        const val SHARE = "/share"
        const val SUPPORT = "/support"

        /**
         * These carry the type as a query string, so they differ from QUICKPOLL_VOTE only after
         * the question mark.
         */
        const val QUICKPOLL_LIVE = "/quickpoll?type=live"
        const val QUICKPOLL_PAST = "/quickpoll?type=past"

        // User settings
        const val USER_MY_ACCOUNT = "/user/my-account"
        const val USER_SETTINGS = "/user/settings"

        const val USER_SETTING_NOTIFICATION = "/user/settings/notification"

        const val USER_SETTING_WITHDRAW = "/user/settings/withdraw"

        const val USER_SETTINGS_PASSWORD = "/user/settings/password"
        const val USER_SETTINGS_THIRD_PARTY = "/user/settings/third-party"

        const val INIT_SETTING = "/init-setting"

        //Update
        const val UPDATE_VERSION = "/update"
    }
}
