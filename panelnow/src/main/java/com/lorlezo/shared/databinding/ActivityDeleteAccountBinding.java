/*
 * Gives typed access to the views of the activity_delete_account layout, whose root is a
 * ConstraintLayout, including two ConstraintLayout Group helpers, an edit field and a list. Either
 * inflate overload produces the view tree and passes its root to bind. Bind looks up twelve
 * required ids in order and builds the binding only when all are present; otherwise it throws,
 * naming the first missing id.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to ConstraintLayout, so this layout's
   * root type must stay ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final RadiusEditText etSpecification;

  /**
   * Group is a ConstraintLayout helper that is itself a view in the hierarchy, so bind finds it by
   * id like any other child; changing its visibility changes the views it references.
   */
  @NonNull
  public final Group groupAction;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ImageView imgDeleteAccount;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  /**
   * Typed as ListView; the lookup in bind casts to that type, so the view with this id must be a
   * ListView or a subclass.
   */
  @NonNull
  public final ListView rvChoices;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  /**
   * Only bind calls this, and only once all twelve lookups succeeded, so no field is ever null.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull RadiusEditText etSpecification,
      @NonNull Group groupAction, @NonNull Group groupSuccess, @NonNull ImageView imgDeleteAccount,
      @NonNull LinearLayout llContent, @NonNull NavigationToolbar navigationToolbar,
      @NonNull ListView rvChoices, @NonNull TextView tvErrorMsg, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.etSpecification = etSpecification;
    this.groupAction = groupAction;
    this.groupSuccess = groupSuccess;
    this.imgDeleteAccount = imgDeleteAccount;
    this.llContent = llContent;
    this.navigationToolbar = navigationToolbar;
    this.rvChoices = rvChoices;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below so that bind always receives the
    // inflated root itself, since inflating with attach set returns the parent instead.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // A null result breaks out of this block with id left at the failed lookup; the return inside
    // is the only way out when every view is found.
    missingId: {
      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.et_specification;
      RadiusEditText etSpecification = ViewBindings.findChildViewById(rootView, id);
      if (etSpecification == null) {
        break missingId;
      }

      id = R.id.group_action;
      Group groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.img_delete_account;
      ImageView imgDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.rv_choices;
      ListView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.tv_errorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // The unchecked root cast can still throw after all children are found.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, btnWithdraw,
          etSpecification, groupAction, groupSuccess, imgDeleteAccount, llContent,
          navigationToolbar, rvChoices, tvErrorMsg, tvLabel1, tvLabel2, tvLabel3);
    }
    // For example, if btn_withdraw and et_specification are found but group_action is not, id is
    // R.id.group_action and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
