/*
 * Three consecutive int ids, 2131689473 to 2131689475, held in static fields; instances cannot be
 * created.
 */
package com.lorlezo.panelnow;

public final class R$mipmap {
  private R$mipmap() {
  }

  public static int ic_launcher = 2131689473;

  public static int ic_launcher_foreground = 2131689474;

  public static int ic_launcher_round = 2131689475;
}
