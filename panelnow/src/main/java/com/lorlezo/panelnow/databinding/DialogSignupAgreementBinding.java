/*
 * Binds the dialog_signup_agreement layout, a LinearLayout root, to seventeen required children.
 * These are a title, an agree-all checkbox, numbered agreement checkboxes, a group under the
 * agree_5 ids (five text views, two checkboxes and a LinearLayout) and a MaterialButton. inflate
 * creates the view tree and passes its root to bind, which looks up each child by id and returns a
 * binding only when all of them are present. The binding holds references only: no checkbox state
 * or click handling is set here, so any link between agreeAllCb and the other boxes lives in the
 * code that uses these fields.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSignupAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox agree1Cb;

  @NonNull
  public final CheckBox agree2Cb;

  @NonNull
  public final CheckBox agree3Cb;

  @NonNull
  public final CheckBox agree4Cb;

  @NonNull
  public final TextView agree51Tv;

  @NonNull
  public final TextView agree52Tv;

  @NonNull
  public final TextView agree53Tv;

  @NonNull
  public final TextView agree54Tv;

  @NonNull
  public final TextView agree55Tv;

  /**
   * Looked up under R.id.agree_5_btn, an id without the _cb ending, yet typed as CheckBox. The
   * view with that id must be a CheckBox or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox agree5BtnCb;

  @NonNull
  public final CheckBox agree5Cb;

  @NonNull
  public final LinearLayout agree5Ll;

  @NonNull
  public final CheckBox agree6Cb;

  @NonNull
  public final CheckBox agree7Cb;

  @NonNull
  public final CheckBox agreeAllCb;

  @NonNull
  public final MaterialButton agreeBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Parameter order matches the field order and the order in which bind passes views. Since many
   * parameters share the type CheckBox or TextView, a swapped argument still compiles and binds
   * the wrong view.
   */
  public DialogSignupAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agree1Cb, @NonNull CheckBox agree2Cb, @NonNull CheckBox agree3Cb,
      @NonNull CheckBox agree4Cb, @NonNull TextView agree51Tv, @NonNull TextView agree52Tv,
      @NonNull TextView agree53Tv, @NonNull TextView agree54Tv, @NonNull TextView agree55Tv,
      @NonNull CheckBox agree5BtnCb, @NonNull CheckBox agree5Cb, @NonNull LinearLayout agree5Ll,
      @NonNull CheckBox agree6Cb, @NonNull CheckBox agree7Cb, @NonNull CheckBox agreeAllCb,
      @NonNull MaterialButton agreeBtn, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.agree1Cb = agree1Cb;
    this.agree2Cb = agree2Cb;
    this.agree3Cb = agree3Cb;
    this.agree4Cb = agree4Cb;
    this.agree51Tv = agree51Tv;
    this.agree52Tv = agree52Tv;
    this.agree53Tv = agree53Tv;
    this.agree54Tv = agree54Tv;
    this.agree55Tv = agree55Tv;
    this.agree5BtnCb = agree5BtnCb;
    this.agree5Cb = agree5Cb;
    this.agree5Ll = agree5Ll;
    this.agree6Cb = agree6Cb;
    this.agree7Cb = agree7Cb;
    this.agreeAllCb = agreeAllCb;
    this.agreeBtn = agreeBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignupAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this call returns the LinearLayout itself, which bind
    // then casts. Attaching goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_signup_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignupAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. With agree_5_3_tv missing, the four numbered checkboxes,
    // agree_5_1_tv and agree_5_2_tv are found, the break leaves id at R.id.agree_5_3_tv, and no
    // later child is searched for.
    missingId: {
      id = R.id.agree_1_cb;
      CheckBox agree1Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree1Cb == null) {
        break missingId;
      }

      id = R.id.agree_2_cb;
      CheckBox agree2Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree2Cb == null) {
        break missingId;
      }

      id = R.id.agree_3_cb;
      CheckBox agree3Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree3Cb == null) {
        break missingId;
      }

      id = R.id.agree_4_cb;
      CheckBox agree4Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree4Cb == null) {
        break missingId;
      }

      id = R.id.agree_5_1_tv;
      TextView agree51Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree51Tv == null) {
        break missingId;
      }

      id = R.id.agree_5_2_tv;
      TextView agree52Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree52Tv == null) {
        break missingId;
      }

      id = R.id.agree_5_3_tv;
      TextView agree53Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree53Tv == null) {
        break missingId;
      }

      id = R.id.agree_5_4_tv;
      TextView agree54Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree54Tv == null) {
        break missingId;
      }

      id = R.id.agree_5_5_tv;
      TextView agree55Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree55Tv == null) {
        break missingId;
      }

      id = R.id.agree_5_btn;
      CheckBox agree5BtnCb = ViewBindings.findChildViewById(rootView, id);
      if (agree5BtnCb == null) {
        break missingId;
      }

      id = R.id.agree_5_cb;
      CheckBox agree5Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree5Cb == null) {
        break missingId;
      }

      id = R.id.agree_5_ll;
      LinearLayout agree5Ll = ViewBindings.findChildViewById(rootView, id);
      if (agree5Ll == null) {
        break missingId;
      }

      id = R.id.agree_6_cb;
      CheckBox agree6Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree6Cb == null) {
        break missingId;
      }

      id = R.id.agree_7_cb;
      CheckBox agree7Cb = ViewBindings.findChildViewById(rootView, id);
      if (agree7Cb == null) {
        break missingId;
      }

      id = R.id.agree_all_cb;
      CheckBox agreeAllCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeAllCb == null) {
        break missingId;
      }

      id = R.id.agree_btn;
      MaterialButton agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every field of the new
      // binding is set.
      return new DialogSignupAgreementBinding((LinearLayout) rootView, agree1Cb, agree2Cb, agree3Cb,
          agree4Cb, agree51Tv, agree52Tv, agree53Tv, agree54Tv, agree55Tv, agree5BtnCb, agree5Cb,
          agree5Ll, agree6Cb, agree7Cb, agreeAllCb, agreeBtn, dialogTitle);
    }
    // getResourceName converts the failing id into its package, type and entry name, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
