/*
 * Binds the header_support layout, a LinearLayout root with a rounded search field, a top image, a
 * navigation toolbar, a RecyclerView and a label. Each inflate overload builds the tree and
 * delegates to bind. bind resolves all five children by ID in field order and throws naming the
 * first one that is absent.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class HeaderSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText etSearch;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabel;

  private HeaderSupportBinding(@NonNull LinearLayout rootView, @NonNull RadiusEditText etSearch,
      @NonNull ImageView imgTop, @NonNull NavigationToolbar navigationToolbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgTop = imgTop;
    this.navigationToolbar = navigationToolbar;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means a null parent works when attachToParent is false; when it is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_search;
      // The result is cast to RadiusEditText on assignment, so a view with ID et_search of another
      // type throws ClassCastException rather than the missing-view error.
      RadiusEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      // The layout must declare NavigationToolbar or a subclass under navigation_toolbar for this
      // assignment to succeed.
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast.
      return new HeaderSupportBinding((LinearLayout) rootView, etSearch, imgTop, navigationToolbar,
          recyclerView, tvLabel);
    }
    // If only tv_label is missing, the four earlier lookups succeed, id ends as R.id.tv_label, and
    // the message ends with <package>:id/tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
