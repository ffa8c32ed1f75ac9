/*
 * Maps each color resource name to its integer ID; the values are keys looked up through Android
 * resources, not ARGB colors, and the private constructor blocks instantiation.
 */
package com.lorlezo.panelnow;

public final class R$color {
  public static int colorDisableGrey = 0x7f060170;

  public static int colorGreyButtonDisable = 0x7f060175;

  public static int colorLightGrey = 0x7f06017c;

  public static int colorPrimary = 0x7f060184;

  public static int colorPurple = 0x7f060185;

  public static int colorRed = 0x7f060186;

  public static int colorSoftGrey = 0x7f060189;

  public static int colorTextDark = 0x7f06018a;

  public static int colorTheme = 0x7f06018c;

  public static int colorWhite = 0x7f060190;

  /**
   * Low half 0x01de matches drawable ic_star_big_filled_half, but the third bytes (06 here, 08
   * there) keep the two IDs distinct.
   */
  public static int ic_launcher_background = 0x7f0601de;

  public static int sel_agree_btn = 0x7f060405;

  public static int sel_pwd_condition = 0x7f060406;

  public static int shadow = 0x7f060407;

  public static int validCharColor = 0x7f060434;

  private R$color() {}
}
