/*
 * Adds the username-input layout into a caller-supplied parent and binds one MaterialEditText,
 * editUsername. There is no parent-less inflate, so the parent serves as the root. bind throws a
 * NullPointerException naming edit_username when that view cannot be found beneath it.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialEditText;

public final class LayoutInputUsernameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialEditText editUsername;

  private LayoutInputUsernameBinding(@NonNull View rootView,
      @NonNull MaterialEditText editUsername) {
    this.rootView = rootView;
    this.editUsername = editUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent even though it is annotated @NonNull, since inflating into a
    // parent is the only inflate path this class offers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_input_username, parent);
    // The two-argument inflate attaches the views and returns parent itself, so binding parent
    // yields that same root.
    return bind(parent);
  }

  @NonNull
  public static LayoutInputUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.edit_username;
      MaterialEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      return new LayoutInputUsernameBinding(rootView, editUsername);
    }
    // Reached only when editUsername was not found, so the message here always names
    // edit_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
