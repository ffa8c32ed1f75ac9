/*
 * Adds the referral-input layout into a caller-supplied parent and binds its single
 * MaterialEditText, editReferralCode. The parent becomes the root returned by getRoot. bind throws
 * with the resource name if that edit text is not found beneath the root.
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

public final class LayoutInputReferralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialEditText editReferralCode;

  private LayoutInputReferralBinding(@NonNull View rootView,
      @NonNull MaterialEditText editReferralCode) {
    this.rootView = rootView;
    this.editReferralCode = editReferralCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputReferralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views into parent, so the binding is made against parent itself.
    inflater.inflate(R.layout.layout_input_referral, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInputReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    // With only one lookup, a break can only come from edit_referral_code, which is the id left
    // for the message below.
    missingId: {
      id = R.id.edit_referral_code;
      MaterialEditText editReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editReferralCode == null) {
        break missingId;
      }

      return new LayoutInputReferralBinding(rootView, editReferralCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
