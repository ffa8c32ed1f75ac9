/*
 * Maps each drawable resource name to the integer ID that Android resource lookups take in place
 * of the image itself. Every ID here starts with 0x7f08, and the low 16 bits rise in declaration
 * order. That order follows the sorted spelling of the names rather than any numeric suffix.
 * Because the fields are not final, they are not compile-time constants, so callers read the
 * current field value at run time instead of having it folded into their own code. The private
 * constructor and final modifier leave the class as a holder of static fields only.
 */
package com.lorlezo.panelnow;

public final class R$drawable {
  /**
   * Lowest entry here at 0x013e; the next field jumps to 0x0142, so neighbouring IDs can differ by
   * more than one and no field's value can be derived by adding to another's.
   */
  public static int frame_animation = 0x7f08013e;

  public static int ic_activities = 0x7f080142;

  public static int ic_activities_color = 0x7f080143;

  /**
   * The six arrow-circle fields run 0x0146 to 0x014b with no gap, down before up and, within each,
   * plain before black before filled, exactly as the names sort.
   */
  public static int ic_arrow_circle_down = 0x7f080146;

  public static int ic_arrow_circle_down_black = 0x7f080147;

  public static int ic_arrow_circle_down_filled = 0x7f080148;

  public static int ic_arrow_circle_up = 0x7f080149;

  public static int ic_arrow_circle_up_black = 0x7f08014a;

  public static int ic_arrow_circle_up_filled = 0x7f08014b;

  public static int ic_arrow_right = 0x7f08014c;

  public static int ic_arrow_right_sm = 0x7f08014d;

  public static int ic_attention = 0x7f08014e;

  public static int ic_back_black = 0x7f08014f;

  public static int ic_back_color = 0x7f080150;

  public static int ic_back_white = 0x7f080151;

  /**
   * Sorting puts ic_calendar_color (0x0152) and ic_calendar_grey (0x0153) ahead of the three
   * ic_calendar_star entries (0x0154 to 0x0156), because "c" and "g" come before "s".
   */
  public static int ic_calendar_color = 0x7f080152;

  public static int ic_calendar_grey = 0x7f080153;

  public static int ic_calendar_star_color = 0x7f080154;

  public static int ic_calendar_star_grey = 0x7f080155;

  public static int ic_calendar_star_sm = 0x7f080156;

  /**
   * After ic_calendar_star_sm at 0x0156 the sequence resumes at 0x015d, a step of 7, and
   * ic_check_nomargin follows at 0x015e.
   */
  public static int ic_check = 0x7f08015d;

  public static int ic_check_nomargin = 0x7f08015e;

  public static int ic_checkbox_checked = 0x7f08015f;

  public static int ic_checkbox_focused = 0x7f080160;

  public static int ic_checkbox_unchecked = 0x7f080161;

  public static int ic_close_black = 0x7f080164;

  public static int ic_close_blue = 0x7f080165;

  public static int ic_close_circle = 0x7f080166;

  public static int ic_close_color = 0x7f080167;

  public static int ic_close_white = 0x7f080168;

  public static int ic_comment = 0x7f080169;

  public static int ic_condition_check = 0x7f08016a;

  public static int ic_condition_error = 0x7f08016b;

  public static int ic_copy_color = 0x7f08016c;

  /**
   * ic_crown_1 and ic_crown_2 sit at 0x0171 and 0x0172, five above ic_copy_color at 0x016c.
   */
  public static int ic_crown_1 = 0x7f080171;

  public static int ic_crown_2 = 0x7f080172;

  public static int ic_default_profile_photo = 0x7f080173;

  public static int ic_delete_circle = 0x7f080174;

  public static int ic_delete_color = 0x7f080175;

  public static int ic_delete_white = 0x7f080176;

  public static int ic_delivery = 0x7f080177;

  public static int ic_desktop = 0x7f080178;

  public static int ic_download_color = 0x7f080179;

  public static int ic_edit_color = 0x7f08017a;

  public static int ic_edit_profile_photo = 0x7f08017b;

  public static int ic_edit_white = 0x7f08017c;

  public static int ic_email_color = 0x7f08017d;

  public static int ic_event = 0x7f08017e;

  public static int ic_event_color = 0x7f08017f;

  public static int ic_event_new = 0x7f080180;

  public static int ic_exchange = 0x7f080181;

  public static int ic_exchange_color = 0x7f080182;

  public static int ic_filter_color = 0x7f080183;

  public static int ic_gallery_color = 0x7f080186;

  public static int ic_help_color = 0x7f080187;

  /**
   * Five consecutive IDs, 0x0188 through 0x018c, cover the ic_home_notification set in
   * alphabetical order from notice to survey.
   */
  public static int ic_home_notification_notice = 0x7f080188;

  public static int ic_home_notification_others = 0x7f080189;

  public static int ic_home_notification_promotion = 0x7f08018a;

  public static int ic_home_notification_quickpoll = 0x7f08018b;

  public static int ic_home_notification_survey = 0x7f08018c;

  public static int ic_info_color = 0x7f08018d;

  public static int ic_like = 0x7f08018f;

  public static int ic_like_color = 0x7f080190;

  public static int ic_link_color = 0x7f080191;

  public static int ic_logout_color = 0x7f080192;

  public static int ic_loi = 0x7f080193;

  public static int ic_luckydraw_prize_first = 0x7f080194;

  public static int ic_luckydraw_ticket = 0x7f080195;

  public static int ic_message_color = 0x7f080199;

  public static int ic_minus_left_aligned = 0x7f08019a;

  public static int ic_mobile = 0x7f08019b;

  public static int ic_mobile_color = 0x7f08019c;

  public static int ic_more = 0x7f08019d;

  /**
   * Steps from ic_more at 0x019d to 0x01a2, a gap of 5, before the four ic_myaccount entries take
   * 0x01a2 to 0x01a5 in a row.
   */
  public static int ic_myaccount_checkin = 0x7f0801a2;

  public static int ic_myaccount_myfriend = 0x7f0801a3;

  public static int ic_myaccount_ticket = 0x7f0801a4;

  public static int ic_myaccount_white = 0x7f0801a5;

  public static int ic_notification_color = 0x7f0801a6;

  public static int ic_notification_white = 0x7f0801a7;

  /**
   * The five ic_password fields occupy 0x01a8 to 0x01ac; hide, invalid, show and valid follow the
   * plain name because a longer name with the same prefix sorts after it.
   */
  public static int ic_password_color = 0x7f0801a8;

  public static int ic_password_hide = 0x7f0801a9;

  public static int ic_password_invalid = 0x7f0801aa;

  public static int ic_password_show = 0x7f0801ab;

  public static int ic_password_valid = 0x7f0801ac;

  /**
   * Three-step gap from ic_password_valid (0x01ac) to 0x01af, after which the four ic_permission
   * entries run consecutively to 0x01b2.
   */
  public static int ic_permission_camera = 0x7f0801af;

  public static int ic_permission_mic = 0x7f0801b0;

  public static int ic_permission_notification = 0x7f0801b1;

  public static int ic_permission_storage = 0x7f0801b2;

  public static int ic_plus_left_aligned = 0x7f0801b5;

  public static int ic_point = 0x7f0801b6;

  public static int ic_point_white = 0x7f0801b7;

  public static int ic_prizepool_point = 0x7f0801b8;

  public static int ic_quickpoll = 0x7f0801b9;

  public static int ic_quickpoll_color = 0x7f0801ba;

  /**
   * The two radio entries are adjacent at 0x01bb and 0x01bc, selected before unselected, and
   * ic_reply then skips to 0x01be.
   */
  public static int ic_radio_selected = 0x7f0801bb;

  public static int ic_radio_unselected = 0x7f0801bc;

  public static int ic_reply = 0x7f0801be;

  /**
   * ic_round_minus and ic_round_plus each lead a run of three (0x01bf to 0x01c1 and 0x01c2 to
   * 0x01c4), with disabled before pressed since "d" sorts before "p".
   */
  public static int ic_round_minus = 0x7f0801bf;

  public static int ic_round_minus_disabled = 0x7f0801c0;

  public static int ic_round_minus_pressed = 0x7f0801c1;

  public static int ic_round_plus = 0x7f0801c2;

  public static int ic_round_plus_disabled = 0x7f0801c3;

  public static int ic_round_plus_pressed = 0x7f0801c4;

  public static int ic_search_color = 0x7f0801c5;

  public static int ic_selectbox_arrow_down = 0x7f0801c6;

  public static int ic_setting_color = 0x7f0801c7;

  public static int ic_setting_white = 0x7f0801c8;

  public static int ic_share_color = 0x7f0801c9;

  public static int ic_share_copy_link = 0x7f0801ca;

  public static int ic_share_white = 0x7f0801cb;

  public static int ic_shortcut_checkin = 0x7f0801cc;

  public static int ic_shortcut_events = 0x7f0801cd;

  public static int ic_shortcut_friends = 0x7f0801ce;

  public static int ic_shortcut_luckydraw = 0x7f0801cf;

  /**
   * The ic_sns fields alternate base and _sm across 0x01d0 to 0x01d9, so each _sm ID equals its
   * base ID plus one, for example 0x01d2 then 0x01d3.
   */
  public static int ic_sns_apple = 0x7f0801d0;

  public static int ic_sns_apple_sm = 0x7f0801d1;

  public static int ic_sns_facebook = 0x7f0801d2;

  public static int ic_sns_facebook_sm = 0x7f0801d3;

  public static int ic_sns_google = 0x7f0801d4;

  public static int ic_sns_google_sm = 0x7f0801d5;

  public static int ic_sns_kakao = 0x7f0801d6;

  public static int ic_sns_kakao_sm = 0x7f0801d7;

  public static int ic_sns_naver = 0x7f0801d8;

  public static int ic_sns_naver_sm = 0x7f0801d9;

  public static int ic_splash_screen = 0x7f0801da;

  /**
   * The six star entries take 0x01db to 0x01e0; ic_star_big_filled_half (0x01de) comes before
   * ic_star_filled (0x01df) because "big" sorts ahead of "filled".
   */
  public static int ic_star = 0x7f0801db;

  public static int ic_star_big = 0x7f0801dc;

  public static int ic_star_big_filled = 0x7f0801dd;

  public static int ic_star_big_filled_half = 0x7f0801de;

  public static int ic_star_filled = 0x7f0801df;

  public static int ic_star_filled_half = 0x7f0801e0;

  public static int ic_store_review_color = 0x7f0801e1;

  public static int ic_survey = 0x7f0801e2;

  public static int ic_survey_color = 0x7f0801e3;

  public static int ic_tablet = 0x7f0801e4;

  public static int ic_time = 0x7f0801e5;

  public static int ic_timer = 0x7f0801e6;

  public static int ic_timer_black = 0x7f0801e7;

  public static int ic_toast_check = 0x7f0801e8;

  /**
   * ic_vote_num lands at 0x01ed, five above ic_toast_check at 0x01e8, and img_admob_banner skips
   * one more to 0x01ef.
   */
  public static int ic_vote_num = 0x7f0801ed;

  public static int img_admob_banner = 0x7f0801ef;

  public static int img_admob_top = 0x7f0801f0;

  public static int img_buzzbenefit_banner = 0x7f0801f1;

  public static int img_characters_hold_megaphone = 0x7f0801f2;

  public static int img_checkin_banner = 0x7f0801f3;

  public static int img_checkin_connection_line = 0x7f0801f4;

  /**
   * Within each check-in character block the default, highlight and stamp rows each span nine IDs,
   * so dayN default is day1 plus N−1, highlight is that plus 9 and stamp is that plus 18; for day5
   * this gives 0x01f9, 0x0202 and 0x020b.
   */
  public static int img_checkin_ello_default_day1 = 0x7f0801f5;

  public static int img_checkin_ello_default_day2 = 0x7f0801f6;

  public static int img_checkin_ello_default_day3 = 0x7f0801f7;

  public static int img_checkin_ello_default_day4 = 0x7f0801f8;

  public static int img_checkin_ello_default_day5 = 0x7f0801f9;

  public static int img_checkin_ello_default_day6 = 0x7f0801fa;

  public static int img_checkin_ello_default_day7 = 0x7f0801fb;

  public static int img_checkin_ello_default_day8 = 0x7f0801fc;

  public static int img_checkin_ello_default_day9 = 0x7f0801fd;

  public static int img_checkin_ello_highlight_day1 = 0x7f0801fe;

  public static int img_checkin_ello_highlight_day2 = 0x7f0801ff;

  public static int img_checkin_ello_highlight_day3 = 0x7f080200;

  public static int img_checkin_ello_highlight_day4 = 0x7f080201;

  public static int img_checkin_ello_highlight_day5 = 0x7f080202;

  public static int img_checkin_ello_highlight_day6 = 0x7f080203;

  public static int img_checkin_ello_highlight_day7 = 0x7f080204;

  public static int img_checkin_ello_highlight_day8 = 0x7f080205;

  public static int img_checkin_ello_highlight_day9 = 0x7f080206;

  public static int img_checkin_ello_stamp_day1 = 0x7f080207;

  public static int img_checkin_ello_stamp_day2 = 0x7f080208;

  public static int img_checkin_ello_stamp_day3 = 0x7f080209;

  public static int img_checkin_ello_stamp_day4 = 0x7f08020a;

  public static int img_checkin_ello_stamp_day5 = 0x7f08020b;

  public static int img_checkin_ello_stamp_day6 = 0x7f08020c;

  public static int img_checkin_ello_stamp_day7 = 0x7f08020d;

  public static int img_checkin_ello_stamp_day8 = 0x7f08020e;

  public static int img_checkin_ello_stamp_day9 = 0x7f08020f;

  /**
   * The two gift-box entries (0x0210, 0x0211) sit between the ello and paneo blocks, so paneo
   * default day1 at 0x0212 is 29 above ello default day1 at 0x01f5.
   */
  public static int img_checkin_gift_box_close = 0x7f080210;

  public static int img_checkin_gift_box_open = 0x7f080211;

  public static int img_checkin_paneo_default_day1 = 0x7f080212;

  public static int img_checkin_paneo_default_day2 = 0x7f080213;

  public static int img_checkin_paneo_default_day3 = 0x7f080214;

  public static int img_checkin_paneo_default_day4 = 0x7f080215;

  public static int img_checkin_paneo_default_day5 = 0x7f080216;

  public static int img_checkin_paneo_default_day6 = 0x7f080217;

  public static int img_checkin_paneo_default_day7 = 0x7f080218;

  public static int img_checkin_paneo_default_day8 = 0x7f080219;

  public static int img_checkin_paneo_default_day9 = 0x7f08021a;

  public static int img_checkin_paneo_highlight_day1 = 0x7f08021b;

  public static int img_checkin_paneo_highlight_day2 = 0x7f08021c;

  public static int img_checkin_paneo_highlight_day3 = 0x7f08021d;

  public static int img_checkin_paneo_highlight_day4 = 0x7f08021e;

  public static int img_checkin_paneo_highlight_day5 = 0x7f08021f;

  public static int img_checkin_paneo_highlight_day6 = 0x7f080220;

  public static int img_checkin_paneo_highlight_day7 = 0x7f080221;

  public static int img_checkin_paneo_highlight_day8 = 0x7f080222;

  public static int img_checkin_paneo_highlight_day9 = 0x7f080223;

  public static int img_checkin_paneo_stamp_day1 = 0x7f080224;

  public static int img_checkin_paneo_stamp_day2 = 0x7f080225;

  public static int img_checkin_paneo_stamp_day3 = 0x7f080226;

  public static int img_checkin_paneo_stamp_day4 = 0x7f080227;

  public static int img_checkin_paneo_stamp_day5 = 0x7f080228;

  public static int img_checkin_paneo_stamp_day6 = 0x7f080229;

  public static int img_checkin_paneo_stamp_day7 = 0x7f08022a;

  public static int img_checkin_paneo_stamp_day8 = 0x7f08022b;

  public static int img_checkin_paneo_stamp_day9 = 0x7f08022c;

  /**
   * img_checkin_top at 0x022d sorts between the paneo and urvi blocks, so urvi default day1
   * (0x022e) is only 28 above paneo default day1 (0x0212); an offset that holds inside one block
   * does not carry across blocks.
   */
  public static int img_checkin_top = 0x7f08022d;

  public static int img_checkin_urvi_default_day1 = 0x7f08022e;

  public static int img_checkin_urvi_default_day2 = 0x7f08022f;

  public static int img_checkin_urvi_default_day3 = 0x7f080230;

  public static int img_checkin_urvi_default_day4 = 0x7f080231;

  public static int img_checkin_urvi_default_day5 = 0x7f080232;

  public static int img_checkin_urvi_default_day6 = 0x7f080233;

  public static int img_checkin_urvi_default_day7 = 0x7f080234;

  public static int img_checkin_urvi_default_day8 = 0x7f080235;

  public static int img_checkin_urvi_default_day9 = 0x7f080236;

  public static int img_checkin_urvi_highlight_day1 = 0x7f080237;

  public static int img_checkin_urvi_highlight_day2 = 0x7f080238;

  public static int img_checkin_urvi_highlight_day3 = 0x7f080239;

  public static int img_checkin_urvi_highlight_day4 = 0x7f08023a;

  public static int img_checkin_urvi_highlight_day5 = 0x7f08023b;

  public static int img_checkin_urvi_highlight_day6 = 0x7f08023c;

  public static int img_checkin_urvi_highlight_day7 = 0x7f08023d;

  public static int img_checkin_urvi_highlight_day8 = 0x7f08023e;

  public static int img_checkin_urvi_highlight_day9 = 0x7f08023f;

  public static int img_checkin_urvi_stamp_day1 = 0x7f080240;

  public static int img_checkin_urvi_stamp_day2 = 0x7f080241;

  public static int img_checkin_urvi_stamp_day3 = 0x7f080242;

  public static int img_checkin_urvi_stamp_day4 = 0x7f080243;

  public static int img_checkin_urvi_stamp_day5 = 0x7f080244;

  public static int img_checkin_urvi_stamp_day6 = 0x7f080245;

  public static int img_checkin_urvi_stamp_day7 = 0x7f080246;

  public static int img_checkin_urvi_stamp_day8 = 0x7f080247;

  public static int img_checkin_urvi_stamp_day9 = 0x7f080248;

  /**
   * Six consecutive IDs, 0x0249 to 0x024e, hold img_default_profile_1 through _6, so here the
   * numeric suffix and the ID order agree.
   */
  public static int img_default_profile_1 = 0x7f080249;

  public static int img_default_profile_2 = 0x7f08024a;

  public static int img_default_profile_3 = 0x7f08024b;

  public static int img_default_profile_4 = 0x7f08024c;

  public static int img_default_profile_5 = 0x7f08024d;

  public static int img_default_profile_6 = 0x7f08024e;

  public static int img_delete_account = 0x7f08024f;

  public static int img_ello_appear = 0x7f080250;

  public static int img_ello_coins = 0x7f080251;

  public static int img_ello_error = 0x7f080252;

  public static int img_ello_fly = 0x7f080253;

  public static int img_ello_okay = 0x7f080254;

  public static int img_ello_run = 0x7f080255;

  /**
   * The three img_error entries are consecutive at 0x0256, 0x0257 and 0x0258.
   */
  public static int img_error_403 = 0x7f080256;

  public static int img_error_404 = 0x7f080257;

  public static int img_error_500 = 0x7f080258;

  public static int img_exchange_cash = 0x7f080259;

  public static int img_exchange_donation = 0x7f08025a;

  public static int img_exchange_interpark = 0x7f08025b;

  public static int img_exchange_top = 0x7f08025c;

  public static int img_force_update = 0x7f08025d;

  public static int img_friend_invitation_banner = 0x7f08025e;

  public static int img_friend_invitation_how_to_step1 = 0x7f08025f;

  public static int img_friend_invitation_how_to_step2 = 0x7f080260;

  public static int img_friend_invitation_nocode = 0x7f080261;

  public static int img_friend_invitation_top = 0x7f080262;

  public static int img_friend_nocode = 0x7f080263;

  public static int img_inquiry_complete = 0x7f080264;

  public static int img_inquiry_urvi = 0x7f080265;

  public static int img_luckydraw_banner = 0x7f080266;

  public static int img_luckydraw_top = 0x7f080267;

  public static int img_maintenance_notice = 0x7f080268;

  public static int img_panellock_banner = 0x7f080269;

  public static int img_panellock_guide = 0x7f08026a;

  public static int img_panellock_top = 0x7f08026b;

  public static int img_paneo_appear = 0x7f08026c;

  public static int img_paneo_congrats_half = 0x7f08026d;

  public static int img_paneo_dismay_half = 0x7f08026e;

  public static int img_paneo_sad = 0x7f08026f;

  /**
   * Nine quickpoll category images run 0x0270 to 0x0278 in alphabetical order of their suffixes,
   * from animal to trend.
   */
  public static int img_quickpoll_category_animal = 0x7f080270;

  public static int img_quickpoll_category_family = 0x7f080271;

  public static int img_quickpoll_category_food = 0x7f080272;

  public static int img_quickpoll_category_love = 0x7f080273;

  public static int img_quickpoll_category_other = 0x7f080274;

  public static int img_quickpoll_category_shopping = 0x7f080275;

  public static int img_quickpoll_category_sports = 0x7f080276;

  public static int img_quickpoll_category_travel = 0x7f080277;

  public static int img_quickpoll_category_trend = 0x7f080278;

  public static int img_reauth_paneo = 0x7f080279;

  public static int img_signup_complete = 0x7f08027a;

  public static int img_slide1 = 0x7f08027b;

  public static int img_slide2 = 0x7f08027c;

  public static int img_slide3 = 0x7f08027d;

  public static int img_suggested_quickpoll_banner = 0x7f08027e;

  public static int img_suggested_quickpoll_banner_sm = 0x7f08027f;

  public static int img_support_category_account = 0x7f080280;

  public static int img_support_category_entertainment = 0x7f080281;

  public static int img_support_category_others = 0x7f080282;

  public static int img_support_category_points = 0x7f080283;

  public static int img_support_category_quickpoll = 0x7f080284;

  public static int img_support_category_survey = 0x7f080285;

  public static int img_support_search_noresult = 0x7f080286;

  public static int img_support_urvi_top = 0x7f080287;

  /**
   * From img_survey_cost at 0x0288 the twelve img_survey fields form one unbroken run up to
   * img_survey_profile at 0x0293.
   */
  public static int img_survey_cost = 0x7f080288;

  public static int img_survey_cover_cost = 0x7f080289;

  public static int img_survey_cover_event = 0x7f08028a;

  public static int img_survey_cover_partner = 0x7f08028b;

  public static int img_survey_cover_profile = 0x7f08028c;

  public static int img_survey_ending = 0x7f08028d;

  public static int img_survey_ending_error = 0x7f08028e;

  public static int img_survey_ending_profile = 0x7f08028f;

  public static int img_survey_ending_quality_term = 0x7f080290;

  public static int img_survey_event = 0x7f080291;

  public static int img_survey_partner = 0x7f080292;

  public static int img_survey_profile = 0x7f080293;

  /**
   * img_ticket_1 to _5 take 0x0294 to 0x0298, and img_ticket_get follows at 0x0299 since letters
   * sort after digits.
   */
  public static int img_ticket_1 = 0x7f080294;

  public static int img_ticket_2 = 0x7f080295;

  public static int img_ticket_3 = 0x7f080296;

  public static int img_ticket_4 = 0x7f080297;

  public static int img_ticket_5 = 0x7f080298;

  public static int img_ticket_get = 0x7f080299;

  /**
   * Names sort as text, so _10 and _11 (0x029b, 0x029c) come right after _1; for N from 2 to 9 the
   * ID is _1 plus N+1, giving _2 at 0x029d and _9 at 0x02a4.
   */
  public static int img_ticketanimation_1 = 0x7f08029a;

  public static int img_ticketanimation_10 = 0x7f08029b;

  public static int img_ticketanimation_11 = 0x7f08029c;

  public static int img_ticketanimation_2 = 0x7f08029d;

  public static int img_ticketanimation_3 = 0x7f08029e;

  public static int img_ticketanimation_4 = 0x7f08029f;

  public static int img_ticketanimation_5 = 0x7f0802a0;

  public static int img_ticketanimation_6 = 0x7f0802a1;

  public static int img_ticketanimation_7 = 0x7f0802a2;

  public static int img_ticketanimation_8 = 0x7f0802a3;

  public static int img_ticketanimation_9 = 0x7f0802a4;

  public static int img_urvi_appear = 0x7f0802a5;

  public static int img_urvi_megaphone = 0x7f0802a6;

  public static int img_urvi_rating = 0x7f0802a7;

  public static int img_urvi_rating_high = 0x7f0802a8;

  public static int img_urvi_rating_low = 0x7f0802a9;

  public static int img_urvi_thinking = 0x7f0802aa;

  public static int img_urvi_timer = 0x7f0802ab;

  /**
   * A gap of 0x6f (111) separates img_urvi_timer at 0x02ab from this first selector at 0x031a, the
   * widest step between neighbours in the class.
   */
  public static int selector_agreement_arrow_up_down = 0x7f08031a;

  public static int selector_password = 0x7f080326;

  public static int selector_pwd_condition = 0x7f080329;

  public static int selector_shape_et_bk = 0x7f08032c;

  public static int selector_shape_radius_24 = 0x7f08032d;

  /**
   * shape_et_bk and its blue and red variants are consecutive at 0x0332 to 0x0334, as are the
   * three shape_radius variants at 0x0337 to 0x0339.
   */
  public static int shape_et_bk = 0x7f080332;

  public static int shape_et_bk_blue = 0x7f080333;

  public static int shape_et_bk_red = 0x7f080334;

  public static int shape_radius_24 = 0x7f080337;

  public static int shape_radius_blue_24 = 0x7f080338;

  public static int shape_radius_red_24 = 0x7f080339;

  public static int shape_radius_top_10 = 0x7f08033a;

  /**
   * splash at 0x033e and triangle at 0x0343 are the last two IDs, and 0x0343 is the highest low
   * half in the class.
   */
  public static int splash = 0x7f08033e;

  public static int triangle = 0x7f080343;

  /**
   * No instance can be created, so every field is read statically, as in R$drawable.splash.
   */
  private R$drawable() {}
}
