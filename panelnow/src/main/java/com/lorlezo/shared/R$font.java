/*
 * Holds one non-final public static int font resource ID; the private constructor blocks
 * instances.
 */
package com.lorlezo.shared;

public final class R$font {
  public static int notosans_medium = 0x7f090000;

  private R$font() {
  }
}
