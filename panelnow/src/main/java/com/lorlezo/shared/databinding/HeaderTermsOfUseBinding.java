/*
 * Wraps the header_terms_of_use layout, whose root is a LinearLayout, and exposes its single title
 * TextView. inflate builds the tree, and bind looks the title up by ID, failing with that ID's
 * resource name if it is absent.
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

import com.lorlezo.shared.R;

public final class HeaderTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPageTitle;

  private HeaderTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater supply fitting layout params while attachment is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTermsOfUseBinding bind(@NonNull View rootView) {
    int id = R.id.tv_page_title;
    TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvPageTitle == null) {
      // Only one view is required here, so the check is inline rather than in a labeled block. The
      // message ends with the full resource name, e.g. one ending in id/tv_page_title.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HeaderTermsOfUseBinding((LinearLayout) rootView, tvPageTitle);
  }
}
