/*
 * Wraps the item_answer layout: a LinearLayout with two RadiusEditText inputs, two error-message
 * texts and a label. inflate creates the tree, and bind resolves the five children by ID in a
 * fixed order. bind then either constructs the binding with all of them or throws with the first
 * missing ID's resource name. Because the constructor is private, callers can get an instance only
 * through bind or inflate.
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

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText etDescription;

  @NonNull
  public final RadiusEditText etName;

  @NonNull
  public final TextView tvChoiceErrorMessage;

  @NonNull
  public final TextView tvDescErrorMessage;

  @NonNull
  public final TextView tvLabel;

  /**
   * Takes views that bind has already resolved and null-checked; no checks happen here.
   */
  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull RadiusEditText etDescription,
      @NonNull RadiusEditText etName, @NonNull TextView tvChoiceErrorMessage,
      @NonNull TextView tvDescErrorMessage, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etName = etName;
    this.tvChoiceErrorMessage = tvChoiceErrorMessage;
    this.tvDescErrorMessage = tvDescErrorMessage;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, and it needs a non-null
    // parent when attachToParent is true. With attachToParent false, the caller is responsible for
    // adding the returned root.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Tracks which ID is being resolved, so the error path after the labeled block can report it.
    int id;
    // Lookups run et_description, et_name, tv_choice_error_message, tv_desc_error_message,
    // tv_label. For example, if only tv_label is missing, four lookups succeed and the fifth
    // breaks with id set to R.id.tv_label.
    missingId: {
      id = R.id.et_description;
      RadiusEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_name;
      RadiusEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_choice_error_message;
      TextView tvChoiceErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_desc_error_message;
      TextView tvDescErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemAnswerBinding((LinearLayout) rootView, etDescription, etName,
          tvChoiceErrorMessage, tvDescErrorMessage, tvLabel);
    }
    // Reports the missing view by its full resource name and aborts with a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
