/*
 * Keeps typed references to the views of the birthday sign-up form item, so callers read fields
 * instead of looking views up by id. A binding is built either by inflate, which creates the item
 * layout and passes its root to bind, or by calling bind directly on a view inflated elsewhere.
 * bind looks up thirteen child views in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that view. When every lookup succeeds, all fields are set once
 * and never reassigned.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

/**
 * Every field is final, so a binding always refers to the views it was built with; a view that is
 * reused or re-inflated needs a new bind call to get matching references.
 */
public final class ItemSignupFormBirthdayBinding implements ViewBinding {
  /**
   * The item's root, typed as LinearLayout because bind casts the view it is given to that type;
   * getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * dot1 to dot6 are six separate EditText views that bind requires along with the birthday and
   * gender fields; apart from their ids, the binding gives them no order or meaning.
   */
  @NonNull
  public final EditText dot1;

  @NonNull
  public final EditText dot2;

  @NonNull
  public final EditText dot3;

  @NonNull
  public final EditText dot4;

  @NonNull
  public final EditText dot5;

  @NonNull
  public final EditText dot6;

  @NonNull
  public final EditText itemBirthdayEt;

  @NonNull
  public final ConstraintLayout itemBirthdayGenderLayout;

  @NonNull
  public final CheckBox itemDeleteCb;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemFormError;

  @NonNull
  public final TextView itemFormTitle;

  @NonNull
  public final EditText itemGenderEt;

  /**
   * Stores the arguments without checking them. bind is the path that ensures each one is non-null
   * before it calls this constructor.
   */
  public ItemSignupFormBirthdayBinding(@NonNull LinearLayout rootView, @NonNull EditText dot1,
      @NonNull EditText dot2, @NonNull EditText dot3, @NonNull EditText dot4,
      @NonNull EditText dot5, @NonNull EditText dot6, @NonNull EditText itemBirthdayEt,
      @NonNull ConstraintLayout itemBirthdayGenderLayout, @NonNull CheckBox itemDeleteCb,
      @NonNull View itemDivider, @NonNull TextView itemFormError, @NonNull TextView itemFormTitle,
      @NonNull EditText itemGenderEt) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.itemBirthdayEt = itemBirthdayEt;
    this.itemBirthdayGenderLayout = itemBirthdayGenderLayout;
    this.itemDeleteCb = itemDeleteCb;
    this.itemDivider = itemDivider;
    this.itemFormError = itemFormError;
    this.itemFormTitle = itemFormTitle;
    this.itemGenderEt = itemGenderEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params from a container; a caller
   * that later adds the root to a container gets that container's default params unless it sets
   * its own.
   */
  @NonNull
  public static ItemSignupFormBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root still gets layout params
   * built from the parent's type but is not attached during inflation. The explicit addView then
   * attaches it only when asked, which means passing attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemSignupFormBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signup_form_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding. Each id is written to the shared id variable
   * before its lookup, so after a break that variable names the view that was missing. For
   * example, if dot_3 and item_gender_et are both absent, only dot_3 is reported, because checking
   * stops at the first failure in this order.
   */
  @NonNull
  public static ItemSignupFormBirthdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_1;
      EditText dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      EditText dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      EditText dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot_4;
      EditText dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dot_5;
      EditText dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      id = R.id.dot_6;
      EditText dot6 = ViewBindings.findChildViewById(rootView, id);
      if (dot6 == null) {
        break missingId;
      }

      id = R.id.item_birthday_et;
      EditText itemBirthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdayEt == null) {
        break missingId;
      }

      id = R.id.item_birthday_gender_layout;
      ConstraintLayout itemBirthdayGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdayGenderLayout == null) {
        break missingId;
      }

      id = R.id.item_delete_cb;
      CheckBox itemDeleteCb = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteCb == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_form_error;
      TextView itemFormError = ViewBindings.findChildViewById(rootView, id);
      if (itemFormError == null) {
        break missingId;
      }

      id = R.id.item_form_title;
      TextView itemFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFormTitle == null) {
        break missingId;
      }

      id = R.id.item_gender_et;
      EditText itemGenderEt = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all
      // thirteen children were found.
      return new ItemSignupFormBirthdayBinding((LinearLayout) rootView, dot1, dot2, dot3, dot4,
          dot5, dot6, itemBirthdayEt, itemBirthdayGenderLayout, itemDeleteCb, itemDivider,
          itemFormError, itemFormTitle, itemGenderEt);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
