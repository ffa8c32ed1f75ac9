/*
 * Gives typed access to the views of the carrier sign-up form item: a container, the text shown
 * inside it, an error label and a title. inflate builds the layout and hands its root to bind,
 * which looks up the four children in order. If one is absent, bind throws with that child's
 * resource name; otherwise it returns a binding whose final fields never change.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class ItemSignupFormCarrierBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The container is typed LinearLayout here, so the layout must declare it with that class or a
   * subclass for the lookup to match.
   */
  @NonNull
  public final LinearLayout itemFormCarrierLl;

  @NonNull
  public final TextView itemFormCarrierTv;

  @NonNull
  public final TextView itemFormError;

  @NonNull
  public final TextView itemFormTitle;

  /**
   * Assigns the arguments as given. Only bind checks them for null before calling this.
   */
  public ItemSignupFormCarrierBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFormCarrierLl, @NonNull TextView itemFormCarrierTv,
      @NonNull TextView itemFormError, @NonNull TextView itemFormTitle) {
    this.rootView = rootView;
    this.itemFormCarrierLl = itemFormCarrierLl;
    this.itemFormCarrierTv = itemFormCarrierTv;
    this.itemFormError = itemFormError;
    this.itemFormTitle = itemFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static ItemSignupFormCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent for layout params but does not attach the root; attaching
   * happens only through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemSignupFormCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signup_form_carrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is set before each lookup, so a break leaves it holding the first missing view
   * in this order: container, text, error, title.
   */
  @NonNull
  public static ItemSignupFormCarrierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_form_carrier_ll;
      LinearLayout itemFormCarrierLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFormCarrierLl == null) {
        break missingId;
      }

      id = R.id.item_form_carrier_tv;
      TextView itemFormCarrierTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFormCarrierTv == null) {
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

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ItemSignupFormCarrierBinding((LinearLayout) rootView, itemFormCarrierLl,
          itemFormCarrierTv, itemFormError, itemFormTitle);
    }
    // getResourceName converts the leftover id into a readable name, so the exception shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
