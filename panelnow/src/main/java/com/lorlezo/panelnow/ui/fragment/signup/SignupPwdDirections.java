/*
 * Provides the argument-free navigation action that moves from the password step to the signup
 * success step.
 */
package com.lorlezo.panelnow.ui.fragment.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorlezo.panelnow.R;

public abstract class SignupPwdDirections {
  public static NavDirections actionToSuccessStep() {
    return new ActionOnlyNavDirections(R.id.action_signup_pwd_2_success);
  }
}
