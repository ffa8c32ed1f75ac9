/*
 * Wraps a single captcha token string.
 */
package com.lorlezo.shared.data

data class CaptchaToken(val captcha_token:String)
