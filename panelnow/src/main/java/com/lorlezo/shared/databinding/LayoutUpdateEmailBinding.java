/*
 * Binds the update-email layout, a RadiusLinearLayout root holding two EditTexts, two
 * MaterialLinearLayouts, a RadiusTextView, an ImageView and several TextViews. inflate loads the
 * layout and hands the root to bind, which looks up thirteen children by id in a fixed order and
 * also exposes the root itself as container. If every lookup succeeds the views go into an
 * immutable holder. The first absent id stops the chain and is reported by name in a
 * NullPointerException, so later ids are never checked.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialLinearLayout;

public final class LayoutUpdateEmailBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final RadiusTextView btnGetCode;

  @NonNull
  public final TextView btnUpdate;

  /**
   * Holds the same object as rootView, so container and getRoot() are interchangeable; it is
   * filled by casting the root, not by a lookup.
   */
  @NonNull
  public final RadiusLinearLayout container;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialLinearLayout rectAccount;

  @NonNull
  public final MaterialLinearLayout rectCode;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvRepassword;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private so instances come only from bind, which passes non-null views only; the fields are
   * final and never reassigned.
   */
  private LayoutUpdateEmailBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull LinearLayout accountSection, @NonNull RadiusTextView btnGetCode,
      @NonNull TextView btnUpdate, @NonNull RadiusLinearLayout container,
      @NonNull EditText etAccount, @NonNull EditText etCode, @NonNull ImageView ivClose,
      @NonNull MaterialLinearLayout rectAccount, @NonNull MaterialLinearLayout rectCode,
      @NonNull TextView tvAccount, @NonNull TextView tvPassword, @NonNull TextView tvRepassword,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.accountSection = accountSection;
    this.btnGetCode = btnGetCode;
    this.btnUpdate = btnUpdate;
    this.container = container;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.rectAccount = rectAccount;
    this.rectCode = rectCode;
    this.tvAccount = tvAccount;
    this.tvPassword = tvPassword;
    this.tvRepassword = tvRepassword;
    this.tvSubtitle = tvSubtitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without receiving it; an attachToParent of
    // true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_update_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateEmailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Views are checked in the order written below; the return at the block's end runs only when
    // none of them is null.
    missingId: {
      id = R.id.account_section;
      LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }

      id = R.id.btn_getCode;
      RadiusTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // No lookup is made for container: the root is cast directly, before the remaining ten
      // lookups. So once the first three views are found, a root that is not a RadiusLinearLayout
      // throws ClassCastException here even if a later id is also missing.
      RadiusLinearLayout container = (RadiusLinearLayout) rootView;

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rect_account;
      MaterialLinearLayout rectAccount = ViewBindings.findChildViewById(rootView, id);
      if (rectAccount == null) {
        break missingId;
      }

      id = R.id.rect_code;
      MaterialLinearLayout rectCode = ViewBindings.findChildViewById(rootView, id);
      if (rectCode == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_repassword;
      TextView tvRepassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRepassword == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object that is also passed
      // as container.
      return new LayoutUpdateEmailBinding((RadiusLinearLayout) rootView, accountSection, btnGetCode,
          btnUpdate, container, etAccount, etCode, ivClose, rectAccount, rectCode, tvAccount,
          tvPassword, tvRepassword, tvSubtitle, tvTimer);
    }
    // id keeps the value from the failing lookup; e.g. if every view up to rect_code is present
    // and tv_account is absent, the message names tv_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
