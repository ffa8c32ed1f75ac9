/*
 * Holds an "action" key and three flow names: sign-in, forgotten password and email update.
 */
package com.lorlezo.shared.api

object Actions {
    const val ACTION = "action"
    const val ACTIONS_SIGN_IN = "SIGN_IN"
    const val ACTIONS_FORGOT_PASSWORD = "FORGOT_PASSWORD"
    const val ACTIONS_UPDATE_EMAIL = "UPDATE_EMAIL"
}
