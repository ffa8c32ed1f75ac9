/*
 * Seven style ids held in public static non-final ints; values rise from 2132017166 to 2132018316
 * without being contiguous, and the constructor is private.
 */
package com.lorlezo.panelnow;

public final class R$style {
  private R$style() {
  }

  public static int AppTheme_Panelnow = 2132017166;

  public static int CustomBottomSheetDialogTheme = 2132017451;

  public static int Theme_App_Starting = 2132017710;

  public static int common_spinner = 2132018312;

  public static int customBottomSheetStyle = 2132018313;

  public static int dialog_center = 2132018315;

  public static int dialog_style = 2132018316;
}
