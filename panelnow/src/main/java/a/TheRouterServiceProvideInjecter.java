/*
 * Supplies TheRouter with three things. initDefaultRouteMap registers a fixed table of paths and
 * activity class names. trojan adds an interceptor that answers IAccountService lookups.
 * autowiredInject hands one object to a fixed list of per-activity injection helpers. The methods
 * share no state apart from the constant ROUTES table; addFlowTask adds no tasks.
 */
package a;

import android.content.Context;

import com.lorlezo.shared.service.AccountServiceProviderKt;
import com.lorlezo.shared.service.IAccountService;
import com.therouter.TheRouter;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * What TheRouter's build plugin generates in place of the library's empty class of this name: the
 * route table, the @ServiceProvider lookup and the calls of the *__TheRouter__Autowired classes.
 */
public final class TheRouterServiceProvideInjecter {
  /**
   * Public and mutable, set to true when the class loads; nothing in this class reads it.
   */
  public static boolean asm = true;

  /**
   * Class names in ROUTES are one of these prefixes plus a suffix. For example, "/support" becomes
   * "com.lorlezo.shared.ui.activity.SupportActivity".
   */
  private static final String PN = "com.lorlezo.panelnow.";
  private static final String SH = "com.lorlezo.shared.ui.activity.";
  /**
   * Each row is {path, fully qualified activity class name}. Two paths may name the same activity,
   * as "/home" and "/home/proxy" both do.
   */
  private static final String[][] ROUTES = {
      {"/home", PN + "MainActivity"},
      {"/home/proxy", PN + "MainActivity"},
      {"/index", PN + "ui.activity.SignupActivity"},
      {"/sign-in", PN + "ui.activity.LoginActivity"},
      {"/signup", PN + "ui.activity.SignupNavActivity"},
      {"/signup/complete", PN + "ui.activity.SignupCompleteActivity"},
      {"/post-required-data", PN + "ui.activity.MobileIdentificationActivity"},
      {"/init-setting", PN + "ui.activity.ConsentActivity"},
      {"/re-auth", PN + "ui.activity.ReauthActivity"},
      {"/forgot-password", PN + "ui.activity.ForgotPasswordActivity"},
      {"/reset-password", SH + "ResetPasswordActivity"},
      {"/reactive", SH + "ReactivateActivity"},
      {"/update", PN + "ui.activity.UpdateVersionActivity"},
      {"/quickpoll/result", PN + "ui.activity.VoteResultActivity"},
      {"/quickpoll/suggest", PN + "ui.activity.SuggestQuickpollActivity"},
      {"/survey/cover", PN + "ui.activity.SurveyCoverActivity"},
      {"/ongoingevent", PN + "ui.activity.OngoingEventDetailActivity"},
      {"/exchange", PN + "ui.activity.ExchangeActivity"},
      {"/exchange/confirm", PN + "ui.activity.ExchangeConfirmActivity"},
      {"/exchange/complete", SH + "ExchangeCompleteActivity"},
      {"/user/my-account", PN + "ui.activity.MyAccountActivity"},
      {"/user/settings", SH + "SettingActivity"},
      {"/user/settings/notification", PN + "ui.activity.NotificationSettingActivity"},
      {"/user/settings/third-party", PN + "ui.activity.LinkAccountActivity"},
      {"/user/settings/withdraw", SH + "DeleteAccountActivity"},
      {"/terms-of-use", PN + "ui.activity.TermsofUseActivity"},
      {"/privacy-policy", PN + "ui.activity.PolicyActivity"},
      {"/support", SH + "SupportActivity"},
      {"/my-inquiry", PN + "ui.activity.InquiryActivity"},
      {"/my-message", SH + "MyMessageContentActivity"},
      {"/notifications", SH + "NotificationActivity"},
      {"/share/aty/web", SH + "WebActivity"},
  };

  /** The @ServiceProvider functions, as TheRouter.get asks them. */
  public static void trojan() {
    // The interceptor answers only IAccountService, through
    // AccountServiceProviderKt.provideAccountService(); it returns null for every other requested
    // class.
    TheRouter.getRouterInject().privateAddInterceptor(new Interceptor() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> T interception(Class<T> clazz, Object... params) {
        if (IAccountService.class.equals(clazz)) {
          // The unchecked cast holds because clazz was just found equal to IAccountService.
          return (T) AccountServiceProviderKt.provideAccountService();
        }
        return null;
      }

      @Override
      public void initFlowTask(Context context, Digraph digraph) {
      }
    });
  }

  /**
   * Passes the same object to every helper listed, in this order; an activity missing from this
   * list is never handed to a helper by this method.
   */
  public static void autowiredInject(Object obj) {
    com.lorlezo.shared.MainActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.ExchangeActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.ExchangeConfirmActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.InquiryActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.InquiryCompleteActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.MyAccountActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.MyMessageContentActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.OngoingEventDetailActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.QuickFilterActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.ReactivateActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.ResetPasswordActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.SupportActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.SurveyCoverActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.shared.ui.activity.SurveyEndActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.AdmobCoverActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.MobileIdentificationActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.MobileVerificationActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.PdfActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.PolicyActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.ReportCommentActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.SignupNavActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.TermsofUseActivity__TheRouter__Autowired.autowiredInject(obj);
    com.lorlezo.panelnow.ui.activity.VoteResultActivity__TheRouter__Autowired.autowiredInject(obj);
  }

  public static void addFlowTask(Context context, Digraph digraph) {
  }

  /**
   * Each row becomes a RouteItem with its path and class name and two empty strings; rows are
   * added in array order.
   */
  public static void initDefaultRouteMap() {
    for (String[] route : ROUTES) {
      RouteMapKt.addRouteItem(new RouteItem(route[0], route[1], "", ""));
    }
  }
}
