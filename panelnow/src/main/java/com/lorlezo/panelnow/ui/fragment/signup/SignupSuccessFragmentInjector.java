/*
 * Hilt_SignupSuccessFragment casts its component to this type to inject the fragment.
 */
package com.lorlezo.panelnow.ui.fragment.signup;

public interface SignupSuccessFragmentInjector {
  void injectSignupSuccessFragment(SignupSuccessFragment signupSuccessFragment);
}
