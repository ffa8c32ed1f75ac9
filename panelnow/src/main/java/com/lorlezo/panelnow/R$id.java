/*
 * Maps view id names to int values through static fields only, so any code can read an id without
 * holding an instance. The values strictly increase in declaration order but leave gaps, which
 * makes each id unique within this class and means one id cannot be computed from another.
 */
package com.lorlezo.panelnow;

public final class R$id {
  /**
   * A private constructor stops instances from being created; callers use only the static fields.
   */
  private R$id() {
  }

  /**
   * These fields are public static but not final, so they are not compile-time constants. As a
   * result they cannot serve as switch case labels, their values are read at runtime instead of
   * being copied into callers, and a reassignment from any class changes what every later reader
   * sees. The four action_signup_* values are consecutive, 2131361890 to 2131361893.
   */
  public static int action_signup_code_2_pwd = 2131361890;

  public static int action_signup_code_2_success = 2131361891;

  public static int action_signup_form_2_code = 2131361892;

  public static int action_signup_pwd_2_success = 2131361893;

  /**
   * activity is 2131361896 while the previous field is 2131361893, so two values are skipped here,
   * and adding one to an id does not reliably give the next field.
   */
  public static int activity = 2131361896;

  /**
   * The sixteen agree_* fields take consecutive values from 2131361986 to 2131362001, ordered by
   * name, so the agree_5_* entries lie between agree_4_cb and agree_6_cb. Indexing by checkbox
   * number therefore breaks: 2131361986 + 5 = 2131361991 is agree_5_2_tv, not agree_6_cb, which is
   * 2131361998.
   */
  public static int agree_1_cb = 2131361986;

  public static int agree_2_cb = 2131361987;

  public static int agree_3_cb = 2131361988;

  public static int agree_4_cb = 2131361989;

  public static int agree_5_1_tv = 2131361990;

  public static int agree_5_2_tv = 2131361991;

  public static int agree_5_3_tv = 2131361992;

  public static int agree_5_4_tv = 2131361993;

  public static int agree_5_5_tv = 2131361994;

  public static int agree_5_btn = 2131361995;

  public static int agree_5_cb = 2131361996;

  public static int agree_5_ll = 2131361997;

  public static int agree_6_cb = 2131361998;

  public static int agree_7_cb = 2131361999;

  public static int agree_all_cb = 2131362000;

  public static int agree_btn = 2131362001;

  /**
   * bankAccount_section and bankName_section are adjacent, 2131362025 and 2131362026; the capital
   * letters are part of the field names and must match exactly.
   */
  public static int bankAccount_section = 2131362025;

  public static int bankName_section = 2131362026;

  public static int botInd = 2131362054;

  public static int btn_confirm = 2131362093;

  public static int btn_getCode = 2131362094;

  public static int btn_get_ticket = 2131362095;

  public static int btn_login = 2131362096;

  public static int btn_logout = 2131362097;

  public static int btn_mobile_identification = 2131362098;

  /**
   * btn_next is 2131362099 and btn_register is 2131362102, so btn_next + 1 is not btn_register,
   * even though the two fields are declared next to each other.
   */
  public static int btn_next = 2131362099;

  public static int btn_register = 2131362102;

  public static int btn_report = 2131362104;

  public static int btn_update = 2131362108;

  public static int button = 2131362114;

  /**
   * carrier_tv1 to carrier_tv6 are consecutive, so for N from 1 to 6 the value is 2131362157 + N;
   * for example, carrier_tv4 = 2131362161. This holds only within these six fields.
   */
  public static int carrier_tv1 = 2131362158;

  public static int carrier_tv2 = 2131362159;

  public static int carrier_tv3 = 2131362160;

  public static int carrier_tv4 = 2131362161;

  public static int carrier_tv5 = 2131362162;

  public static int carrier_tv6 = 2131362163;

  public static int catalogue_bank = 2131362166;

  public static int catalogue_email = 2131362169;

  public static int catalogue_mobile = 2131362171;

  public static int catalogue_setting = 2131362174;

  /**
   * The cb_* values are not contiguous: cb_master is 2131362181 and cb_others_push is 2131362183.
   */
  public static int cb_cross_border = 2131362180;

  public static int cb_master = 2131362181;

  public static int cb_others_push = 2131362183;

  public static int cb_over_age = 2131362184;

  public static int cb_privacy_policy = 2131362185;

  public static int cb_survey_push = 2131362186;

  public static int cb_termofuse = 2131362187;

  public static int container = 2131362254;

  public static int dialog_title = 2131362299;

  public static int divider = 2131362312;

  /**
   * dot_1 to dot_6 are consecutive, 2131362316 to 2131362321, so dot_N is 2131362315 + N.
   */
  public static int dot_1 = 2131362316;

  public static int dot_2 = 2131362317;

  public static int dot_3 = 2131362318;

  public static int dot_4 = 2131362319;

  public static int dot_5 = 2131362320;

  public static int dot_6 = 2131362321;

  public static int edit_confirm_password = 2131362342;

  public static int edit_password = 2131362344;

  public static int edit_referral_code = 2131362346;

  public static int edit_username = 2131362348;

  public static int et_bank_account = 2131362366;

  public static int et_comment = 2131362368;

  public static int et_specification = 2131362379;

  public static int event = 2131362382;

  public static int exchange = 2131362383;

  public static int fragment_vote = 2131362439;

  public static int frame = 2131362440;

  public static int header_comment = 2131362475;

  public static int img_paneo_sad = 2131362514;

  /**
   * itemFormEt (2131362551) and item_form_et (2131362559) are two separate ids despite similar
   * names, so swapping one for the other refers to a different view. Together with the item_*
   * fields that follow, they form seventeen consecutive values, ending at 2131362567.
   */
  public static int itemFormEt = 2131362551;

  public static int item_birthday_et = 2131362552;

  public static int item_birthday_gender_layout = 2131362553;

  public static int item_delete_cb = 2131362554;

  public static int item_divider = 2131362555;

  public static int item_form_carrier_ll = 2131362556;

  public static int item_form_carrier_tv = 2131362557;

  public static int item_form_error = 2131362558;

  public static int item_form_et = 2131362559;

  public static int item_form_input_layout = 2131362560;

  public static int item_form_title = 2131362561;

  public static int item_gender_et = 2131362562;

  public static int item_pwd1_et = 2131362563;

  /**
   * item_pwd2_error_tv (2131362564) sits between item_pwd1_et and item_pwd2_et, so the two _et
   * fields are not adjacent.
   */
  public static int item_pwd2_error_tv = 2131362564;

  public static int item_pwd2_et = 2131362565;

  public static int item_pwd_input1_layout = 2131362566;

  public static int item_pwd_input2_layout = 2131362567;

  public static int iv_action = 2131362573;

  public static int iv_animation = 2131362574;

  public static int iv_avatar = 2131362576;

  public static int iv_camera = 2131362578;

  public static int iv_close = 2131362581;

  public static int iv_facebook = 2131362587;

  public static int iv_kakao = 2131362592;

  public static int iv_mic = 2131362594;

  public static int iv_notification = 2131362598;

  public static int iv_storage = 2131362609;

  public static int iv_thumbnail = 2131362613;

  /**
   * iv_ticket1 to iv_ticket5 are consecutive, 2131362614 to 2131362618.
   */
  public static int iv_ticket1 = 2131362614;

  public static int iv_ticket2 = 2131362615;

  public static int iv_ticket3 = 2131362616;

  public static int iv_ticket4 = 2131362617;

  public static int iv_ticket5 = 2131362618;

  public static int iv_triangle = 2131362620;

  public static int line = 2131362650;

  public static int ll_action = 2131362658;

  public static int ll_back = 2131362659;

  public static int ll_content = 2131362660;

  public static int ll_input = 2131362664;

  public static int ll_password = 2131362665;

  public static int margin = 2131362680;

  public static int navigation_toolbar = 2131362776;

  public static int nestedScrollView = 2131362778;

  /**
   * R$navigation also declares a field named panelnow_nav_signup, with the value 2131755008
   * instead of 2131362830, so a bare name must be qualified with the right class.
   */
  public static int panelnow_nav_signup = 2131362830;

  public static int pdfView = 2131362839;

  public static int placeholderView = 2131362846;

  /**
   * The ten pwd_condition_* fields run consecutively from 2131362892 to 2131362901, and quickpoll
   * continues directly at 2131362902.
   */
  public static int pwd_condition_good = 2131362892;

  public static int pwd_condition_good_ll = 2131362893;

  public static int pwd_condition_lc = 2131362894;

  public static int pwd_condition_len = 2131362895;

  public static int pwd_condition_ll = 2131362896;

  public static int pwd_condition_num = 2131362897;

  public static int pwd_condition_pwd2_ll = 2131362898;

  public static int pwd_condition_repeat = 2131362899;

  public static int pwd_condition_same = 2131362900;

  public static int pwd_condition_uc = 2131362901;

  public static int quickpoll = 2131362902;

  public static int recyclerView = 2131362914;

  public static int rl_input = 2131362936;

  public static int rootView = 2131362938;

  public static int rv_choices = 2131362945;

  /**
   * The fifteen signup_* fields are consecutive, 2131362991 through 2131363005, in name order.
   */
  public static int signup_btn = 2131362991;

  public static int signup_code = 2131362992;

  public static int signup_code_et = 2131362993;

  public static int signup_code_tip_tv = 2131362994;

  public static int signup_code_title_tv = 2131362995;

  public static int signup_form = 2131362996;

  public static int signup_form_next_btn = 2131362997;

  public static int signup_form_nsv = 2131362998;

  public static int signup_form_rv = 2131362999;

  public static int signup_form_title_tv = 2131363000;

  public static int signup_nav_host = 2131363001;

  public static int signup_next_btn = 2131363002;

  public static int signup_pwd = 2131363003;

  public static int signup_pwd_title_tv = 2131363004;

  public static int signup_success = 2131363005;

  public static int spinner = 2131363028;

  public static int statusBarPlaceholder = 2131363053;

  public static int survey = 2131363062;

  /**
   * text (2131363098) and text1 (2131363099) are adjacent, distinct ids.
   */
  public static int text = 2131363098;

  public static int text1 = 2131363099;

  public static int toolbar = 2131363141;

  public static int toolbar_divider = 2131363144;

  public static int tv_back = 2131363186;

  public static int tv_bankAccount = 2131363188;

  public static int tv_bankName = 2131363189;

  public static int tv_camera_content = 2131363196;

  public static int tv_camera_title = 2131363197;

  public static int tv_comment = 2131363205;

  public static int tv_commentCount = 2131363206;

  public static int tv_company = 2131363207;

  /**
   * The tv_condition_* ids, 2131363208 to 2131363212, are separate from the pwd_condition_* ids,
   * and their suffixes differ (length against len, number against num).
   */
  public static int tv_condition_lc = 2131363208;

  public static int tv_condition_length = 2131363209;

  public static int tv_condition_number = 2131363210;

  public static int tv_condition_repeat = 2131363211;

  public static int tv_condition_uc = 2131363212;

  public static int tv_confirm = 2131363213;

  public static int tv_connect_panellock = 2131363214;

  public static int tv_correct_hint = 2131363216;

  public static int tv_createTime = 2131363218;

  public static int tv_cross_border = 2131363219;

  public static int tv_date = 2131363223;

  public static int tv_deadline = 2131363224;

  public static int tv_desc = 2131363228;

  public static int tv_description = 2131363230;

  /**
   * tv_errorMsg (2131363241) and tv_error_message (2131363246) are distinct ids five apart.
   */
  public static int tv_errorMsg = 2131363241;

  public static int tv_error_message = 2131363246;

  public static int tv_hide = 2131363257;

  public static int tv_highlight = 2131363258;

  public static int tv_history = 2131363259;

  public static int tv_label = 2131363275;

  public static int tv_lastest = 2131363279;

  public static int tv_likes = 2131363280;

  public static int tv_mic_content = 2131363287;

  public static int tv_mic_title = 2131363288;

  public static int tv_mobile = 2131363290;

  public static int tv_mobile_identification = 2131363291;

  public static int tv_no = 2131363295;

  public static int tv_notification_content = 2131363303;

  public static int tv_notification_title = 2131363304;

  public static int tv_others_push = 2131363311;

  public static int tv_page_title = 2131363312;

  public static int tv_password = 2131363315;

  public static int tv_popular = 2131363320;

  public static int tv_prefix = 2131363322;

  public static int tv_privacy_policy = 2131363323;

  public static int tv_project = 2131363325;

  public static int tv_purpose = 2131363327;

  public static int tv_region = 2131363334;

  public static int tv_replies = 2131363338;

  public static int tv_reply = 2131363339;

  public static int tv_result = 2131363341;

  public static int tv_result_to_vote = 2131363342;

  public static int tv_statement = 2131363347;

  public static int tv_status = 2131363348;

  public static int tv_storage_content = 2131363358;

  public static int tv_storage_title = 2131363359;

  public static int tv_submit = 2131363360;

  public static int tv_subtitle = 2131363361;

  public static int tv_termsofuse = 2131363369;

  public static int tv_tips = 2131363374;

  public static int tv_title = 2131363375;

  public static int tv_username = 2131363379;

  public static int tv_vote = 2131363380;

  public static int tv_words = 2131363384;

  public static int tv_yes = 2131363385;

  public static int webView = 2131363427;

  /**
   * web_container, 2131363429, is the largest value in this class.
   */
  public static int web_container = 2131363429;
}
