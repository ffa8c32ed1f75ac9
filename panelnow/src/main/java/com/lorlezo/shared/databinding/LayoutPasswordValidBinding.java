/*
 * Adds a layout into a caller-supplied parent and binds five TextViews with ids tv_condition_lc,
 * tv_condition_length, tv_condition_number, tv_condition_repeat and tv_condition_uc. The class
 * only finds them and sets no text or state on them. The parent becomes the root returned by
 * getRoot. bind throws, naming the first id it cannot find beneath that root.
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

public final class LayoutPasswordValidBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvConditionLc;

  @NonNull
  public final TextView tvConditionLength;

  @NonNull
  public final TextView tvConditionNumber;

  @NonNull
  public final TextView tvConditionRepeat;

  @NonNull
  public final TextView tvConditionUc;

  private LayoutPasswordValidBinding(@NonNull View rootView, @NonNull TextView tvConditionLc,
      @NonNull TextView tvConditionLength, @NonNull TextView tvConditionNumber,
      @NonNull TextView tvConditionRepeat, @NonNull TextView tvConditionUc) {
    this.rootView = rootView;
    this.tvConditionLc = tvConditionLc;
    this.tvConditionLength = tvConditionLength;
    this.tvConditionNumber = tvConditionNumber;
    this.tvConditionRepeat = tvConditionRepeat;
    this.tvConditionUc = tvConditionUc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordValidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to attach to or bind against, so it is rejected with a
    // NullPointerException carrying the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; the returned view is ignored because it is parent itself.
    inflater.inflate(R.layout.layout_password_valid, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPasswordValidBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    // Lookups run in field declaration order, tv_condition_lc first and tv_condition_uc last, and
    // the first missing one decides which id is reported.
    missingId: {
      id = R.id.tv_condition_lc;
      TextView tvConditionLc = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionLc == null) {
        break missingId;
      }

      id = R.id.tv_condition_length;
      TextView tvConditionLength = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionLength == null) {
        break missingId;
      }

      id = R.id.tv_condition_number;
      TextView tvConditionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionNumber == null) {
        break missingId;
      }

      id = R.id.tv_condition_repeat;
      TextView tvConditionRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionRepeat == null) {
        break missingId;
      }

      id = R.id.tv_condition_uc;
      TextView tvConditionUc = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionUc == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded, so the constructor never receives a null
      // view.
      return new LayoutPasswordValidBinding(rootView, tvConditionLc, tvConditionLength,
          tvConditionNumber, tvConditionRepeat, tvConditionUc);
    }
    // E.g. if only tv_condition_repeat is absent, the first three lookups succeed, the fourth
    // breaks out, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
