package com.lorlezo.shared.data

// Events of the app's bus (eventbus.ChannelScope).

/** Asks the home screen to open a survey's entry link. */
class AnswerSurveyEvent(val url: String)

/** Selects a page of the entertainment tab (0 events, then check-in, lucky draw, friends...). */
class GoEntertainmentEvent(val index: Int)

/** Selects the live page of the quickpoll tab. */
class GoLiveQuickpollEvent

/** Selects a page of the my-activity tab. */
class GoMyActivityEvent(val index: Int)

/** Asks the survey list to load again. */
class RefreshSurveyEvent

/** Tells the quickpoll list that the quickpoll id was answered. */
class RefreshQuickpollEvent(val id: String)

/** Tells the login screens that the password was reset. */
class ResetPasswordEvent

/** Asks the login screen for a social login: 0 Kakao, 1 Facebook. */
class SNSLoginEvent(val index: Int)

/** The user's new name and avatar, for the screens that show them. */
class SyncProfileEvent(val user_name: String, val avatar: String?)

/** A quickpoll's state, for its result screen. */
class VoteEvent(
    val title: String,
    val description: String,
    val imageUrl: String,
    val is_answered: Boolean,
    val actual: String,
    val is_finished: Boolean
)
