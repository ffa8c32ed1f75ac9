/*
 * Wraps the activity_reauth layout with typed references to its five named views and the
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds each view by
 * id in alphabetical order of id name and throws with the first missing id's name, or else builds
 * the holder through the private constructor.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityReauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVerify;

  /**
   * A LinearLayout found by id below the root, separate from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadiusEditText etMobile;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvErrorMsg;

  private ActivityReauthBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVerify,
      @NonNull LinearLayout container, @NonNull RadiusEditText etMobile,
      @NonNull NavigationToolbar navigationToolbar, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.container = container;
    this.etMobile = etMobile;
    this.navigationToolbar = navigationToolbar;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the layout's own root,
    // while parent, if given, still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_reauth, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReauthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_verify;
      // findChildViewById searches rootView's descendants and yields null on no match, which ends
      // the block with id still set to btn_verify.
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      RadiusEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_errorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // This is reached only after all five lookups returned views, and the cast requires the
      // layout root to be a LinearLayout.
      return new ActivityReauthBinding((LinearLayout) rootView, btnVerify, container, etMobile,
          navigationToolbar, tvErrorMsg);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
