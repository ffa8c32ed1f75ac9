/*
 * Holds typed references to the views of the mobile-number sign-up form item: a delete checkbox,
 * an input field inside a ConstraintLayout, an error label and a title. inflate creates the item
 * layout and passes its root to bind. bind finds the five children in a fixed order and throws,
 * naming the first one that is missing; otherwise it builds a binding whose fields stay fixed.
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

public final class ItemSignupFormMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This checkbox and the input field sit under the same root; bind fails if either is missing, so
   * the layout must always contain both.
   */
  @NonNull
  public final CheckBox itemDeleteCb;

  @NonNull
  public final TextView itemFormError;

  @NonNull
  public final EditText itemFormEt;

  /**
   * The input's surrounding container is typed ConstraintLayout, so the layout must declare it
   * with that class for the lookup to match.
   */
  @NonNull
  public final ConstraintLayout itemFormInputLayout;

  @NonNull
  public final TextView itemFormTitle;

  /**
   * Takes the views exactly as passed, without any null checks; bind supplies only non-null views.
   */
  public ItemSignupFormMobileBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemDeleteCb, @NonNull TextView itemFormError,
      @NonNull EditText itemFormEt, @NonNull ConstraintLayout itemFormInputLayout,
      @NonNull TextView itemFormTitle) {
    this.rootView = rootView;
    this.itemDeleteCb = itemDeleteCb;
    this.itemFormError = itemFormError;
    this.itemFormEt = itemFormEt;
    this.itemFormInputLayout = itemFormInputLayout;
    this.itemFormTitle = itemFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater generates no layout params for the root; these come from
   * whichever container it is added to later.
   */
  @NonNull
  public static ItemSignupFormMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false still lets the inflater build layout params from
   * it. The root is attached only through the explicit addView, so attachToParent true must come
   * with a non-null parent.
   */
  @NonNull
  public static ItemSignupFormMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signup_form_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated item view. Each lookup first stores its id, so on failure the
   * break carries the id of the first missing view. For example, if both item_form_et and
   * item_form_title are absent, only item_form_et is reported.
   */
  @NonNull
  public static ItemSignupFormMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_delete_cb;
      CheckBox itemDeleteCb = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteCb == null) {
        break missingId;
      }

      id = R.id.item_form_error;
      TextView itemFormError = ViewBindings.findChildViewById(rootView, id);
      if (itemFormError == null) {
        break missingId;
      }

      id = R.id.item_form_et;
      EditText itemFormEt = ViewBindings.findChildViewById(rootView, id);
      if (itemFormEt == null) {
        break missingId;
      }

      id = R.id.item_form_input_layout;
      ConstraintLayout itemFormInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFormInputLayout == null) {
        break missingId;
      }

      id = R.id.item_form_title;
      TextView itemFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFormTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has a different class.
      return new ItemSignupFormMobileBinding((LinearLayout) rootView, itemDeleteCb, itemFormError,
          itemFormEt, itemFormInputLayout, itemFormTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
