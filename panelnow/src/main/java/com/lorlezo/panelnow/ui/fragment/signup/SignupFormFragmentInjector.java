/*
 * Hilt_SignupFormFragment casts its component to this type to inject the fragment.
 */
package com.lorlezo.panelnow.ui.fragment.signup;

public interface SignupFormFragmentInjector {
  void injectSignupFormFragment(SignupFormFragment signupFormFragment);
}
