/*
 * Gives typed access to the views of the name sign-up form item, whose input is a Material
 * TextInputEditText inside a TextInputLayout, plus an error label and a title. inflate creates the
 * layout and passes its root to bind. bind resolves the four children in order and throws, naming
 * the first one that is missing; otherwise it returns a binding with fixed references.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemSignupFormNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemFormError;

  @NonNull
  public final TextInputEditText itemFormEt;

  @NonNull
  public final TextInputLayout itemFormInputLayout;

  @NonNull
  public final TextView itemFormTitle;

  /**
   * Stores the arguments without checking them; bind is the caller that guarantees they are
   * non-null.
   */
  public ItemSignupFormNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFormError, @NonNull TextInputEditText itemFormEt,
      @NonNull TextInputLayout itemFormInputLayout, @NonNull TextView itemFormTitle) {
    this.rootView = rootView;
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
   * Uses no parent, so the root gets no layout params until a caller adds it to a container.
   */
  @NonNull
  public static ItemSignupFormNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater without the root being attached; the
   * explicit addView attaches it only on request, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemSignupFormNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signup_form_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so the exception after a break names the first missing
   * view in the order error, input, input layout, title.
   */
  @NonNull
  public static ItemSignupFormNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_form_error;
      TextView itemFormError = ViewBindings.findChildViewById(rootView, id);
      if (itemFormError == null) {
        break missingId;
      }

      // The input field is looked up by the id itemFormEt, spelled exactly as written here, unlike
      // the underscore-style ids around it; the layout must use that same spelling.
      id = R.id.itemFormEt;
      TextInputEditText itemFormEt = ViewBindings.findChildViewById(rootView, id);
      if (itemFormEt == null) {
        break missingId;
      }

      id = R.id.item_form_input_layout;
      TextInputLayout itemFormInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFormInputLayout == null) {
        break missingId;
      }

      id = R.id.item_form_title;
      TextView itemFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFormTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSignupFormNameBinding((LinearLayout) rootView, itemFormError, itemFormEt,
          itemFormInputLayout, itemFormTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
