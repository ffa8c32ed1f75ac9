/*
 * Binds the login-by-verification layout. inflate builds R.layout.fragment_login_by_verification
 * and hands the root to bind, which fetches nine required views by id into final public fields,
 * from the get-code button and code field to two ViewStubs. getRoot returns the LinearLayout root.
 * A returned binding always holds all nine views; when one is absent bind throws instead, naming
 * the first missing id in its lookup order.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialConstraintLayout;
import com.lorlezo.shared.widget.MaterialLinearLayout;

public final class FragmentLoginByVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the RadiusTextView type, so the element with id btn_getCode must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RadiusTextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final MaterialLinearLayout codeContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdentity;

  /**
   * Typed as MaterialConstraintLayout, so the element with id identity_container must be one for
   * bind to succeed.
   */
  @NonNull
  public final MaterialConstraintLayout identityContainer;

  /**
   * Both stubs stay in the hierarchy only until inflated; afterwards these fields still reference
   * the detached stubs.
   */
  @NonNull
  public final ViewStub regionStub;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ViewStub viewStub;

  private FragmentLoginByVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btnGetCode, @NonNull TextView btnLogin,
      @NonNull MaterialLinearLayout codeContainer, @NonNull EditText etCode,
      @NonNull EditText etIdentity, @NonNull MaterialConstraintLayout identityContainer,
      @NonNull ViewStub regionStub, @NonNull TextView tvTimer, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.codeContainer = codeContainer;
    this.etCode = etCode;
    this.etIdentity = etIdentity;
    this.identityContainer = identityContainer;
    this.regionStub = regionStub;
    this.tvTimer = tvTimer;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. With true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_login_by_verification, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // For example, with btn_getCode and btn_login present but code_container absent, the exception
    // names code_container.
    missingId: {
      id = R.id.btn_getCode;
      RadiusTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.code_container;
      MaterialLinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_identity;
      EditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.identity_container;
      MaterialConstraintLayout identityContainer = ViewBindings.findChildViewById(rootView, id);
      if (identityContainer == null) {
        break missingId;
      }

      id = R.id.regionStub;
      ViewStub regionStub = ViewBindings.findChildViewById(rootView, id);
      if (regionStub == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentLoginByVerificationBinding((LinearLayout) rootView, btnGetCode, btnLogin,
          codeContainer, etCode, etIdentity, identityContainer, regionStub, tvTimer, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
