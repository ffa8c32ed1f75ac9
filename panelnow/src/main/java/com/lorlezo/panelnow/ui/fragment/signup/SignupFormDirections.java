/*
 * Provides the single navigation action from the signup form to the code step, carrying no
 * arguments.
 */
package com.lorlezo.panelnow.ui.fragment.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorlezo.panelnow.R;

public abstract class SignupFormDirections {
  public static NavDirections actionToCodeStep() {
    return new ActionOnlyNavDirections(R.id.action_signup_form_2_code);
  }
}
