/*
 * Wires the app's dependency graph as a tree of nested components rooted at ComponentImpl, which
 * Builder creates from an application context module and two modules it makes itself. The root
 * holds three cached providers: one ServiceGenerator from PanelNowModule, and PanelNowService and
 * MainService built from that generator. Every lower component keeps a reference to the root and
 * reads those same providers. Below the root, each builder adds one scope: a retained component
 * with its lifecycle, then activity, fragment and view components, plus a separate service
 * component. View models come through the activity's factory, which pairs a map of 50 class names
 * with a builder for a fresh ViewModelCImpl whose integer-id SwitchingProviders build a new view
 * model and repository on every get(). The activity and fragment inject methods set nothing, while
 * PanelnowApp and NotificationReceiver each receive one service from the root.
 */
package com.lorlezo.panelnow;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.lorlezo.panelnow.api.PanelNowService;
import com.lorlezo.panelnow.di.PanelNowModule;
import com.lorlezo.panelnow.repository.AdmobRepository;
import com.lorlezo.panelnow.repository.BuzzScreenRepository;
import com.lorlezo.panelnow.repository.CommentRepository;
import com.lorlezo.panelnow.repository.ConsentRepository;
import com.lorlezo.panelnow.repository.MobileIdentificationRepository;
import com.lorlezo.panelnow.repository.MobileVerificationRepository;
import com.lorlezo.panelnow.repository.PNLinkAccountRepository;
import com.lorlezo.panelnow.repository.PNMyAccountRepository;
import com.lorlezo.panelnow.repository.PNMyFriendsRepository;
import com.lorlezo.panelnow.repository.ReportCommentRepository;
import com.lorlezo.panelnow.repository.SigninRepository;
import com.lorlezo.panelnow.repository.SignupRepository;
import com.lorlezo.panelnow.ui.activity.AdmobCoverActivity;
import com.lorlezo.panelnow.ui.activity.ConsentActivity;
import com.lorlezo.panelnow.ui.activity.LinkAccountActivity;
import com.lorlezo.panelnow.ui.activity.LoginActivity;
import com.lorlezo.panelnow.ui.activity.MobileIdentificationActivity;
import com.lorlezo.panelnow.ui.activity.MobileVerificationActivity;
import com.lorlezo.panelnow.ui.activity.MyAccountActivity;
import com.lorlezo.panelnow.ui.activity.ReportCommentActivity;
import com.lorlezo.panelnow.ui.activity.SignupActivity;
import com.lorlezo.panelnow.ui.activity.SignupCompleteActivity;
import com.lorlezo.panelnow.ui.activity.SignupFormActivity;
import com.lorlezo.panelnow.ui.activity.SignupNavActivity;
import com.lorlezo.panelnow.ui.activity.VoteResultActivity;
import com.lorlezo.panelnow.ui.fragment.signup.SignupFormFragment;
import com.lorlezo.panelnow.ui.fragment.signup.SignupSuccessFragment;
import com.lorlezo.panelnow.viewmodel.AdmobViewModel;
import com.lorlezo.panelnow.viewmodel.AdmobViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.BuzzScreenViewModel;
import com.lorlezo.panelnow.viewmodel.BuzzScreenViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.CommentViewModel;
import com.lorlezo.panelnow.viewmodel.CommentViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.ConsentViewModel;
import com.lorlezo.panelnow.viewmodel.ConsentViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModel;
import com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.MobileVerificationViewModel;
import com.lorlezo.panelnow.viewmodel.MobileVerificationViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModel;
import com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel;
import com.lorlezo.panelnow.viewmodel.PNMyAccountViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModel;
import com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.ReportCommentViewModel;
import com.lorlezo.panelnow.viewmodel.ReportCommentViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.SigninViewModel;
import com.lorlezo.panelnow.viewmodel.SigninViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel;
import com.lorlezo.panelnow.viewmodel.SignupNavViewModelKeyModule;
import com.lorlezo.panelnow.viewmodel.SignupViewModel;
import com.lorlezo.panelnow.viewmodel.SignupViewModelKeyModule;
import com.lorlezo.shared.api.MainService;
import com.lorlezo.shared.di.MainModule;
import com.lorlezo.shared.di.MainModule_ProvideServiceFactory;
import com.lorlezo.shared.http.ServiceGenerator;
import com.lorlezo.shared.receiver.NotificationReceiver;
import com.lorlezo.shared.receiver.NotificationReceiver_MembersInjector;
import com.lorlezo.shared.repository.CheckInRepository;
import com.lorlezo.shared.repository.CheckUsernameRepository;
import com.lorlezo.shared.repository.DeleteAccountRepository;
import com.lorlezo.shared.repository.ExchangeConfirmRepository;
import com.lorlezo.shared.repository.ExchangeItemInfoRepository;
import com.lorlezo.shared.repository.ExchangeRepository;
import com.lorlezo.shared.repository.ForgotPasswordRepository;
import com.lorlezo.shared.repository.HomeNotificationRepository;
import com.lorlezo.shared.repository.InquiryRepository;
import com.lorlezo.shared.repository.LinkAccountRepository;
import com.lorlezo.shared.repository.LoginRepository;
import com.lorlezo.shared.repository.LuckyDrawRepository;
import com.lorlezo.shared.repository.MainRepository;
import com.lorlezo.shared.repository.MyAccountRepository;
import com.lorlezo.shared.repository.MyFriendsRepository;
import com.lorlezo.shared.repository.MyMessageContentRepository;
import com.lorlezo.shared.repository.MyMessageRepository;
import com.lorlezo.shared.repository.NotificationSettingRepository;
import com.lorlezo.shared.repository.OngoingEventDetailRepository;
import com.lorlezo.shared.repository.OngoingEventRepository;
import com.lorlezo.shared.repository.PointExchangeHistoryRepository;
import com.lorlezo.shared.repository.PointHistoryRepository;
import com.lorlezo.shared.repository.QuickFilterRepository;
import com.lorlezo.shared.repository.QuickpollListRepository;
import com.lorlezo.shared.repository.ReCaptchaValidateRepository;
import com.lorlezo.shared.repository.ReactivateRepository;
import com.lorlezo.shared.repository.ReauthRepository;
import com.lorlezo.shared.repository.ResetPasswordRepository;
import com.lorlezo.shared.repository.SettingRepository;
import com.lorlezo.shared.repository.SuggestQuickpollRepository;
import com.lorlezo.shared.repository.SupportRepository;
import com.lorlezo.shared.repository.SurveyCoverRepository;
import com.lorlezo.shared.repository.SurveyListRepository;
import com.lorlezo.shared.repository.SurveyParticipationHistoryRepository;
import com.lorlezo.shared.repository.VoteRepository;
import com.lorlezo.shared.repository.WinnerAnnouncementDetailRepository;
import com.lorlezo.shared.repository.WinnerAnnouncementRepository;
import com.lorlezo.shared.ui.activity.AnnouncementActivity;
import com.lorlezo.shared.ui.activity.DeleteAccountActivity;
import com.lorlezo.shared.ui.activity.ExchangeActivity;
import com.lorlezo.shared.ui.activity.ExchangeConfirmActivity;
import com.lorlezo.shared.ui.activity.ForgotPasswordActivity;
import com.lorlezo.shared.ui.activity.InquiryActivity;
import com.lorlezo.shared.ui.activity.InquiryConfirmActivity;
import com.lorlezo.shared.ui.activity.MyMessageActivity;
import com.lorlezo.shared.ui.activity.MyMessageContentActivity;
import com.lorlezo.shared.ui.activity.NotificationActivity;
import com.lorlezo.shared.ui.activity.NotificationSettingActivity;
import com.lorlezo.shared.ui.activity.OngoingEventDetailActivity;
import com.lorlezo.shared.ui.activity.QuickFilterActivity;
import com.lorlezo.shared.ui.activity.ReactivateActivity;
import com.lorlezo.shared.ui.activity.ReauthActivity;
import com.lorlezo.shared.ui.activity.ResetPasswordActivity;
import com.lorlezo.shared.ui.activity.SettingActivity;
import com.lorlezo.shared.ui.activity.SuggestQuickpollActivity;
import com.lorlezo.shared.ui.activity.SupportActivity;
import com.lorlezo.shared.ui.activity.SurveyCoverActivity;
import com.lorlezo.shared.ui.activity.WebActivity;
import com.lorlezo.shared.ui.fragment.CheckInFragment;
import com.lorlezo.shared.ui.fragment.EntertainmentFragment;
import com.lorlezo.shared.ui.fragment.EventFragment;
import com.lorlezo.shared.ui.fragment.ExchangeFragment;
import com.lorlezo.shared.ui.fragment.LiveQuickpollFragment;
import com.lorlezo.shared.ui.fragment.LoginByPasswordFragment;
import com.lorlezo.shared.ui.fragment.LoginByVerificationFragment;
import com.lorlezo.shared.ui.fragment.LuckyDrawFragment;
import com.lorlezo.shared.ui.fragment.MessageFragment;
import com.lorlezo.shared.ui.fragment.MyFriendsFragment;
import com.lorlezo.shared.ui.fragment.OngoingEventsFragment;
import com.lorlezo.shared.ui.fragment.PastQuickpollFragment;
import com.lorlezo.shared.ui.fragment.PointExchangeHistoryFragment;
import com.lorlezo.shared.ui.fragment.PointHistoryFragment;
import com.lorlezo.shared.ui.fragment.SurveyFragment;
import com.lorlezo.shared.ui.fragment.SurveyParticipationHistoryFragment;
import com.lorlezo.shared.ui.fragment.VoteFragment;
import com.lorlezo.shared.viewmodel.CheckInViewModel;
import com.lorlezo.shared.viewmodel.CheckInViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.CheckUsernameViewModel;
import com.lorlezo.shared.viewmodel.CheckUsernameViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.DeleteAccountViewModel;
import com.lorlezo.shared.viewmodel.DeleteAccountViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel;
import com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel;
import com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ExchangeViewModel;
import com.lorlezo.shared.viewmodel.ExchangeViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ForgotPasswordViewModel;
import com.lorlezo.shared.viewmodel.ForgotPasswordViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.HomeNotificationViewModel;
import com.lorlezo.shared.viewmodel.HomeNotificationViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.InquiryViewModel;
import com.lorlezo.shared.viewmodel.InquiryViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.LinkAccountViewModel;
import com.lorlezo.shared.viewmodel.LinkAccountViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.LoginViewModel;
import com.lorlezo.shared.viewmodel.LoginViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.LuckyDrawViewModel;
import com.lorlezo.shared.viewmodel.LuckyDrawViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.MainViewModel;
import com.lorlezo.shared.viewmodel.MainViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.MyAccountViewModel;
import com.lorlezo.shared.viewmodel.MyAccountViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.MyFriendsViewModel;
import com.lorlezo.shared.viewmodel.MyFriendsViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.MyMessageContentViewModel;
import com.lorlezo.shared.viewmodel.MyMessageContentViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.MyMessageViewModel;
import com.lorlezo.shared.viewmodel.MyMessageViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.NotificationSettingViewModel;
import com.lorlezo.shared.viewmodel.NotificationSettingViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel;
import com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.OngoingEventViewModel;
import com.lorlezo.shared.viewmodel.OngoingEventViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel;
import com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.PointHistoryViewModel;
import com.lorlezo.shared.viewmodel.PointHistoryViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.QuickFilterViewModel;
import com.lorlezo.shared.viewmodel.QuickFilterViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.QuickpollListViewModel;
import com.lorlezo.shared.viewmodel.QuickpollListViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel;
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ReactivateViewModel;
import com.lorlezo.shared.viewmodel.ReactivateViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ReauthViewModel;
import com.lorlezo.shared.viewmodel.ReauthViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.ResetPasswordViewModel;
import com.lorlezo.shared.viewmodel.ResetPasswordViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SettingViewModel;
import com.lorlezo.shared.viewmodel.SettingViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel;
import com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SupportViewModel;
import com.lorlezo.shared.viewmodel.SupportViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SurveyCoverViewModel;
import com.lorlezo.shared.viewmodel.SurveyCoverViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SurveyListViewModel;
import com.lorlezo.shared.viewmodel.SurveyListViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel;
import com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.VoteViewModel;
import com.lorlezo.shared.viewmodel.VoteViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel;
import com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel_HiltModules$KeyModule;
import com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel;
import com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel_HiltModules$KeyModule;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.lorlezo.panelnow.di.PanelNowModule_ProvidePanelNowServiceFactory;
import com.lorlezo.panelnow.di.PanelNowModule_ProvideServiceGeneratorFactory;

import java.util.Map;
import java.util.Set;

/**
 * Declares no fields and no instance members of its own. Only builder() is public and static, and
 * every component and builder type is nested inside it, all private except Builder. Outside code
 * can therefore reach this graph only through builder() and the ReceiverComponentBase it returns.
 */
public abstract class DaggerAppComponent
{
  /**
   * Each call returns a new Builder, so state set on one builder never reaches another.
   */
  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * The single way in from outside: a caller sets the application context module, then calls
   * build(). The module fields start null and are filled by build(), since no setters exist for
   * them. The result is typed as ReceiverComponentBase, so callers see only what that base type
   * declares.
   */
  public static final class Builder
  {
    /**
     * Null until build() runs. Afterwards it holds the MainModule that ComponentImpl reads at id 2
     * to turn the shared ServiceGenerator into MainService.
     */
    private MainModule mainModule;
    /**
     * Null until build() runs. This one PanelNowModule object later produces both the
     * ServiceGenerator at id 1 and PanelNowService at id 0 inside ComponentImpl.SwitchingProvider.
     */
    private PanelNowModule panelNowModule;
    /**
     * The one required input. It ends up as ComponentImpl.applicationContext, which the shown code
     * reads only in the BuzzScreenViewModel case to obtain an Application.
     */
    private ApplicationContextModule applicationContext;

    /**
     * The context is passed through Preconditions.checkNotNull before it is stored. The method returns this so calls
     * can be chained before build().
     */
    public Builder setApplicationContext(ApplicationContextModule applicationContext)
    {
      // checkNotNull throws NullPointerException on a null argument, so the failure surfaces at
      // this call and not later in build(). A second call simply replaces the earlier value.
      this.applicationContext = (ApplicationContextModule) Preconditions.checkNotNull(applicationContext);
      return this;
    }

    /**
     * applicationContext gets no fallback value here, unlike the two modules. It has to be set
     * through setApplicationContext before build(). Builder offers no setters for the modules, so
     * on the first build() both are created with their no-argument constructors. A second build()
     * on the same Builder reuses those two module objects, but still creates a separate
     * ComponentImpl with its own providers.
     */
    public ReceiverComponentBase build()
    {
      // Throws IllegalStateException naming ApplicationContextModule when setApplicationContext
      // was never called. The check runs before either module is created, so a failed build()
      // leaves both module fields untouched.
      Preconditions.checkBuilderRequirement(applicationContext, ApplicationContextModule.class);
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (panelNowModule == null) {
        this.panelNowModule = new PanelNowModule();
      }
      // The constructor runs initialize, so the three service providers exist by the time the
      // component is returned. DoubleCheck defers each factory call until the first get(), so
      // building the component creates no ServiceGenerator and no service yet.
      return new ComponentImpl(applicationContext, mainModule, panelNowModule);
    }
  }

  /**
   * Created by ComponentImpl.serviceComponentBuilder. The Service must be set through a() before
   * build(). The application component is fixed when this builder is created.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder
  {
    /**
     * Fixed at construction and passed unchanged to every ServiceCImpl this builder produces.
     */
    private final ComponentImpl componentImpl;

    /**
     * Null until service() is called. build() refuses to continue while it stays null.
     */
    private Service service;

    /**
     * Private, and in the shown code reached only through ComponentImpl.serviceComponentBuilder,
     * which passes the root it belongs to.
     */
    private ServiceCBuilder(ComponentImpl componentImpl)
    {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service)
    {
      // A null Service throws NullPointerException here. Calling this again overwrites the stored
      // value, so only the last Service set is seen by build().
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build()
    {
      // Throws IllegalStateException naming Service when service() was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() makes a new ServiceCImpl, so two builds from one builder give two components
      // that share the same root.
      return new ServiceCImpl(componentImpl, service);
    }
  }

  /**
   * Carries all four enclosing components (application, retained, activity, fragment), and the
   * component it builds keeps a reference to each of them. The View must be set through a() before
   * build().
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The fragment link is what sets this builder apart from ViewCBuilder. It is the FragmentCImpl
     * whose viewWithFragmentComponentBuilder created this builder.
     */
    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view() is called. It is the only field in this builder that can change after
     * construction.
     */
    private View view;

    private ViewWithFragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view)
    {
      // Throws NullPointerException for a null View at the call itself. A later call replaces the
      // earlier View.
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build()
    {
      // IllegalStateException naming View if view() never ran. The four ancestor references are
      // not checked here; they come straight from an existing fragment component.
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new ViewWithFragmentCImpl per build(), each pointing at the same four ancestors held by
      // this builder.
      return new ViewWithFragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but with no fragment in the chain. It is created by
   * ActivityCImpl.viewComponentBuilder, and the View must be set before build().
   */
  private static final class ViewCBuilder implements ViewComponentBuilder
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity component that created this builder through viewComponentBuilder. It is the
     * innermost scope a plain view can reach.
     */
    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view)
    {
      // Rejects null at once with NullPointerException instead of leaving it for build() to find.
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build()
    {
      // Takes the same IllegalStateException path as the fragment-bound variant when no View was
      // supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      // The resulting ViewCImpl links only to the root, retained and activity components.
      return new ViewCImpl(componentImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Both the SavedStateHandle and the lifecycle must be given before build(), which passes each to
   * Preconditions.checkBuilderRequirement with its class. ActivityCImpl.getHiltInternalFactoryFactory creates a new builder on every call,
   * so values set on one builder do not carry over into the next.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder
  {
    private final ComponentImpl componentImpl;

    /**
     * The retained component the activity factory belongs to. Every view model component built
     * here points back to it, and no ActivityCImpl is stored in this builder.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle() is called, and checked in build().
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle() is called. build() checks it only after the handle has
     * passed its own check.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle)
    {
      // checkNotNull throws NullPointerException for a null handle. Both setters return this, so
      // they can be chained in either order before build().
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle)
    {
      // Same null rule as the handle. A repeated call replaces the earlier lifecycle.
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build()
    {
      // The handle is checked first, so when both values are missing the IllegalStateException
      // names SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a ViewModelCImpl whose constructor creates all 50 providers at once,
      // whichever single view model is then requested.
      return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder. The Fragment must be set through a() before
   * build(), which passes it to Preconditions.checkBuilderRequirement with its class.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    /**
     * In the shown code it is called only from ActivityCImpl.fragmentComponentBuilder, which
     * passes that activity's own references.
     */
    private FragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment)
    {
      // Throws NullPointerException on null. A repeated call keeps only the last Fragment.
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build()
    {
      // IllegalStateException naming Fragment when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each fragment gets a new FragmentCImpl that shares this builder's root, retained and
      // activity components.
      return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder. Each build() gives a new
   * ActivityCImpl, and all of them share the retained component this builder was made from.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    /**
     * Both references come from ActivityRetainedCImpl.activityComponentBuilder, which passes its
     * root and itself.
     */
    private ActivityCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity)
    {
      // Throws NullPointerException for a null Activity at the point of the call.
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build()
    {
      // IllegalStateException naming Activity if activity() was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ComponentImpl.retainedComponentBuilder. The SavedStateHandleHolder must be set
   * through a() before build().
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder
  {
    private final ComponentImpl componentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The only fixed input is the root. The holder arrives later through savedStateHandleHolder().
     */
    private ActivityRetainedCBuilder(ComponentImpl componentImpl)
    {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder holder)
    {
      // checkNotNull rejects a null holder right here. Calling this again overwrites the stored
      // holder.
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedBase build()
    {
      // IllegalStateException naming SavedStateHandleHolder when the setter was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() yields a new retained component and, with it, a new DoubleCheck-wrapped
      // lifecycle provider that has not produced anything yet.
      return new ActivityRetainedCImpl(componentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries only the link to the root. It declares no providers and no inject methods of its own.
   */
  private static final class ServiceCImpl extends ServiceComponentBase
  {
    private final ComponentImpl componentImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(ComponentImpl componentImpl, Service serviceParam)
    {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Stores all four enclosing components and declares no providers or inject methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Like ViewWithFragmentCImpl but without the fragment link. It also declares no providers or
   * inject methods of its own.
   */
  private static final class ViewCImpl extends ViewComponentBase
  {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * One instance is created per ViewModelCBuilder.build(). It holds 50 providers, one for each key
   * in the activity's key map. It builds the repositories they need from the application
   * component's service providers, and it never references an activity or fragment component.
   */
  private static final class ViewModelCImpl extends ViewModelComponentBase
  {
    /**
     * Read by all 49 repository getters to reach the root's two cached service providers.
     */
    private final ComponentImpl componentImpl;

    /**
     * Stored and copied into each SwitchingProvider. It links this view model component to the
     * retained component it was built for.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One of 50 provider fields, all assigned once in initialize and never reassigned. They hold
     * bare SwitchingProviders with no caching, so every get() on one of them builds a new view
     * model and a new repository.
     */
    private Provider admobViewModelProvider;

    private Provider buzzScreenViewModelProvider;

    private Provider checkInViewModelProvider;

    private Provider checkUsernameViewModelProvider;

    private Provider commentViewModelProvider;

    private Provider consentViewModelProvider;

    private Provider deleteAccountViewModelProvider;

    private Provider exchangeConfirmViewModelProvider;

    private Provider exchangeItemInfoViewModelProvider;

    private Provider exchangeViewModelProvider;

    private Provider forgotPasswordViewModelProvider;

    private Provider homeNotificationViewModelProvider;

    private Provider inquiryViewModelProvider;

    private Provider linkAccountViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider luckyDrawViewModelProvider;

    private Provider mainViewModelProvider;

    private Provider mobileIdentificationViewModelProvider;

    private Provider mobileVerificationViewModelProvider;

    private Provider myAccountViewModelProvider;

    private Provider myFriendsViewModelProvider;

    private Provider myMessageContentViewModelProvider;

    private Provider myMessageViewModelProvider;

    private Provider notificationSettingViewModelProvider;

    private Provider ongoingEventDetailViewModelProvider;

    private Provider ongoingEventViewModelProvider;

    private Provider pNLinkAccountViewModelProvider;

    private Provider pNMyAccountViewModelProvider;

    private Provider pNMyFriendsViewModelProvider;

    private Provider pointExchangeHistoryViewModelProvider;

    private Provider pointHistoryViewModelProvider;

    private Provider quickFilterViewModelProvider;

    private Provider quickpollListViewModelProvider;

    private Provider reCaptchaValidateViewModelProvider;

    private Provider reactivateViewModelProvider;

    private Provider reauthViewModelProvider;

    private Provider reportCommentViewModelProvider;

    private Provider resetPasswordViewModelProvider;

    private Provider settingViewModelProvider;

    private Provider signinViewModelProvider;

    private Provider signupNavViewModelProvider;

    private Provider signupViewModelProvider;

    private Provider suggestQuickpollViewModelProvider;

    private Provider supportViewModelProvider;

    private Provider surveyCoverViewModelProvider;

    private Provider surveyListViewModelProvider;

    private Provider surveyParticipationHistoryViewModelProvider;

    private Provider voteViewModelProvider;

    private Provider winnerAnnouncementDetailViewModelProvider;

    /**
     * Last of the 50 provider fields. It pairs with id 49 in initialize and with the final entry
     * in getHiltViewModelMap.
     */
    private Provider winnerAnnouncementViewModelProvider;

    private ViewModelCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize must run after componentImpl and activityRetainedCImpl are assigned. Every
      // SwitchingProvider it creates copies those two references, and calling it earlier would
      // hand each provider a null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each call builds a new repository on the application component's PanelNowService.
     * Repositories from the panelnow package take PanelNowService, and those from the shared
     * package take MainService. Each cast below follows that split. The providers are declared
     * through Provider, and SwitchingProvider.get() returns Object, so the compiler cannot catch a
     * service handed to the wrong repository. Any mismatch shows up only when the cast runs.
     */
    private AdmobRepository getAdmobRepository()
    {
      return new AdmobRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private BuzzScreenRepository getBuzzScreenRepository()
    {
      // Returns a new BuzzScreenRepository per call. The PanelNowService inside it is the same
      // cached object that AdmobRepository gets, because panelNowServiceProvider is wrapped in
      // DoubleCheck.
      return new BuzzScreenRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    /**
     * Shared repositories read componentImpl.mainServiceProvider. Every view model component uses
     * this same field, so all of them draw on one provider object for MainService.
     */
    private CheckInRepository getCheckInRepository()
    {
      return new CheckInRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private CheckUsernameRepository getCheckUsernameRepository()
    {
      // After the first request for MainService anywhere in the graph, this lookup returns the
      // cached instance. The only fresh object per call is the repository.
      return new CheckUsernameRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private CommentRepository getCommentRepository()
    {
      // Example: creating CommentViewModel twice calls this getter twice. That gives two
      // CommentRepository objects that both wrap one PanelNowService.
      return new CommentRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private ConsentRepository getConsentRepository()
    {
      // ConsentRepository is on the PanelNowService side of the split. Like every getter here, it
      // keeps no state between calls.
      return new ConsentRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private DeleteAccountRepository getDeleteAccountRepository()
    {
      return new DeleteAccountRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ExchangeConfirmRepository getExchangeConfirmRepository()
    {
      return new ExchangeConfirmRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ExchangeItemInfoRepository getExchangeItemInfoRepository()
    {
      return new ExchangeItemInfoRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ExchangeRepository getExchangeRepository()
    {
      return new ExchangeRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ForgotPasswordRepository getForgotPasswordRepository()
    {
      return new ForgotPasswordRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private HomeNotificationRepository getHomeNotificationRepository()
    {
      return new HomeNotificationRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private InquiryRepository getInquiryRepository()
    {
      return new InquiryRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private LinkAccountRepository getLinkAccountRepository()
    {
      // LinkAccountRepository here is the shared-package class on MainService.
      // PNLinkAccountRepository further down is a separate class on PanelNowService.
      return new LinkAccountRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private LoginRepository getLoginRepository()
    {
      // LoginRepository, from the shared package, takes MainService. SigninRepository below takes
      // PanelNowService instead.
      return new LoginRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private LuckyDrawRepository getLuckyDrawRepository()
    {
      return new LuckyDrawRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private MainRepository getMainRepository()
    {
      // Serves only case 16. The MainService it receives is the one MainModule builds at root id
      // 2.
      return new MainRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private MobileIdentificationRepository getMobileIdentificationRepository()
    {
      // MobileIdentificationRepository here and MobileVerificationRepository below are separate
      // wrappers built on the same cached PanelNowService.
      return new MobileIdentificationRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private MobileVerificationRepository getMobileVerificationRepository()
    {
      return new MobileVerificationRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private MyAccountRepository getMyAccountRepository()
    {
      // MyAccountRepository and MyFriendsRepository are the shared-package classes. Their
      // PN-prefixed counterparts below take PanelNowService.
      return new MyAccountRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private MyFriendsRepository getMyFriendsRepository()
    {
      return new MyFriendsRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private MyMessageContentRepository getMyMessageContentRepository()
    {
      return new MyMessageContentRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private MyMessageRepository getMyMessageRepository()
    {
      return new MyMessageRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private NotificationSettingRepository getNotificationSettingRepository()
    {
      return new NotificationSettingRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private OngoingEventDetailRepository getOngoingEventDetailRepository()
    {
      return new OngoingEventDetailRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private OngoingEventRepository getOngoingEventRepository()
    {
      return new OngoingEventRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private PNLinkAccountRepository getPNLinkAccountRepository()
    {
      // The three PN-prefixed getters are the panelnow counterparts of LinkAccount, MyAccount and
      // MyFriends above. In this file, only the repository class and the service cast tell the two
      // halves apart.
      return new PNLinkAccountRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private PNMyAccountRepository getPNMyAccountRepository()
    {
      return new PNMyAccountRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private PNMyFriendsRepository getPNMyFriendsRepository()
    {
      return new PNMyFriendsRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private PointExchangeHistoryRepository getPointExchangeHistoryRepository()
    {
      return new PointExchangeHistoryRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private PointHistoryRepository getPointHistoryRepository()
    {
      return new PointHistoryRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private QuickFilterRepository getQuickFilterRepository()
    {
      return new QuickFilterRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private QuickpollListRepository getQuickpollListRepository()
    {
      return new QuickpollListRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ReCaptchaValidateRepository getReCaptchaValidateRepository()
    {
      return new ReCaptchaValidateRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ReactivateRepository getReactivateRepository()
    {
      return new ReactivateRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ReauthRepository getReauthRepository()
    {
      return new ReauthRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private ReportCommentRepository getReportCommentRepository()
    {
      // ReportCommentRepository takes PanelNowService, the same side as CommentRepository above.
      return new ReportCommentRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private ResetPasswordRepository getResetPasswordRepository()
    {
      return new ResetPasswordRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SettingRepository getSettingRepository()
    {
      return new SettingRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SigninRepository getSigninRepository()
    {
      // SigninRepository takes PanelNowService, while LoginRepository above takes MainService.
      // Each getter keeps to the package of its repository class.
      return new SigninRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private SignupRepository getSignupRepository()
    {
      // The only getter with two callers, cases 40 and 41.
      return new SignupRepository((PanelNowService) componentImpl.panelNowServiceProvider.get());
    }

    private SuggestQuickpollRepository getSuggestQuickpollRepository()
    {
      return new SuggestQuickpollRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SupportRepository getSupportRepository()
    {
      return new SupportRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SurveyCoverRepository getSurveyCoverRepository()
    {
      return new SurveyCoverRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SurveyListRepository getSurveyListRepository()
    {
      return new SurveyListRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private SurveyParticipationHistoryRepository getSurveyParticipationHistoryRepository(
        )
    {
      return new SurveyParticipationHistoryRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private VoteRepository getVoteRepository()
    {
      return new VoteRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private WinnerAnnouncementDetailRepository getWinnerAnnouncementDetailRepository(
        )
    {
      return new WinnerAnnouncementDetailRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private WinnerAnnouncementRepository getWinnerAnnouncementRepository()
    {
      // Last of 49 getters serving 50 view models. There is one getter fewer than view models
      // because SignupRepository serves two cases.
      return new WinnerAnnouncementRepository((MainService) componentImpl.mainServiceProvider.get());
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam)
    {
      // Ids run from 0 to 49, ordered by each view model's simple class name in character-code
      // order. That is why PNLinkAccountViewModel comes before PointExchangeHistoryViewModel and
      // ReCaptchaValidateViewModel comes before ReactivateViewModel. The order has no effect of
      // its own. What must hold is that each number here equals the case label in
      // SwitchingProvider.get() that builds the same class. A new view model can take 50 at the
      // end, or every later number must shift in both places. These providers are stored as they
      // are, without the DoubleCheck.provider wrapping used in ComponentImpl.
      this.admobViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // Each provider receives viewModelCImpl, which is this component. A case in get() can call
      // this component's private getters because Java lets a nested class reach private members of
      // its enclosing class.
      this.buzzScreenViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.checkInViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.checkUsernameViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.commentViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.consentViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.deleteAccountViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.exchangeConfirmViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.exchangeItemInfoViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.exchangeViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.forgotPasswordViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.homeNotificationViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.inquiryViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.linkAccountViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.loginViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.luckyDrawViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mainViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mobileIdentificationViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mobileVerificationViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.myAccountViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.myFriendsViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.myMessageContentViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.myMessageViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.notificationSettingViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.ongoingEventDetailViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.ongoingEventViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.pNLinkAccountViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.pNMyAccountViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.pNMyFriendsViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.pointExchangeHistoryViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.pointHistoryViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.quickFilterViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.quickpollListViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.reCaptchaValidateViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.reactivateViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.reauthViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.reportCommentViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.resetPasswordViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.settingViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.signinViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.signupNavViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.signupViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.suggestQuickpollViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.supportViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.surveyCoverViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.surveyListViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.surveyParticipationHistoryViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.voteViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.winnerAnnouncementDetailViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 48);
      // Worked check: 49 is the highest id passed here. Passing 50 without adding case 50 to get()
      // would still compile, then throw AssertionError(50) the first time that provider is used.
      this.winnerAnnouncementViewModelProvider = new SwitchingProvider(componentImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    /**
     * LazyClassKeyMap.of wraps the string-keyed ImmutableMap so entries can be looked up by view
     * model Class while the keys stay plain strings. buildOrThrow throws IllegalArgumentException
     * if two puts share a key, so a duplicated string in ViewModelKeys fails on the first call.
     */
    @Override
    public Map getHiltViewModelMap()
    {
      // The 50 passed first equals the number of entries that follow. Keep it equal to the entry
      // count when a view model is added or removed. Each key is a fully qualified view model
      // class name from ViewModelKeys. Each value is the provider made in initialize, so a key
      // leads to the case in SwitchingProvider.get() that builds that class. The map is built anew
      // on every call.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(50)
          .put(ViewModelKeys.AdmobViewModel, admobViewModelProvider)
          .put(ViewModelKeys.BuzzScreenViewModel, buzzScreenViewModelProvider)
          .put(ViewModelKeys.CheckInViewModel, checkInViewModelProvider)
          .put(ViewModelKeys.CheckUsernameViewModel, checkUsernameViewModelProvider)
          .put(ViewModelKeys.CommentViewModel, commentViewModelProvider)
          .put(ViewModelKeys.ConsentViewModel, consentViewModelProvider)
          .put(ViewModelKeys.DeleteAccountViewModel, deleteAccountViewModelProvider)
          .put(ViewModelKeys.ExchangeConfirmViewModel, exchangeConfirmViewModelProvider)
          .put(ViewModelKeys.ExchangeItemInfoViewModel, exchangeItemInfoViewModelProvider)
          .put(ViewModelKeys.ExchangeViewModel, exchangeViewModelProvider)
          .put(ViewModelKeys.ForgotPasswordViewModel, forgotPasswordViewModelProvider)
          .put(ViewModelKeys.HomeNotificationViewModel, homeNotificationViewModelProvider)
          .put(ViewModelKeys.InquiryViewModel, inquiryViewModelProvider)
          .put(ViewModelKeys.LinkAccountViewModel, linkAccountViewModelProvider)
          .put(ViewModelKeys.LoginViewModel, loginViewModelProvider)
          .put(ViewModelKeys.LuckyDrawViewModel, luckyDrawViewModelProvider)
          .put(ViewModelKeys.MainViewModel, mainViewModelProvider)
          .put(ViewModelKeys.MobileIdentificationViewModel, mobileIdentificationViewModelProvider)
          .put(ViewModelKeys.MobileVerificationViewModel, mobileVerificationViewModelProvider)
          .put(ViewModelKeys.MyAccountViewModel, myAccountViewModelProvider)
          .put(ViewModelKeys.MyFriendsViewModel, myFriendsViewModelProvider)
          .put(ViewModelKeys.MyMessageContentViewModel, myMessageContentViewModelProvider)
          .put(ViewModelKeys.MyMessageViewModel, myMessageViewModelProvider)
          .put(ViewModelKeys.NotificationSettingViewModel, notificationSettingViewModelProvider)
          .put(ViewModelKeys.OngoingEventDetailViewModel, ongoingEventDetailViewModelProvider)
          .put(ViewModelKeys.OngoingEventViewModel, ongoingEventViewModelProvider)
          .put(ViewModelKeys.PNLinkAccountViewModel, pNLinkAccountViewModelProvider)
          .put(ViewModelKeys.PNMyAccountViewModel, pNMyAccountViewModelProvider)
          .put(ViewModelKeys.PNMyFriendsViewModel, pNMyFriendsViewModelProvider)
          .put(ViewModelKeys.PointExchangeHistoryViewModel, pointExchangeHistoryViewModelProvider)
          .put(ViewModelKeys.PointHistoryViewModel, pointHistoryViewModelProvider)
          .put(ViewModelKeys.QuickFilterViewModel, quickFilterViewModelProvider)
          .put(ViewModelKeys.QuickpollListViewModel, quickpollListViewModelProvider)
          .put(ViewModelKeys.ReCaptchaValidateViewModel, reCaptchaValidateViewModelProvider)
          .put(ViewModelKeys.ReactivateViewModel, reactivateViewModelProvider)
          .put(ViewModelKeys.ReauthViewModel, reauthViewModelProvider)
          .put(ViewModelKeys.ReportCommentViewModel, reportCommentViewModelProvider)
          .put(ViewModelKeys.ResetPasswordViewModel, resetPasswordViewModelProvider)
          .put(ViewModelKeys.SettingViewModel, settingViewModelProvider)
          .put(ViewModelKeys.SigninViewModel, signinViewModelProvider)
          .put(ViewModelKeys.SignupNavViewModel, signupNavViewModelProvider)
          .put(ViewModelKeys.SignupViewModel, signupViewModelProvider)
          .put(ViewModelKeys.SuggestQuickpollViewModel, suggestQuickpollViewModelProvider)
          .put(ViewModelKeys.SupportViewModel, supportViewModelProvider)
          .put(ViewModelKeys.SurveyCoverViewModel, surveyCoverViewModelProvider)
          .put(ViewModelKeys.SurveyListViewModel, surveyListViewModelProvider)
          .put(ViewModelKeys.SurveyParticipationHistoryViewModel, surveyParticipationHistoryViewModelProvider)
          .put(ViewModelKeys.VoteViewModel, voteViewModelProvider)
          .put(ViewModelKeys.WinnerAnnouncementDetailViewModel, winnerAnnouncementDetailViewModelProvider)
          .put(ViewModelKeys.WinnerAnnouncementViewModel, winnerAnnouncementViewModelProvider)
          .buildOrThrow());
    }

    /**
     * Always returns an empty map, so no view model key is served through an assisted factory.
     * Every key resolves through the provider map above.
     */
    @Override
    public Map getHiltViewModelAssistedMap()
    {
      return ImmutableMap.of();
    }

    /**
     * These are the fully qualified class names of the view models, spread across the panelnow and
     * shared packages. Nothing here derives them from the classes themselves. If a view model is
     * renamed or moved to another package, its string must be updated by hand. The same string
     * must be updated in ActivityCImpl.ActivityViewModelKeys, because the two tables hold the same
     * 50 values in the same order.
     */
    private static final class ViewModelKeys
    {
      /**
       * These static fields are read only by getHiltViewModelMap in the enclosing class. Each
       * value is the package plus class name of one view model.
       */
      private static String AdmobViewModel = "com.lorlezo.panelnow.viewmodel.AdmobViewModel";

      private static String BuzzScreenViewModel = "com.lorlezo.panelnow.viewmodel.BuzzScreenViewModel";

      private static String CheckInViewModel = "com.lorlezo.shared.viewmodel.CheckInViewModel";

      private static String CheckUsernameViewModel = "com.lorlezo.shared.viewmodel.CheckUsernameViewModel";

      private static String CommentViewModel = "com.lorlezo.panelnow.viewmodel.CommentViewModel";

      private static String ConsentViewModel = "com.lorlezo.panelnow.viewmodel.ConsentViewModel";

      private static String DeleteAccountViewModel = "com.lorlezo.shared.viewmodel.DeleteAccountViewModel";

      private static String ExchangeConfirmViewModel = "com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel";

      private static String ExchangeItemInfoViewModel = "com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel";

      private static String ExchangeViewModel = "com.lorlezo.shared.viewmodel.ExchangeViewModel";

      private static String ForgotPasswordViewModel = "com.lorlezo.shared.viewmodel.ForgotPasswordViewModel";

      private static String HomeNotificationViewModel = "com.lorlezo.shared.viewmodel.HomeNotificationViewModel";

      private static String InquiryViewModel = "com.lorlezo.shared.viewmodel.InquiryViewModel";

      private static String LinkAccountViewModel = "com.lorlezo.shared.viewmodel.LinkAccountViewModel";

      private static String LoginViewModel = "com.lorlezo.shared.viewmodel.LoginViewModel";

      private static String LuckyDrawViewModel = "com.lorlezo.shared.viewmodel.LuckyDrawViewModel";

      private static String MainViewModel = "com.lorlezo.shared.viewmodel.MainViewModel";

      private static String MobileIdentificationViewModel = "com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModel";

      private static String MobileVerificationViewModel = "com.lorlezo.panelnow.viewmodel.MobileVerificationViewModel";

      private static String MyAccountViewModel = "com.lorlezo.shared.viewmodel.MyAccountViewModel";

      private static String MyFriendsViewModel = "com.lorlezo.shared.viewmodel.MyFriendsViewModel";

      private static String MyMessageContentViewModel = "com.lorlezo.shared.viewmodel.MyMessageContentViewModel";

      private static String MyMessageViewModel = "com.lorlezo.shared.viewmodel.MyMessageViewModel";

      private static String NotificationSettingViewModel = "com.lorlezo.shared.viewmodel.NotificationSettingViewModel";

      private static String OngoingEventDetailViewModel = "com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel";

      private static String OngoingEventViewModel = "com.lorlezo.shared.viewmodel.OngoingEventViewModel";

      /**
       * PNLinkAccountViewModel sorts before PointExchangeHistoryViewModel because they first
       * differ at the second character: uppercase N has code 78 and lowercase o has code 111.
       */
      private static String PNLinkAccountViewModel = "com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModel";

      private static String PNMyAccountViewModel = "com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel";

      private static String PNMyFriendsViewModel = "com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModel";

      private static String PointExchangeHistoryViewModel = "com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel";

      private static String PointHistoryViewModel = "com.lorlezo.shared.viewmodel.PointHistoryViewModel";

      private static String QuickFilterViewModel = "com.lorlezo.shared.viewmodel.QuickFilterViewModel";

      private static String QuickpollListViewModel = "com.lorlezo.shared.viewmodel.QuickpollListViewModel";

      /**
       * ReCaptchaValidateViewModel comes before ReactivateViewModel at the third character:
       * uppercase C is 67 and lowercase a is 97.
       */
      private static String ReCaptchaValidateViewModel = "com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel";

      private static String ReactivateViewModel = "com.lorlezo.shared.viewmodel.ReactivateViewModel";

      /**
       * ReauthViewModel follows ReactivateViewModel at the fourth character, since c is 99 and u
       * is 117.
       */
      private static String ReauthViewModel = "com.lorlezo.shared.viewmodel.ReauthViewModel";

      /**
       * ReportCommentViewModel follows ReauthViewModel at the third character, since a is 97 and p
       * is 112.
       */
      private static String ReportCommentViewModel = "com.lorlezo.panelnow.viewmodel.ReportCommentViewModel";

      private static String ResetPasswordViewModel = "com.lorlezo.shared.viewmodel.ResetPasswordViewModel";

      private static String SettingViewModel = "com.lorlezo.shared.viewmodel.SettingViewModel";

      private static String SigninViewModel = "com.lorlezo.panelnow.viewmodel.SigninViewModel";

      private static String SignupNavViewModel = "com.lorlezo.panelnow.viewmodel.SignupNavViewModel";

      private static String SignupViewModel = "com.lorlezo.panelnow.viewmodel.SignupViewModel";

      private static String SuggestQuickpollViewModel = "com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel";

      private static String SupportViewModel = "com.lorlezo.shared.viewmodel.SupportViewModel";

      private static String SurveyCoverViewModel = "com.lorlezo.shared.viewmodel.SurveyCoverViewModel";

      private static String SurveyListViewModel = "com.lorlezo.shared.viewmodel.SurveyListViewModel";

      private static String SurveyParticipationHistoryViewModel = "com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel";

      private static String VoteViewModel = "com.lorlezo.shared.viewmodel.VoteViewModel";

      private static String WinnerAnnouncementDetailViewModel = "com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel";

      private static String WinnerAnnouncementViewModel = "com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel";

      /**
       * Private, so only code inside DaggerAppComponent could create an instance, and the shown
       * code never does.
       */
      private ViewModelKeys() {}
    }

    /**
     * Resolves a view model by an integer id rather than by one provider class per view model. It
     * holds all three components so that a case can reach repositories through viewModelCImpl and
     * services or the application context through componentImpl.
     */
    private static final class SwitchingProvider implements Provider
    {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * The component that created this provider. get() calls its private repository getters.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once at construction. Its value must be one of the case labels in get(), or the
       * default branch is taken on the first call.
       */
      private final int id;

      /**
       * Created only in initialize, once per id, so each of the 50 providers holds a distinct id
       * from 0 to 49.
       */
      private SwitchingProvider(ComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
          int id)
      {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get()
      {
        // Each case must build the class named in its comment, and that class must match the key
        // its provider is stored under in getHiltViewModelMap. Every call runs a `new` for the
        // view model and, through the getters, for its repository. Two calls on one provider never
        // return the same object.
        switch (id) {
          case 0: // com.lorlezo.panelnow.viewmodel.AdmobViewModel
          // Example: looking up AdmobViewModel's key yields the provider made with id 0. Its get()
          // lands here, builds one AdmobRepository and returns a new AdmobViewModel around it.
          return new AdmobViewModel(viewModelCImpl.getAdmobRepository());

          case 1: // com.lorlezo.panelnow.viewmodel.BuzzScreenViewModel
          // This is the only view model here that also takes a value derived from
          // componentImpl.applicationContext. Whatever was passed to Builder.setApplicationContext
          // reaches it through this line.
          return new BuzzScreenViewModel(viewModelCImpl.getBuzzScreenRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContext));

          case 2: // com.lorlezo.shared.viewmodel.CheckInViewModel
          // CheckInViewModel is the first shared-package case. Shared cases take repositories
          // built on MainService, and panelnow cases take ones built on PanelNowService.
          return new CheckInViewModel(viewModelCImpl.getCheckInRepository());

          case 3: // com.lorlezo.shared.viewmodel.CheckUsernameViewModel
          return new CheckUsernameViewModel(viewModelCImpl.getCheckUsernameRepository());

          case 4: // com.lorlezo.panelnow.viewmodel.CommentViewModel
          return new CommentViewModel(viewModelCImpl.getCommentRepository());

          case 5: // com.lorlezo.panelnow.viewmodel.ConsentViewModel
          return new ConsentViewModel(viewModelCImpl.getConsentRepository());

          case 6: // com.lorlezo.shared.viewmodel.DeleteAccountViewModel
          return new DeleteAccountViewModel(viewModelCImpl.getDeleteAccountRepository());

          case 7: // com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel
          return new ExchangeConfirmViewModel(viewModelCImpl.getExchangeConfirmRepository());

          case 8: // com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel
          return new ExchangeItemInfoViewModel(viewModelCImpl.getExchangeItemInfoRepository());

          case 9: // com.lorlezo.shared.viewmodel.ExchangeViewModel
          return new ExchangeViewModel(viewModelCImpl.getExchangeRepository());

          case 10: // com.lorlezo.shared.viewmodel.ForgotPasswordViewModel
          return new ForgotPasswordViewModel(viewModelCImpl.getForgotPasswordRepository());

          case 11: // com.lorlezo.shared.viewmodel.HomeNotificationViewModel
          return new HomeNotificationViewModel(viewModelCImpl.getHomeNotificationRepository());

          case 12: // com.lorlezo.shared.viewmodel.InquiryViewModel
          return new InquiryViewModel(viewModelCImpl.getInquiryRepository());

          case 13: // com.lorlezo.shared.viewmodel.LinkAccountViewModel
          return new LinkAccountViewModel(viewModelCImpl.getLinkAccountRepository());

          case 14: // com.lorlezo.shared.viewmodel.LoginViewModel
          return new LoginViewModel(viewModelCImpl.getLoginRepository());

          case 15: // com.lorlezo.shared.viewmodel.LuckyDrawViewModel
          return new LuckyDrawViewModel(viewModelCImpl.getLuckyDrawRepository());

          case 16: // com.lorlezo.shared.viewmodel.MainViewModel
          // Built like the other shared cases. Its repository carries the MainService made at root
          // id 2.
          return new MainViewModel(viewModelCImpl.getMainRepository());

          case 17: // com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModel
          return new MobileIdentificationViewModel(viewModelCImpl.getMobileIdentificationRepository());

          case 18: // com.lorlezo.panelnow.viewmodel.MobileVerificationViewModel
          return new MobileVerificationViewModel(viewModelCImpl.getMobileVerificationRepository());

          case 19: // com.lorlezo.shared.viewmodel.MyAccountViewModel
          return new MyAccountViewModel(viewModelCImpl.getMyAccountRepository());

          case 20: // com.lorlezo.shared.viewmodel.MyFriendsViewModel
          return new MyFriendsViewModel(viewModelCImpl.getMyFriendsRepository());

          case 21: // com.lorlezo.shared.viewmodel.MyMessageContentViewModel
          return new MyMessageContentViewModel(viewModelCImpl.getMyMessageContentRepository());

          case 22: // com.lorlezo.shared.viewmodel.MyMessageViewModel
          return new MyMessageViewModel(viewModelCImpl.getMyMessageRepository());

          case 23: // com.lorlezo.shared.viewmodel.NotificationSettingViewModel
          return new NotificationSettingViewModel(viewModelCImpl.getNotificationSettingRepository());

          case 24: // com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel
          return new OngoingEventDetailViewModel(viewModelCImpl.getOngoingEventDetailRepository());

          case 25: // com.lorlezo.shared.viewmodel.OngoingEventViewModel
          return new OngoingEventViewModel(viewModelCImpl.getOngoingEventRepository());

          case 26: // com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModel
          // The PN view models at ids 26 to 28 take panelnow repositories. Their unprefixed
          // counterparts at ids 13, 19 and 20 take shared ones on MainService.
          return new PNLinkAccountViewModel(viewModelCImpl.getPNLinkAccountRepository());

          case 27: // com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel
          return new PNMyAccountViewModel(viewModelCImpl.getPNMyAccountRepository());

          case 28: // com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModel
          return new PNMyFriendsViewModel(viewModelCImpl.getPNMyFriendsRepository());

          case 29: // com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel
          return new PointExchangeHistoryViewModel(viewModelCImpl.getPointExchangeHistoryRepository());

          case 30: // com.lorlezo.shared.viewmodel.PointHistoryViewModel
          return new PointHistoryViewModel(viewModelCImpl.getPointHistoryRepository());

          case 31: // com.lorlezo.shared.viewmodel.QuickFilterViewModel
          return new QuickFilterViewModel(viewModelCImpl.getQuickFilterRepository());

          case 32: // com.lorlezo.shared.viewmodel.QuickpollListViewModel
          return new QuickpollListViewModel(viewModelCImpl.getQuickpollListRepository());

          case 33: // com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel
          return new ReCaptchaValidateViewModel(viewModelCImpl.getReCaptchaValidateRepository());

          case 34: // com.lorlezo.shared.viewmodel.ReactivateViewModel
          return new ReactivateViewModel(viewModelCImpl.getReactivateRepository());

          case 35: // com.lorlezo.shared.viewmodel.ReauthViewModel
          return new ReauthViewModel(viewModelCImpl.getReauthRepository());

          case 36: // com.lorlezo.panelnow.viewmodel.ReportCommentViewModel
          return new ReportCommentViewModel(viewModelCImpl.getReportCommentRepository());

          case 37: // com.lorlezo.shared.viewmodel.ResetPasswordViewModel
          return new ResetPasswordViewModel(viewModelCImpl.getResetPasswordRepository());

          case 38: // com.lorlezo.shared.viewmodel.SettingViewModel
          return new SettingViewModel(viewModelCImpl.getSettingRepository());

          case 39: // com.lorlezo.panelnow.viewmodel.SigninViewModel
          // SigninViewModel at id 39 and LoginViewModel at id 14 are separate classes, with
          // separate repositories on different services.
          return new SigninViewModel(viewModelCImpl.getSigninRepository());

          case 40: // com.lorlezo.panelnow.viewmodel.SignupNavViewModel
          // SignupNavViewModel receives PanelNowService twice. It gets it directly from
          // componentImpl.panelNowServiceProvider, and again inside the SignupRepository built
          // from that same provider.
          return new SignupNavViewModel(viewModelCImpl.getSignupRepository(), (PanelNowService) componentImpl.panelNowServiceProvider.get());

          case 41: // com.lorlezo.panelnow.viewmodel.SignupViewModel
          // This repository is a separate instance from the one in case 40, because
          // getSignupRepository runs `new` on every call.
          return new SignupViewModel(viewModelCImpl.getSignupRepository());

          case 42: // com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel
          return new SuggestQuickpollViewModel(viewModelCImpl.getSuggestQuickpollRepository());

          case 43: // com.lorlezo.shared.viewmodel.SupportViewModel
          return new SupportViewModel(viewModelCImpl.getSupportRepository());

          case 44: // com.lorlezo.shared.viewmodel.SurveyCoverViewModel
          return new SurveyCoverViewModel(viewModelCImpl.getSurveyCoverRepository());

          case 45: // com.lorlezo.shared.viewmodel.SurveyListViewModel
          return new SurveyListViewModel(viewModelCImpl.getSurveyListRepository());

          case 46: // com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel
          return new SurveyParticipationHistoryViewModel(viewModelCImpl.getSurveyParticipationHistoryRepository());

          case 47: // com.lorlezo.shared.viewmodel.VoteViewModel
          return new VoteViewModel(viewModelCImpl.getVoteRepository());

          case 48: // com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel
          return new WinnerAnnouncementDetailViewModel(viewModelCImpl.getWinnerAnnouncementDetailRepository());

          case 49: // com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel
          // WinnerAnnouncementViewModel sorts last by simple name, which is why it holds the
          // highest id.
          return new WinnerAnnouncementViewModel(viewModelCImpl.getWinnerAnnouncementRepository());

          // Reached only for an id outside 0 to 49. initialize passes exactly these 50 values, one
          // per case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance is created per fragment, with its parent references supplied by the activity that
   * built it. All fragments of one activity therefore share that activity's ActivityCImpl and
   * retained component.
   */
  private static final class FragmentCImpl extends FragmentComponentBase
  {
    /**
     * Root link, copied from the creating FragmentCBuilder and passed on to view builders.
     */
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity component whose factory getHiltInternalFactoryFactory returns. It is also
     * passed to every view builder made here.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fragment link to each ViewWithFragmentCBuilder, so views built inside this
     * fragment can reach its component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * The body is empty, so this call sets no fields on the fragment. The same holds for every
     * fragment inject method below. View models for these fragments come from getHiltInternalFactoryFactory.
     */
    @Override
    public void injectCheckInFragment(CheckInFragment fragment)
    {
    }

    @Override
    public void injectEntertainmentFragment(EntertainmentFragment fragment)
    {
    }

    @Override
    public void injectEventFragment(EventFragment fragment)
    {
    }

    @Override
    public void injectExchangeFragment(ExchangeFragment fragment)
    {
    }

    @Override
    public void injectLiveQuickpollFragment(LiveQuickpollFragment fragment)
    {
    }

    @Override
    public void injectLoginByPasswordFragment(LoginByPasswordFragment fragment)
    {
    }

    @Override
    public void injectLoginByVerificationFragment(
        LoginByVerificationFragment fragment)
    {
    }

    @Override
    public void injectLuckyDrawFragment(LuckyDrawFragment fragment)
    {
    }

    @Override
    public void injectMessageFragment(MessageFragment fragment)
    {
    }

    @Override
    public void injectMyFriendsFragment(MyFriendsFragment fragment)
    {
    }

    @Override
    public void injectOngoingEventsFragment(OngoingEventsFragment fragment)
    {
    }

    @Override
    public void injectPastQuickpollFragment(PastQuickpollFragment fragment)
    {
    }

    @Override
    public void injectPointExchangeHistoryFragment(
        PointExchangeHistoryFragment fragment)
    {
    }

    @Override
    public void injectPointHistoryFragment(PointHistoryFragment fragment)
    {
    }

    @Override
    public void injectSurveyFragment(SurveyFragment fragment)
    {
    }

    @Override
    public void injectSurveyParticipationHistoryFragment(
        SurveyParticipationHistoryFragment fragment)
    {
    }

    @Override
    public void injectVoteFragment(VoteFragment fragment)
    {
    }

    /**
     * SignupFormFragment and SignupSuccessFragment come from the panelnow ui package, unlike the
     * shared fragments above, and get the same empty method body.
     */
    @Override
    public void injectSignupFormFragment(SignupFormFragment fragment)
    {
    }

    @Override
    public void injectSignupSuccessFragment(SignupSuccessFragment fragment)
    {
    }

    /**
     * Passes this fragment component along with all its ancestors, so a view built inside a
     * fragment can reach every enclosing scope.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the factory of the activity they belong to. A fragment therefore sees
      // exactly the activity's 50 keys and its retained component; no fragment-level list exists.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Activity-level component. It decides, through getHiltViewModelMap, which view model keys the
   * factory accepts, and it hands its own reference to every fragment and view builder it creates.
   */
  private static final class ActivityCImpl extends ActivityComponentBase
  {
    /**
     * Root link, passed unchanged to every fragment, view and view model builder this component
     * creates.
     */
    private final ComponentImpl componentImpl;

    /**
     * The retained link. It is the only non-root component that the view model builder receives
     * from here.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to FragmentCBuilder and ViewCBuilder, but never to ViewModelCBuilder.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam)
    {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The body is empty, so this call sets no fields on the activity. The same holds for every
     * activity inject method below. View models for these activities come from
     * getHiltInternalFactoryFactory.
     */
    @Override
    public void injectAnnouncementActivity(AnnouncementActivity activity)
    {
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity activity)
    {
    }

    @Override
    public void injectExchangeActivity(ExchangeActivity activity)
    {
    }

    @Override
    public void injectExchangeConfirmActivity(ExchangeConfirmActivity activity)
    {
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity activity)
    {
    }

    @Override
    public void injectInquiryActivity(InquiryActivity activity)
    {
    }

    @Override
    public void injectInquiryConfirmActivity(InquiryConfirmActivity activity)
    {
    }

    @Override
    public void injectMyMessageActivity(MyMessageActivity activity)
    {
    }

    @Override
    public void injectMyMessageContentActivity(MyMessageContentActivity activity)
    {
    }

    @Override
    public void injectNotificationActivity(NotificationActivity activity)
    {
    }

    @Override
    public void injectNotificationSettingActivity(NotificationSettingActivity activity)
    {
    }

    @Override
    public void injectOngoingEventDetailActivity(OngoingEventDetailActivity activity)
    {
    }

    @Override
    public void injectQuickFilterActivity(QuickFilterActivity activity)
    {
    }

    @Override
    public void injectReactivateActivity(ReactivateActivity activity)
    {
    }

    @Override
    public void injectReauthActivity(ReauthActivity activity)
    {
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity activity)
    {
    }

    @Override
    public void injectSettingActivity(SettingActivity activity)
    {
    }

    @Override
    public void injectSuggestQuickpollActivity(SuggestQuickpollActivity activity)
    {
    }

    @Override
    public void injectSupportActivity(SupportActivity activity)
    {
    }

    @Override
    public void injectSurveyCoverActivity(SurveyCoverActivity activity)
    {
    }

    @Override
    public void injectWebActivity(WebActivity activity)
    {
    }

    /**
     * MainActivity needs no import because it is in this file's own package.
     */
    @Override
    public void injectMainActivity(MainActivity activity)
    {
    }

    /**
     * From here on the activities come from the panelnow ui package. Their inject methods are as
     * empty as the shared ones above.
     */
    @Override
    public void injectAdmobCoverActivity(AdmobCoverActivity activity)
    {
    }

    @Override
    public void injectConsentActivity(ConsentActivity activity)
    {
    }

    @Override
    public void injectLinkAccountActivity(LinkAccountActivity activity)
    {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity)
    {
    }

    @Override
    public void injectMobileIdentificationActivity(
        MobileIdentificationActivity activity)
    {
    }

    @Override
    public void injectMobileVerificationActivity(
        MobileVerificationActivity activity)
    {
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity activity)
    {
    }

    @Override
    public void injectReportCommentActivity(ReportCommentActivity activity)
    {
    }

    @Override
    public void injectSignupActivity(SignupActivity activity)
    {
    }

    @Override
    public void injectSignupCompleteActivity(SignupCompleteActivity activity)
    {
    }

    @Override
    public void injectSignupFormActivity(SignupFormActivity activity)
    {
    }

    @Override
    public void injectSignupNavActivity(SignupNavActivity activity)
    {
    }

    @Override
    public void injectVoteResultActivity(VoteResultActivity activity)
    {
    }

    /**
     * Returns a new builder bound to this ActivityCImpl on each call, so every fragment component
     * of this activity refers to the same activity component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Returns a new builder on each call. Views built through it link to this activity component
     * but to no fragment component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    // Keys of all view models this activity may create, each mapped to its key module's flag
    public Map getHiltViewModelMap()
    {
      // This map uses the same 50 keys as ViewModelCImpl.getHiltViewModelMap, but its values come
      // from each view model's key module rather than from a provider. Panelnow view models use
      // modules named like AdmobViewModelKeyModule. Shared ones use names like
      // CheckInViewModel_HiltModules$KeyModule. Both kinds are read through the same provide()
      // call. The 50 here again equals the entry count that follows.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(50)
          .put(ActivityViewModelKeys.AdmobViewModel, AdmobViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.BuzzScreenViewModel, BuzzScreenViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.CheckInViewModel, CheckInViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.CheckUsernameViewModel, CheckUsernameViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.CommentViewModel, CommentViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.ConsentViewModel, ConsentViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.DeleteAccountViewModel, DeleteAccountViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ExchangeConfirmViewModel, ExchangeConfirmViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ExchangeItemInfoViewModel, ExchangeItemInfoViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ExchangeViewModel, ExchangeViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ForgotPasswordViewModel, ForgotPasswordViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.HomeNotificationViewModel, HomeNotificationViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.InquiryViewModel, InquiryViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.LinkAccountViewModel, LinkAccountViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.LoginViewModel, LoginViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.LuckyDrawViewModel, LuckyDrawViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.MainViewModel, MainViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.MobileIdentificationViewModel, MobileIdentificationViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.MobileVerificationViewModel, MobileVerificationViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.MyAccountViewModel, MyAccountViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.MyFriendsViewModel, MyFriendsViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.MyMessageContentViewModel, MyMessageContentViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.MyMessageViewModel, MyMessageViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.NotificationSettingViewModel, NotificationSettingViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.OngoingEventDetailViewModel, OngoingEventDetailViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.OngoingEventViewModel, OngoingEventViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.PNLinkAccountViewModel, PNLinkAccountViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.PNMyAccountViewModel, PNMyAccountViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.PNMyFriendsViewModel, PNMyFriendsViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.PointExchangeHistoryViewModel, PointExchangeHistoryViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.PointHistoryViewModel, PointHistoryViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.QuickFilterViewModel, QuickFilterViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.QuickpollListViewModel, QuickpollListViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ReCaptchaValidateViewModel, ReCaptchaValidateViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ReactivateViewModel, ReactivateViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ReauthViewModel, ReauthViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.ReportCommentViewModel, ReportCommentViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.ResetPasswordViewModel, ResetPasswordViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SettingViewModel, SettingViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SigninViewModel, SigninViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.SignupNavViewModel, SignupNavViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.SignupViewModel, SignupViewModelKeyModule.provide())
          .put(ActivityViewModelKeys.SuggestQuickpollViewModel, SuggestQuickpollViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SupportViewModel, SupportViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SurveyCoverViewModel, SurveyCoverViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SurveyListViewModel, SurveyListViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.SurveyParticipationHistoryViewModel, SurveyParticipationHistoryViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.VoteViewModel, VoteViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.WinnerAnnouncementDetailViewModel, WinnerAnnouncementDetailViewModel_HiltModules$KeyModule.provide())
          .put(ActivityViewModelKeys.WinnerAnnouncementViewModel, WinnerAnnouncementViewModel_HiltModules$KeyModule.provide())
          .buildOrThrow());
    }

    /**
     * The map passed in comes from getHiltViewModelMap above. A duplicate key there makes
     * buildOrThrow fail before the factory is created.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call rebuilds the key map and creates a new ViewModelCBuilder. The builder gets only
      // the application and retained components, so no view model made through it can reach this
      // ActivityCImpl or the activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getHiltViewModelMap(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
    }

    /**
     * The same 50 strings, in the same order, as ViewModelCImpl.ViewModelKeys. The activity's key
     * map and the view model component's provider map are keyed by these two tables. A string
     * changed in one table and not the other makes the two maps disagree on that view model.
     */
    private static final class ActivityViewModelKeys
    {
      /**
       * Read only by the activity's getHiltViewModelMap, which pairs each string with the result
       * of a key module's provide().
       */
      private static String AdmobViewModel = "com.lorlezo.panelnow.viewmodel.AdmobViewModel";

      private static String BuzzScreenViewModel = "com.lorlezo.panelnow.viewmodel.BuzzScreenViewModel";

      private static String CheckInViewModel = "com.lorlezo.shared.viewmodel.CheckInViewModel";

      private static String CheckUsernameViewModel = "com.lorlezo.shared.viewmodel.CheckUsernameViewModel";

      private static String CommentViewModel = "com.lorlezo.panelnow.viewmodel.CommentViewModel";

      private static String ConsentViewModel = "com.lorlezo.panelnow.viewmodel.ConsentViewModel";

      private static String DeleteAccountViewModel = "com.lorlezo.shared.viewmodel.DeleteAccountViewModel";

      private static String ExchangeConfirmViewModel = "com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel";

      private static String ExchangeItemInfoViewModel = "com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel";

      private static String ExchangeViewModel = "com.lorlezo.shared.viewmodel.ExchangeViewModel";

      private static String ForgotPasswordViewModel = "com.lorlezo.shared.viewmodel.ForgotPasswordViewModel";

      private static String HomeNotificationViewModel = "com.lorlezo.shared.viewmodel.HomeNotificationViewModel";

      private static String InquiryViewModel = "com.lorlezo.shared.viewmodel.InquiryViewModel";

      private static String LinkAccountViewModel = "com.lorlezo.shared.viewmodel.LinkAccountViewModel";

      private static String LoginViewModel = "com.lorlezo.shared.viewmodel.LoginViewModel";

      private static String LuckyDrawViewModel = "com.lorlezo.shared.viewmodel.LuckyDrawViewModel";

      private static String MainViewModel = "com.lorlezo.shared.viewmodel.MainViewModel";

      private static String MobileIdentificationViewModel = "com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModel";

      private static String MobileVerificationViewModel = "com.lorlezo.panelnow.viewmodel.MobileVerificationViewModel";

      private static String MyAccountViewModel = "com.lorlezo.shared.viewmodel.MyAccountViewModel";

      private static String MyFriendsViewModel = "com.lorlezo.shared.viewmodel.MyFriendsViewModel";

      private static String MyMessageContentViewModel = "com.lorlezo.shared.viewmodel.MyMessageContentViewModel";

      private static String MyMessageViewModel = "com.lorlezo.shared.viewmodel.MyMessageViewModel";

      private static String NotificationSettingViewModel = "com.lorlezo.shared.viewmodel.NotificationSettingViewModel";

      private static String OngoingEventDetailViewModel = "com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel";

      private static String OngoingEventViewModel = "com.lorlezo.shared.viewmodel.OngoingEventViewModel";

      private static String PNLinkAccountViewModel = "com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModel";

      private static String PNMyAccountViewModel = "com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel";

      private static String PNMyFriendsViewModel = "com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModel";

      private static String PointExchangeHistoryViewModel = "com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel";

      private static String PointHistoryViewModel = "com.lorlezo.shared.viewmodel.PointHistoryViewModel";

      private static String QuickFilterViewModel = "com.lorlezo.shared.viewmodel.QuickFilterViewModel";

      private static String QuickpollListViewModel = "com.lorlezo.shared.viewmodel.QuickpollListViewModel";

      private static String ReCaptchaValidateViewModel = "com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel";

      private static String ReactivateViewModel = "com.lorlezo.shared.viewmodel.ReactivateViewModel";

      private static String ReauthViewModel = "com.lorlezo.shared.viewmodel.ReauthViewModel";

      private static String ReportCommentViewModel = "com.lorlezo.panelnow.viewmodel.ReportCommentViewModel";

      private static String ResetPasswordViewModel = "com.lorlezo.shared.viewmodel.ResetPasswordViewModel";

      private static String SettingViewModel = "com.lorlezo.shared.viewmodel.SettingViewModel";

      private static String SigninViewModel = "com.lorlezo.panelnow.viewmodel.SigninViewModel";

      private static String SignupNavViewModel = "com.lorlezo.panelnow.viewmodel.SignupNavViewModel";

      private static String SignupViewModel = "com.lorlezo.panelnow.viewmodel.SignupViewModel";

      private static String SuggestQuickpollViewModel = "com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel";

      private static String SupportViewModel = "com.lorlezo.shared.viewmodel.SupportViewModel";

      private static String SurveyCoverViewModel = "com.lorlezo.shared.viewmodel.SurveyCoverViewModel";

      private static String SurveyListViewModel = "com.lorlezo.shared.viewmodel.SurveyListViewModel";

      private static String SurveyParticipationHistoryViewModel = "com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel";

      private static String VoteViewModel = "com.lorlezo.shared.viewmodel.VoteViewModel";

      private static String WinnerAnnouncementDetailViewModel = "com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel";

      private static String WinnerAnnouncementViewModel = "com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel";

      /**
       * Private, as in ViewModelKeys, and the shown code creates no instance.
       */
      private ActivityViewModelKeys() {}
    }
  }

  /**
   * Sits between the application component and the per-activity components. Every activity,
   * fragment and view model component created through it keeps a reference to this instance, and
   * each one gets its own lifecycle provider from initialize.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedBase
  {
    /**
     * Root link, passed on to activity builders and to the retained SwitchingProvider.
     */
    private final ComponentImpl componentImpl;

    /**
     * Self reference, passed to every ActivityCBuilder and to the lifecycle provider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize. DoubleCheck caches the result, so repeated
     * getActivityRetainedLifecycle calls on this component return one object, even when they come
     * from several threads.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(ComponentImpl componentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam)
    {
      this.componentImpl = componentImpl;

      // Same ordering rule as in ViewModelCImpl. componentImpl is assigned first, so the lifecycle
      // SwitchingProvider receives a non-null component.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam)
    {
      // Wrapped in DoubleCheck.provider, like the three ComponentImpl providers and unlike the 50 view model
      // providers. Id 0 is the only case this SwitchingProvider handles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(componentImpl, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new builder on every call. All activity components it builds share this component
     * and therefore the same cached lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(componentImpl, activityRetainedCImpl);
    }

    /**
     * Each call goes through the cached provider, so the first call creates the lifecycle and
     * later calls return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle()
    {
      // The cast to ActivityRetainedLifecycle relies on id 0 returning the result of the lifecycle factory, because
      // get() is declared to return Object.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Uses the same id dispatch as the other two SwitchingProvider classes, here with a single
     * case.
     */
    private static final class SwitchingProvider implements Provider
    {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      private SwitchingProvider(ComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id)
      {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get()
      {
        switch (id) {
          case 0: // activity retained lifecycle
          // The factory call takes no arguments. The DoubleCheck wrapper around this provider lets
          // it run at most once per retained component.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // initialize passes only id 0, so the shown code does not reach this branch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the component tree. Every retained, activity, fragment, view and view model component
   * built here holds a reference to this instance. Its three provider fields are the only source
   * of ServiceGenerator, PanelNowService and MainService for all of them.
   */
  private static final class ComponentImpl extends ReceiverComponentBase
  {
    /**
     * Read only in the BuzzScreenViewModel case, which turns it into an Application through
     * ApplicationContextModule_ProvideApplicationFactory.
     */
    private final ApplicationContextModule applicationContext;

    /**
     * Read only at id 2 of the SwitchingProvider below, where it builds MainService.
     */
    private final MainModule mainModule;

    /**
     * Read at ids 0 and 1. It supplies the ServiceGenerator, then PanelNowService built from that
     * generator.
     */
    private final PanelNowModule panelNowModule;

    /**
     * This self reference is what initialize, retainedComponentBuilder and serviceComponentBuilder
     * pass on. Every child component therefore points back to this one instance.
     */
    private final ComponentImpl componentImpl = this;

    /**
     * Caches one ServiceGenerator per root component. Both service providers read this field, so
     * PanelNowService and MainService are built from the same generator instance.
     */
    private Provider serviceGeneratorProvider;

    /**
     * Cached PanelNowService, read by the panelnow repository getters, by the SignupNavViewModel
     * case and by PanelnowApp injection.
     */
    private Provider panelNowServiceProvider;

    /**
     * Cached MainService, read by the shared repository getters and by NotificationReceiver
     * injection.
     */
    private Provider mainServiceProvider;

    /**
     * The context and module fields are final and set here, once. SwitchingProvider.get() reads
     * componentImpl.panelNowModule, componentImpl.mainModule and componentImpl.applicationContext
     * at call time, so they must be assigned before any provider is used.
     */
    private ComponentImpl(ApplicationContextModule applicationContextParam,
        MainModule mainModuleParam, PanelNowModule panelNowModuleParam)
    {
      this.applicationContext = applicationContextParam;
      this.mainModule = mainModuleParam;
      this.panelNowModule = panelNowModuleParam;

      // componentImpl is the self reference set by its field initializer, so the providers receive
      // a usable component even though initialize runs inside the constructor. The module fields
      // assigned above are read later, inside SwitchingProvider.get().
      initialize(applicationContextParam, mainModuleParam, panelNowModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextParam,
        final MainModule mainModuleParam, final PanelNowModule panelNowModuleParam)
    {
      // The three provider fields are read only inside SwitchingProvider.get(), never while a
      // provider is being created. So the order of these assignments does not matter at
      // construction. What matters is that all three are set before the first get(), and the
      // constructor ensures this by calling initialize before the component is returned. The ids
      // do not follow field order: id 1 is the generator, and ids 0 and 2 are the two services
      // built from it. Both services read this same serviceGeneratorProvider field.
      serviceGeneratorProvider = DoubleCheck.provider(new SwitchingProvider(componentImpl, 1));
      panelNowServiceProvider = DoubleCheck.provider(new SwitchingProvider(componentImpl, 0));
      // Worked trace: the first panelNowServiceProvider.get() runs id 0, which calls
      // serviceGeneratorProvider.get() and so runs id 1, and both results are cached. A later
      // mainServiceProvider.get() runs id 2 and reuses the cached generator without running id 1
      // again.
      mainServiceProvider = DoubleCheck.provider(new SwitchingProvider(componentImpl, 2));
    }

    @Override
    public void inject(PanelnowApp app)
    {
      // The return value of injectPanelnowApp is discarded. All of its work happens on the object
      // passed in.
      injectPanelnowApp(app);
    }

    @Override
    public void injectNotificationReceiver(NotificationReceiver receiver)
    {
      // Delegates to the private helper and drops its return value, just as inject does.
      injectNotificationReceiver2(receiver);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      // Returns an empty set on every call. This component lists no entries in it.
      return ImmutableSet.of();
    }

    private NotificationReceiver injectNotificationReceiver2(
        NotificationReceiver instance)
    {
      // The receiver gets MainService from the same mainServiceProvider field that every shared
      // repository reads.
      NotificationReceiver_MembersInjector.injectService(instance, (MainService) mainServiceProvider.get());
      // Returns the same receiver it was given. The one caller in this class ignores that value.
      return instance;
    }

    private PanelnowApp injectPanelnowApp(PanelnowApp instance)
    {
      // The app receives PanelNowService through this call. If this happens before any view model
      // exists, it is the first get() on panelNowServiceProvider and, through case 0, on
      // serviceGeneratorProvider.
      PanelnowApp_MembersInjector.injectPanelNowService(instance, (PanelNowService) panelNowServiceProvider.get());
      // Returns the instance it was given. Only inject calls this, and it discards the result.
      return instance;
    }

    /**
     * Each call returns a new builder. Every retained component it builds sets up its own
     * lifecycle provider in initialize.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(componentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder tied to this application component.
      return new ServiceCBuilder(componentImpl);
    }

    /**
     * Handles ids 0 to 2, one per provider field. Each is reached through a DoubleCheck wrapper,
     * so each case body runs at most once per ComponentImpl.
     */
    private static final class SwitchingProvider implements Provider
    {
      private final ComponentImpl componentImpl;

      private final int id;

      private SwitchingProvider(ComponentImpl componentImpl, int id)
      {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @Override
      public Object get()
      {
        switch (id) {
          case 0: // com.lorlezo.panelnow.api.PanelNowService
          // This reads componentImpl.serviceGeneratorProvider rather than calling the generator
          // factory directly. That keeps PanelNowService and MainService built through one
          // provider object. The first get() here also triggers the first get() on the generator
          // provider.
          return PanelNowModule_ProvidePanelNowServiceFactory.providePanelNowService(componentImpl.panelNowModule, (ServiceGenerator) componentImpl.serviceGeneratorProvider.get());

          case 1: // com.lorlezo.shared.http.ServiceGenerator
          // The generator comes only from PanelNowModule. MainModule takes part only at id 2,
          // where it turns that generator into MainService.
          return PanelNowModule_ProvideServiceGeneratorFactory.provideServiceGenerator(componentImpl.panelNowModule);

          case 2: // com.lorlezo.shared.api.MainService
          // MainModule builds MainService, but from the generator supplied through PanelNowModule
          // at id 1, not from anything in MainModule. If the module behind id 1 changes, the
          // generator changes for MainService as well as PanelNowService.
          return MainModule_ProvideServiceFactory.provideService(componentImpl.mainModule, (ServiceGenerator) componentImpl.serviceGeneratorProvider.get());

          // An id with no case fails only when get() is first called, not when initialize creates
          // the provider. Every id passed in initialize therefore needs a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
