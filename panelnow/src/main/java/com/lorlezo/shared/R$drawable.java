/*
 * Maps each drawable name to an int resource ID, the kind of value Android APIs that take a
 * drawable resource accept. The class holds data and no logic: it has no methods beyond an empty
 * private constructor and no state beyond the fields, which callers read directly. Every field is
 * public static int without final, so each one is a mutable static rather than a compile-time
 * constant, and a read returns whatever value the field holds at that moment. Declarations run in
 * name order and their values rise with that order, so no two fields share an ID.
 */
package com.lorlezo.shared;

/**
 * Final, so it cannot be subclassed; its only members are the static ID fields and the private
 * constructor at the end.
 */
public final class R$drawable {
  /**
   * Because these fields are not final, they are not constant expressions: they cannot serve as
   * switch case labels or annotation values, and code comparing against a resource ID has to read
   * the field at run time; base_toast_bk, for example, holds 0x7f080061 only until something
   * assigns it another value.
   */
  public static int base_toast_bk = 0x7f080061;

  /**
   * The bg_ entries take five consecutive values, 0x7f080062 to 0x7f080066, right after
   * base_toast_bk; the next field jumps to 0x7f080142, so IDs are not dense across the class and a
   * neighbour cannot be found by adding one.
   */
  public static int bg_disable_edit = 0x7f080062;

  public static int bg_gradient = 0x7f080063;

  public static int bg_label_checked = 0x7f080064;

  public static int bg_label_normal = 0x7f080065;

  public static int bg_stroke = 0x7f080066;

  public static int ic_activities = 0x7f080142;

  public static int ic_activities_color = 0x7f080143;

  /**
   * Each arrow direction has a plain and a _black variant with adjacent values (0x7f080146 and
   * 0x7f080147), but the up pair starts at 0x7f080149, so 0x7f080148 belongs to no field here.
   */
  public static int ic_arrow_circle_down = 0x7f080146;

  public static int ic_arrow_circle_down_black = 0x7f080147;

  public static int ic_arrow_circle_up = 0x7f080149;

  public static int ic_arrow_circle_up_black = 0x7f08014a;

  public static int ic_arrow_right = 0x7f08014c;

  public static int ic_arrow_right_sm = 0x7f08014d;

  public static int ic_attention = 0x7f08014e;

  public static int ic_back_black = 0x7f08014f;

  public static int ic_back_color = 0x7f080150;

  public static int ic_back_white = 0x7f080151;

  public static int ic_calendar_color = 0x7f080152;

  public static int ic_calendar_grey = 0x7f080153;

  public static int ic_calendar_star_color = 0x7f080154;

  public static int ic_calendar_star_grey = 0x7f080155;

  public static int ic_calendar_star_sm = 0x7f080156;

  public static int ic_check = 0x7f08015d;

  public static int ic_check_nomargin = 0x7f08015e;

  /**
   * The three checkbox states hold consecutive IDs from 0x7f08015f to 0x7f080161 in the name order
   * checked, focused, unchecked; that order comes from sorting the names, not from any state
   * sequence, so each state has to be mapped to its own field.
   */
  public static int ic_checkbox_checked = 0x7f08015f;

  public static int ic_checkbox_focused = 0x7f080160;

  public static int ic_checkbox_unchecked = 0x7f080161;

  public static int ic_close_black = 0x7f080164;

  public static int ic_close_circle = 0x7f080166;

  public static int ic_close_color = 0x7f080167;

  public static int ic_close_white = 0x7f080168;

  public static int ic_comment = 0x7f080169;

  public static int ic_copy_color = 0x7f08016c;

  public static int ic_crown_1 = 0x7f080171;

  public static int ic_crown_2 = 0x7f080172;

  public static int ic_default_profile_photo = 0x7f080173;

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
   * Five ic_home_notification_ icons occupy 0x7f080188 to 0x7f08018c; this class cannot resolve a
   * suffix such as survey to an ID, so turning a kind string into one of these needs an explicit
   * mapping to the fields.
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

  public static int ic_myaccount_checkin = 0x7f0801a2;

  public static int ic_myaccount_myfriend = 0x7f0801a3;

  public static int ic_myaccount_ticket = 0x7f0801a4;

  public static int ic_myaccount_white = 0x7f0801a5;

  public static int ic_notification_color = 0x7f0801a6;

  public static int ic_notification_white = 0x7f0801a7;

  public static int ic_password_color = 0x7f0801a8;

  /**
   * The password icons sit at 0x7f0801a8 through 0x7f0801ac; hide and show, like invalid and
   * valid, are separate fields, so toggling between them means reading a different field, not
   * changing a value.
   */
  public static int ic_password_hide = 0x7f0801a9;

  public static int ic_password_invalid = 0x7f0801aa;

  public static int ic_password_show = 0x7f0801ab;

  public static int ic_password_valid = 0x7f0801ac;

  public static int ic_permission_camera = 0x7f0801af;

  public static int ic_permission_storage = 0x7f0801b2;

  public static int ic_plus_left_aligned = 0x7f0801b5;

  public static int ic_point = 0x7f0801b6;

  public static int ic_point_white = 0x7f0801b7;

  public static int ic_prizepool_point = 0x7f0801b8;

  public static int ic_quickpoll = 0x7f0801b9;

  public static int ic_quickpoll_color = 0x7f0801ba;

  /**
   * Selected and unselected radio icons are adjacent, 0x7f0801bb and 0x7f0801bc.
   */
  public static int ic_radio_selected = 0x7f0801bb;

  public static int ic_radio_unselected = 0x7f0801bc;

  public static int ic_reply = 0x7f0801be;

  /**
   * Each round button has three states with consecutive IDs: ic_round_minus is 0x7f0801bf, its
   * _disabled form 0x7f0801c0 and its _pressed form 0x7f0801c1; the plus set repeats the pattern
   * from 0x7f0801c2 to 0x7f0801c4.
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

  /**
   * The four shortcut icons run from 0x7f0801cc to 0x7f0801cf in name order, with checkin first
   * and luckydraw last.
   */
  public static int ic_shortcut_checkin = 0x7f0801cc;

  public static int ic_shortcut_events = 0x7f0801cd;

  public static int ic_shortcut_friends = 0x7f0801ce;

  public static int ic_shortcut_luckydraw = 0x7f0801cf;

  /**
   * ic_star at 0x7f0801db and its filled forms at 0x7f0801df and 0x7f0801e0 are split by the three
   * big variants at 0x7f0801dc to 0x7f0801de, so the small star set is not contiguous.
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

  public static int ic_vote_num = 0x7f0801ed;

  /**
   * The img_ fields that follow are the larger images; they keep the same name-ordered, rising
   * numbering as the icons.
   */
  public static int img_characters_hold_megaphone = 0x7f0801f2;

  public static int img_checkin_banner = 0x7f0801f3;

  /**
   * Check-in art is keyed by name, state and day: the ello, paneo and urvi sets each have default,
   * highlight and stamp images for days 1 to 9, 27 fields per set. Within one run the nine days
   * are consecutive, so default_day3 is 0x7f0801f5 + 2 = 0x7f0801f7, but img_checkin_banner at
   * 0x7f0801f3 is followed by an unused 0x7f0801f4; an array built from these fields and indexed
   * by day minus one gives the same lookup without depending on the numbers.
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

  /**
   * The highlight run starts at 0x7f0801fe, one past default_day9, so its days 1 to 9 are
   * 0x7f0801fe to 0x7f080206.
   */
  public static int img_checkin_ello_highlight_day1 = 0x7f0801fe;

  public static int img_checkin_ello_highlight_day2 = 0x7f0801ff;

  public static int img_checkin_ello_highlight_day3 = 0x7f080200;

  public static int img_checkin_ello_highlight_day4 = 0x7f080201;

  public static int img_checkin_ello_highlight_day5 = 0x7f080202;

  public static int img_checkin_ello_highlight_day6 = 0x7f080203;

  public static int img_checkin_ello_highlight_day7 = 0x7f080204;

  public static int img_checkin_ello_highlight_day8 = 0x7f080205;

  public static int img_checkin_ello_highlight_day9 = 0x7f080206;

  /**
   * The stamp run ends the ello block at 0x7f080207 through 0x7f08020f, making the block 27
   * consecutive IDs from 0x7f0801f5.
   */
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
   * The two gift box images sort between the ello and paneo blocks, which breaks any fixed offset
   * between them: ello default_day1 is 0x7f0801f5 and paneo default_day1 is 0x7f080212, 29 apart
   * rather than 27.
   */
  public static int img_checkin_gift_box_close = 0x7f080210;

  public static int img_checkin_gift_box_open = 0x7f080211;

  /**
   * The paneo block covers 0x7f080212 to 0x7f08022c in the same default, highlight, stamp order,
   * nine IDs per state.
   */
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
   * img_checkin_top sorts between the paneo and urvi blocks, so it takes 0x7f08022d and moves urvi
   * default_day1 to 0x7f08022e.
   */
  public static int img_checkin_top = 0x7f08022d;

  /**
   * The urvi block spans 0x7f08022e to 0x7f080248, again 27 consecutive IDs.
   */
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
   * Six default profile images are numbered 1 to 6 with consecutive IDs, so number 4 is 0x7f080249
   * + 3 = 0x7f08024c; a number outside 1 to 6 has no field.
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
   * The three error images are named after the HTTP status codes 403, 404 and 500; no other status
   * code has a field here.
   */
  public static int img_error_403 = 0x7f080256;

  public static int img_error_404 = 0x7f080257;

  public static int img_error_500 = 0x7f080258;

  /**
   * img_exchange_top is 0x7f08025c, three past img_error_500, so the values skip 0x7f080259 to
   * 0x7f08025b.
   */
  public static int img_exchange_top = 0x7f08025c;

  public static int img_force_update = 0x7f08025d;

  public static int img_friend_invitation_banner = 0x7f08025e;

  public static int img_friend_invitation_how_to_step1 = 0x7f08025f;

  public static int img_friend_invitation_how_to_step2 = 0x7f080260;

  public static int img_friend_invitation_nocode = 0x7f080261;

  public static int img_friend_invitation_top = 0x7f080262;

  public static int img_inquiry_complete = 0x7f080264;

  public static int img_inquiry_urvi = 0x7f080265;

  public static int img_luckydraw_banner = 0x7f080266;

  public static int img_luckydraw_top = 0x7f080267;

  public static int img_maintenance_notice = 0x7f080268;

  public static int img_paneo_appear = 0x7f08026c;

  public static int img_paneo_congrats_half = 0x7f08026d;

  public static int img_paneo_dismay_half = 0x7f08026e;

  public static int img_paneo_sad = 0x7f08026f;

  public static int img_reauth_paneo = 0x7f080279;

  public static int img_signup_complete = 0x7f08027a;

  /**
   * The three slide images are consecutive, 0x7f08027b to 0x7f08027d.
   */
  public static int img_slide1 = 0x7f08027b;

  public static int img_slide2 = 0x7f08027c;

  public static int img_slide3 = 0x7f08027d;

  public static int img_suggested_quickpoll_banner = 0x7f08027e;

  public static int img_suggested_quickpoll_banner_sm = 0x7f08027f;

  /**
   * Six support category images run from 0x7f080280 to 0x7f080285, one per suffix, with no field
   * for any other category.
   */
  public static int img_support_category_account = 0x7f080280;

  public static int img_support_category_entertainment = 0x7f080281;

  public static int img_support_category_others = 0x7f080282;

  public static int img_support_category_points = 0x7f080283;

  public static int img_support_category_quickpoll = 0x7f080284;

  public static int img_support_category_survey = 0x7f080285;

  public static int img_support_search_noresult = 0x7f080286;

  public static int img_support_urvi_top = 0x7f080287;

  /**
   * The survey images pair a cover variant with a plain variant for cost, event, partner and
   * profile, while the ending images carry their own suffixes for error, profile and quality_term.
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
   * The urvi images start at 0x7f0802a5, leaving a gap after img_survey_profile at 0x7f080293.
   */
  public static int img_urvi_appear = 0x7f0802a5;

  public static int img_urvi_megaphone = 0x7f0802a6;

  public static int img_urvi_rating = 0x7f0802a7;

  public static int img_urvi_rating_high = 0x7f0802a8;

  public static int img_urvi_rating_low = 0x7f0802a9;

  public static int img_urvi_thinking = 0x7f0802aa;

  public static int img_urvi_timer = 0x7f0802ab;

  public static int img_urvi_wave = 0x7f0802ac;

  /**
   * list_divider at 0x7f0802ad is followed by selector_bg_label at 0x7f08031b, the largest jump
   * between neighbouring fields in the class.
   */
  public static int list_divider = 0x7f0802ad;

  public static int selector_bg_label = 0x7f08031b;

  public static int selector_button = 0x7f08031c;

  public static int selector_checkbox = 0x7f08031d;

  public static int selector_label_text_color = 0x7f08031e;

  public static int selector_minus = 0x7f08031f;

  /**
   * Each navigation selector has its own field, and the event tab has a second one,
   * selector_navigation_event_with_red_dot, so a choice between them is made by picking the field.
   */
  public static int selector_navigation_activities = 0x7f080320;

  public static int selector_navigation_event = 0x7f080321;

  public static int selector_navigation_event_with_red_dot = 0x7f080322;

  public static int selector_navigation_exchange = 0x7f080323;

  public static int selector_navigation_quickpoll = 0x7f080324;

  public static int selector_navigation_survey = 0x7f080325;

  /**
   * selector_plus at 0x7f080328 skips two values after selector_navigation_survey at 0x7f080325,
   * so the selectors are not contiguous either.
   */
  public static int selector_plus = 0x7f080328;

  public static int selector_quickpoll_choice = 0x7f08032a;

  public static int selector_radio = 0x7f08032b;

  public static int selector_tab_text_color = 0x7f08032e;

  /**
   * The shape_ fields close the class and keep the same rising order, ending with
   * shape_spinner_drop_down at 0x7f08033d, the highest value here.
   */
  public static int shape_comment_dialog_bk = 0x7f08032f;

  public static int shape_corner_up = 0x7f080330;

  public static int shape_dash = 0x7f080331;

  public static int shape_quickpoll_choice_check = 0x7f080335;

  public static int shape_quickpoll_choice_uncheck = 0x7f080336;

  public static int shape_result_tag = 0x7f08033b;

  public static int shape_shadow_5 = 0x7f08033c;

  public static int shape_spinner_drop_down = 0x7f08033d;

  /**
   * Private and empty, so the class is never instantiated from outside.
   */
  private R$drawable() {
  }
}
