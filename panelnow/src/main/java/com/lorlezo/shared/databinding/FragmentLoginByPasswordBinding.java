/*
 * Binds the login-by-password layout to typed fields. inflate builds the tree from
 * R.layout.fragment_login_by_password and passes its root to bind, which looks up eight required
 * child views by id. Callers use the public fields for the widgets and getRoot for the
 * LinearLayout root. bind either finds all eight views and returns a binding, or throws naming the
 * first id it could not find, so no field of a returned binding is null.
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

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialLinearLayout;
import com.lorlezo.shared.widget.SecurityEditText;

public final class FragmentLoginByPasswordBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the view it is given, and any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final SecurityEditText editPassword;

  @NonNull
  public final EditText etIdentity;

  @NonNull
  public final MaterialLinearLayout identityContainer;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so this field still points at
   * the stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub regionStub;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final ViewStub viewStub;

  private FragmentLoginByPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogin, @NonNull SecurityEditText editPassword,
      @NonNull EditText etIdentity, @NonNull MaterialLinearLayout identityContainer,
      @NonNull ViewStub regionStub, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvIdentity, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editPassword = editPassword;
    this.etIdentity = etIdentity;
    this.identityContainer = identityContainer;
    this.regionStub = regionStub;
    this.tvForgotPassword = tvForgotPassword;
    this.tvIdentity = tvIdentity;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToRoot stays false so the
    // inflater returns the layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves the missing id behind: if
    // btn_login is found but edit_password is not, id holds R.id.edit_password and the message
    // names it.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_password;
      SecurityEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.et_identity;
      EditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.identity_container;
      MaterialLinearLayout identityContainer = ViewBindings.findChildViewById(rootView, id);
      if (identityContainer == null) {
        break missingId;
      }

      id = R.id.regionStub;
      ViewStub regionStub = ViewBindings.findChildViewById(rootView, id);
      if (regionStub == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new FragmentLoginByPasswordBinding((LinearLayout) rootView, btnLogin, editPassword,
          etIdentity, identityContainer, regionStub, tvForgotPassword, tvIdentity, viewStub);
    }
    // Reached only on a break; getResourceName turns the number into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
