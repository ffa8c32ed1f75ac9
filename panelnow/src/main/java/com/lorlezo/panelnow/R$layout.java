/*
 * Maps layout names to int values through static, non-final fields behind a private constructor.
 * Values rise in declaration order, from 2131558468 to 2131558908, with gaps, and do not overlap
 * the R$id values.
 */
package com.lorlezo.panelnow;

public final class R$layout {
  private R$layout() {
  }

  public static int activity_admob_cover = 2131558468;

  public static int activity_consent = 2131558471;

  public static int activity_mobile_identification = 2131558484;

  public static int activity_mobile_verification = 2131558485;

  public static int activity_panellock = 2131558493;

  public static int activity_pdf = 2131558494;

  public static int activity_policy = 2131558495;

  public static int activity_report_comment = 2131558499;

  /**
   * activity_signup_form and activity_signup_nav are consecutive, 2131558505 and 2131558506.
   */
  public static int activity_signup_form = 2131558505;

  public static int activity_signup_nav = 2131558506;

  public static int activity_termsof_use = 2131558513;

  public static int activity_update_version = 2131558514;

  public static int activity_vote_result = 2131558515;

  public static int dialog_comment_input = 2131558617;

  public static int dialog_signup_agreement = 2131558620;

  public static int dialog_signup_carrier = 2131558621;

  public static int footer_load_more_comment = 2131558628;

  public static int footer_my_friend_list = 2131558629;

  public static int footer_terms_of_use = 2131558631;

  /**
   * The four fragment_signup_* layouts are consecutive, 2131558648 to 2131558651.
   */
  public static int fragment_signup_code = 2131558648;

  public static int fragment_signup_form = 2131558649;

  public static int fragment_signup_pwd = 2131558650;

  public static int fragment_signup_success = 2131558651;

  public static int header_my_friend_list = 2131558657;

  public static int header_terms_of_use = 2131558664;

  public static int item_best_comment_marker = 2131558671;

  public static int item_child_comment_footer = 2131558674;

  public static int item_my_friends = 2131558690;

  public static int item_policy_agreement = 2131558700;

  public static int item_policy_history = 2131558701;

  public static int item_quickpoll_child_comment = 2131558703;

  public static int item_quickpoll_root_comment = 2131558707;

  public static int item_report_comment_reason = 2131558711;

  /**
   * The four item_signup_form_* layouts are consecutive, 2131558713 to 2131558716.
   */
  public static int item_signup_form_birthday = 2131558713;

  public static int item_signup_form_carrier = 2131558714;

  public static int item_signup_form_mobile = 2131558715;

  public static int item_signup_form_name = 2131558716;

  public static int layout_app_access_permission = 2131558730;

  public static int layout_empty_friend = 2131558740;

  public static int layout_mobile_identification = 2131558746;

  public static int layout_my_friends = 2131558747;

  public static int layout_no_comment = 2131558750;

  public static int layout_terms_of_use = 2131558763;

  public static int layout_update_bank = 2131558766;

  public static int layout_update_mobile = 2131558768;

  public static int popup_admob = 2131558839;

  public static int popup_consent_noti_confirmation = 2131558840;

  public static int popup_delete_survey = 2131558841;

  public static int popup_noti_confirmation = 2131558843;

  /**
   * viewstub_login and viewstub_signup are adjacent, 2131558907 and 2131558908.
   */
  public static int viewstub_login = 2131558907;

  public static int viewstub_signup = 2131558908;
}
