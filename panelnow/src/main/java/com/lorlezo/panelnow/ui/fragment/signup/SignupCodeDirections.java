/*
 * Builds the argument-free navigation actions that leave the signup code step, going either to the
 * password step or straight to the success step.
 */
package com.lorlezo.panelnow.ui.fragment.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorlezo.panelnow.R;

public abstract class SignupCodeDirections {
  public static NavDirections actionToPwdStep() {
    return new ActionOnlyNavDirections(R.id.action_signup_code_2_pwd);
  }

  public static NavDirections actionToSuccessStep() {
    return new ActionOnlyNavDirections(R.id.action_signup_code_2_success);
  }
}
