/*
 * Bundles Hilt's ActivityComponent into one abstract type, together with a long list of injector
 * interfaces from com.lorlezo.panelnow.ui.activity and com.lorlezo.shared.ui.activity and three
 * Hilt entry points. Hilt reaches an entry point or injector by casting the component object to
 * that interface, so whatever concrete object stands for this component must implement all of them
 * at once. ActivityRetainedBase implements the entry point that hands out activity component
 * builders, while the builders exposed here lead on to fragment-level and view-level components.
 * The class declares no members of its own, so every abstract method it inherits must be
 * implemented by a subclass.
 */
package com.lorlezo.panelnow;

import com.lorlezo.panelnow.ui.activity.AdmobCoverActivityInjector;
import com.lorlezo.panelnow.ui.activity.ConsentActivityInjector;
import com.lorlezo.panelnow.ui.activity.LinkAccountActivityInjector;
import com.lorlezo.panelnow.ui.activity.LoginActivityInjector;
import com.lorlezo.panelnow.ui.activity.MobileIdentificationActivityInjector;
import com.lorlezo.panelnow.ui.activity.MobileVerificationActivityInjector;
import com.lorlezo.panelnow.ui.activity.MyAccountActivityInjector;
import com.lorlezo.panelnow.ui.activity.ReportCommentActivityInjector;
import com.lorlezo.panelnow.ui.activity.SignupActivityInjector;
import com.lorlezo.panelnow.ui.activity.SignupCompleteActivityInjector;
import com.lorlezo.panelnow.ui.activity.SignupFormActivityInjector;
import com.lorlezo.panelnow.ui.activity.SignupNavActivityInjector;
import com.lorlezo.panelnow.ui.activity.VoteResultActivityInjector;
import com.lorlezo.shared.ui.activity.AnnouncementActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.DeleteAccountActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ExchangeActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ExchangeConfirmActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ForgotPasswordActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.InquiryActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.InquiryConfirmActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.MyMessageActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.MyMessageContentActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.NotificationActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.NotificationSettingActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.OngoingEventDetailActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.QuickFilterActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ReactivateActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ReauthActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.ResetPasswordActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.SettingActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.SuggestQuickpollActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.SupportActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.SurveyCoverActivity_GeneratedInjector;
import com.lorlezo.shared.ui.activity.WebActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * MainActivity_GeneratedInjector needs no import because it lives in this same package,
 * com.lorlezo.panelnow, so moving the class elsewhere would need an explicit import. An activity
 * whose injector is missing from this list cannot be cast to it, and that cast throws
 * ClassCastException at runtime. If two listed interfaces declare methods with the same parameters
 * but incompatible return types, the class no longer compiles.
 * DefaultViewModelFactories.ActivityEntryPoint supplies the activity-level default ViewModel
 * factory, and the FragmentComponentManager and ViewComponentManager entry points supply builders
 * for the components below this one.
 */
public abstract class ActivityComponentBase implements MainActivity_GeneratedInjector,
    AdmobCoverActivityInjector,
    ConsentActivityInjector, LinkAccountActivityInjector,
    LoginActivityInjector, MobileIdentificationActivityInjector,
    MobileVerificationActivityInjector, MyAccountActivityInjector,
    ReportCommentActivityInjector, SignupActivityInjector,
    SignupCompleteActivityInjector, SignupFormActivityInjector,
    SignupNavActivityInjector, VoteResultActivityInjector,
    AnnouncementActivity_GeneratedInjector,
    DeleteAccountActivity_GeneratedInjector,
    ExchangeActivity_GeneratedInjector,
    ExchangeConfirmActivity_GeneratedInjector,
    ForgotPasswordActivity_GeneratedInjector,
    InquiryActivity_GeneratedInjector,
    InquiryConfirmActivity_GeneratedInjector,
    MyMessageActivity_GeneratedInjector,
    MyMessageContentActivity_GeneratedInjector,
    NotificationActivity_GeneratedInjector,
    NotificationSettingActivity_GeneratedInjector,
    OngoingEventDetailActivity_GeneratedInjector,
    QuickFilterActivity_GeneratedInjector,
    ReactivateActivity_GeneratedInjector, ReauthActivity_GeneratedInjector,
    ResetPasswordActivity_GeneratedInjector, SettingActivity_GeneratedInjector,
    SuggestQuickpollActivity_GeneratedInjector,
    SupportActivity_GeneratedInjector,
    SurveyCoverActivity_GeneratedInjector, WebActivity_GeneratedInjector,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
