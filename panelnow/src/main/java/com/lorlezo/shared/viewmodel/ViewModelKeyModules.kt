package com.lorlezo.shared.viewmodel

// Hilt's view-model key modules, named as DaggerAppComponent imports them: each says that its view
// model may be created through the Hilt view-model factory.
object `CheckInViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `CheckUsernameViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `DeleteAccountViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ExchangeConfirmViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ExchangeItemInfoViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ExchangeViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ForgotPasswordViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `HomeNotificationViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `InquiryViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `LinkAccountViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `LoginViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `LuckyDrawViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `MainViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `MyAccountViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `MyFriendsViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `MyMessageContentViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `MyMessageViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `NotificationSettingViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `OngoingEventDetailViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `OngoingEventViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `PointExchangeHistoryViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `PointHistoryViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `QuickFilterViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `QuickpollListViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ReCaptchaValidateViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ReactivateViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ReauthViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `ResetPasswordViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SettingViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SuggestQuickpollViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SupportViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SurveyCoverViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SurveyListViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `SurveyParticipationHistoryViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `VoteViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `WinnerAnnouncementDetailViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
object `WinnerAnnouncementViewModel_HiltModules$KeyModule` { @JvmStatic fun provide() = true }
