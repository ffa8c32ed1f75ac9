/*
 * Groups fixed keys, codes and time units in one companion object, so any code can read them as
 * Constants.X without building an instance. Strings, Ints and Longs sit side by side. Time values
 * come in two units: milliseconds for ONE_SECOND and the countdown, and seconds for MONTH down to
 * SECOND. Because each is a const val, its value is fixed at compile time, so editing one means
 * rebuilding every module that reads it.
 */
package com.lorlezo.shared

/**
 * The class has no members of its own; everything lives in the companion, so instances carry no
 * state.
 */
class Constants {
    companion object {

        /**
         * Holds the same string as API_PARA_MOBILE, so a lookup by value cannot tell the two
         * apart.
         */
        const val MOBILE = "mobile"

        const val THIRDPARTY = "third-party"

        const val API_PREFIX_SHARED = "/shared"

        const val SINGLETON = "/singleton"
        const val SOURCE = "source"
        const val FIELD = "field"
        const val QUANTITY = "quantity"
        const val SURVEY_ID = "survey_id"
        /**
         * Holds the same value as INQUIRY_TITLE, so both names point to one "title" entry wherever
         * they are used as keys in the same map.
         */
        const val SURVEY_TITLE = "title"
        const val KEY_ACCESS_ENTERTAINMENT = "access_entertainment"

        const val AF_CAMPAIGN = "campaign"
        const val AF_MEDIA_SOURCE = "media_source"
        const val AGREED_POLICY = "agreed_policy"

        /**
         * None of the Int codes in this object repeat: 100, 200, 201 and 1000 to 5000 are all
         * different values.
         */
        const val CODE_FOR_RESULT = 100

        const val API_RET_INFO = "ret_info"
        const val RESULT_MOBILE_DUPLICATE_CODE = 201
        /**
         * 200 and the 201 above differ by one, so an == check keeps the duplicate-mobile case
         * apart from plain success.
         */
        const val RESULT_CODE = 200
        const val RESULT_DATA = "data"
        const val API_REQ_NUM = "req_num"
        const val API_PARA_MOBILE = "mobile"
        const val RESULT_RANDSTR = "randstr"
        const val RESULT_TICKET = "ticket"
        const val MOBILE_BIND_TOKEN = "mobile_bind_token"
        const val EMAIL_BIND_TOKEN = "email_bind_token"
        const val SNS_BIND_TOKEN = "sns_bind_token"

        const val ONE_SECOND = 1000L
        /**
         * Both values are in milliseconds, so 60_000 / 1_000 gives 60 steps of ONE_SECOND in a
         * one-minute countdown.
         */
        const val SEND_MOBILE_VERIFICATION_COUNTDOWN = 60_000L

        const val EMAIL = "email"
        const val ACCESS_TOKEN = "accessToken"
        const val USER_ID = "user_id"
        const val USERNAME = "userName"

        const val REQUEST_UPDATE_MOBILE = "request_update_mobile"
        /**
         * The codes are spaced by 1000, from 1000 for mobile to 4000 for password, with
         * REQUEST_EXCHANGE_POINT next at 5000.
         */
        const val REQUEST_UPDATE_MOBILE_CODE = 1000
        const val REQUEST_UPDATE_EMAIL_CODE = 2000
        const val REQUEST_UPDATE_EXCHANGE_ACCOUNT_CODE = 3000
        const val REQUEST_UPDATE_PASSWORD_CODE = 4000

        const val REQUEST_EXCHANGE_POINT = 5000

        const val GENDER = "gender"
        /**
         * The values are upper-case, and == on strings is case-sensitive, so "female" would not
         * equal GENDER_FEMALE.
         */
        const val GENDER_FEMALE = "FEMALE"
        const val GENDER_MALE = "MALE"

        const val BALANCE = "balance"

        const val DEVICE_UNIQUE_ID = "device_unique_id"
        const val CATEGORY = "category"
        const val ADID_UPDATED_AT = "adIdUpdatedAt"
        const val HAVE_READ_PERMISSION = "have_read_permission"
        const val PUSH_TOKEN = "push_token"

        const val SURVEY_QUOTAFULL_POINT = "quotafull_point"
        const val SURVEY_SCREENOUT_POINT = "screenout_point"
        const val SURVEY_COMPLETE_POINT = "complete_point"
        const val SURVEY_LOI = "loi"

        /**
         * The first three statuses are lower-case and the last three upper-case. "QUALITY TERM"
         * also contains a space, so only the exact string matches.
         */
        const val SURVEY_ANSWER_STATUS_QUOTAFULL = "quotafull"
        const val SURVEY_ANSWER_STATUS_SCREENOUT = "screenout"
        const val SURVEY_ANSWER_STATUS_COMPLETE = "complete"
        const val SURVEY_ANSWER_STAUTS = "status"
        const val SURVEY_ANSWER_STATUS_FORWARDED = "FORWARDED"
        const val SURVEY_ANSWER_STATUS_QUALITY_TERM = "QUALITY TERM"
        const val SURVEY_ANSWER_STATUS_ERROR = "ERROR"

        //survey approval status
        const val SURVEY_APPROVAL_STATUS_APPROVED = "APPROVED"
        const val SURVEY_APPROVAL_STATUS_REJECTED = "REJECTED"
        const val SURVEY_APPROVAL_STATUS_REVIEWING = "REVIEWING"

        //Surveys related values
        const val SURVEY_ENTRY_LINK = "entry_link"
        const val SURVEY_IS_Q000 = "isQ000"
        const val SURVEY_IS_COOKIE_QUESTIONNAIRE = "isCookieQuestionnaire"
        const val SURVEY_NUMBER = "survey_number"
        const val SURVEY_IS_USER_AGREEMENT = "is_user_agreement"
        const val SURVEY_IS_REALTIME_REWARD = "is_realtime_reward"

        /**
         * These are in seconds, not milliseconds: MONTH is 30 × DAY = 30 × 86400 = 2592000, DAY is
         * 24 × HOUR and HOUR is 60 × MINUTE. Multiply by ONE_SECOND (1000) before mixing them with
         * the millisecond values above.
         */
        const val MONTH = 2592000L
        const val DAY = 86400L
        const val HOUR = 3600L
        const val MINUTE = 60L
        const val SECOND = 1L

        //survey_answer_source
        const val SURVEY_SOURCE_PROFILE = "profile"
        const val SURVEY_SOURCE_FS = "fs"
        const val SURVEY_SOURCE_RETENTION = "retention"

        const val SURVEY_POINT_TYPE = "point_type"
        const val SURVEY_POINT_TYPE_BONUS = "bonus"
        const val SURVEY_POINT_TYPE_BUSINESS = "business"

        //Enum
        const val ENUM_CHANGE_INFO = "change_info"
        const val ENUM_SIGN_UP = "sign_up"

        /**
         * HTTP header names are case-insensitive, so the capitalised Reauth-Control differs from
         * the lower-case x- names only in style.
         */
        const val HTTP_HEADER_CLIENT_ID = "x-client-id"
        const val HTTP_HEADER_NONCE = "x-nonce"
        const val HTTP_HEADER_TIMESTAMP = "x-timestamp"
        const val HTTP_HEADER_REAUTHORIZATION = "x-reauthorization"
        const val HTTP_HEADER_AUTHORIZATION = "x-authorization"
        const val HTTP_HEADER_AUTHENTICATION_SIGNATURE = "x-authentication-signature"
        const val HTTP_HEADER_REAUTH_CONTROL = "Reauth-Control"

        const val APP_REVIEW_DATE = "app_review_date"
        const val APP_REVIEW_COUNT = "app_review_count"

        const val SURVEY_DYNATA = "dynata"


        const val APP_CLIENT_ID = "app_client_id"
        const val REQUESTED_READ_PHONE_STATE = "requested_read_phone_state"
        const val REQUESTED_NOTIFICATION_PERMISSION = "requested_notification_permission"
        const val REQUESTED_MEDIA_PERMISSION = "requested_media_permission"
        const val USER_LOCALE = "user_locale"

        const val ONGOING_EVENTS = "ongoing_events"
        const val PRIMARY_FRAGMENT = "primary_fragment"
        const val SECONDARY_FRAGMENT = "secondary_fragment"

        //INQUIRY related
        const val INQUIRY_TITLE = "title"
        const val INQUIRY_DESCRIPTION = "description"
        const val INQUIRY_NUMBER = "number"

        //reauth timestamp
        const val PRE_KEY_LAST_REAUTH_TIMESTAMP = "last_reauth_timestamp"

        const val DELIVERY_TYPE = "delivery_type"
        const val DELIVERY_ADDRESS = "delivery_address"
        const val ESTIMATE_DELIVERY_DATE = "estimate_delivery_date"

        const val KEY_URL = "key_url"

        const val REFERRAL_CODE = "referral_code"

        const val BRAND = "brand"
        /**
         * The name ID holds the value "content_identifier", so a search for an "id" key will not
         * find it.
         */
        const val ID = "content_identifier"
        const val PAGE_NAME = "page_name"

        const val LAST_EXPENSE_SURVEY_FINISHED_TIME = "last_expense_survey_finished_time"



        const val NOT_SHOW_WHATSAPP_POPUP = "not_show_whatsapp_popup"
        const val COUNTDOWN_END_TIME = "countdown_end_time"

        const val APPSECRET = ""
    }
}
