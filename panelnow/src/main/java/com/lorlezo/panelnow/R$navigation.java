/*
 * One int id; R$id declares the same name with another value.
 */
package com.lorlezo.panelnow;

public final class R$navigation {
  private R$navigation() {
  }

  public static int panelnow_nav_signup = 2131755008;
}
