/*
 * Adds the password-input layout's views directly into a caller-supplied parent and binds two
 * SecurityEditText fields and two TextView fields found beneath it. Unlike bindings with their own
 * root, inflate has no parent-less form, and the parent itself becomes the root returned by
 * getRoot. bind fails fast on the first id it cannot find and names it, so no field is ever null.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.SecurityEditText;

public final class LayoutInputPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SecurityEditText editConfirmPassword;

  @NonNull
  public final SecurityEditText editPassword;

  @NonNull
  public final TextView tvCorrectHint;

  @NonNull
  public final TextView tvPassword;

  private LayoutInputPasswordBinding(@NonNull View rootView,
      @NonNull SecurityEditText editConfirmPassword, @NonNull SecurityEditText editPassword,
      @NonNull TextView tvCorrectHint, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.tvCorrectHint = tvCorrectHint;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check gives a named NullPointerException before
    // the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no flag, the inflater attaches the inflated views to parent,
    // which is why the next line binds parent rather than a separate root.
    inflater.inflate(R.layout.layout_input_password, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInputPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.edit_confirm_password;
      SecurityEditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      SecurityEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tv_correct_hint;
      TextView tvCorrectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectHint == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new LayoutInputPasswordBinding(rootView, editConfirmPassword, editPassword,
          tvCorrectHint, tvPassword);
    }
    // Only reached through a break, with id left at the lookup that failed; e.g. a missing
    // tv_correct_hint stops the third lookup and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
