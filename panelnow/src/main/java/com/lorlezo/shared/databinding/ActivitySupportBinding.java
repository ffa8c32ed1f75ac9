/*
 * Wraps the activity_support layout, a LinearLayout root holding eleven required views. These are
 * two RadiusLinearLayouts, an edit field, two image views, a toolbar, a NestedScrollView, two
 * RecyclerViews and two text views. inflate builds the tree and bind resolves the ids below the
 * root in a fixed order, throwing a NullPointerException naming the first absent one. On success
 * each reference is stored once and getRoot returns the same root the views came from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusLinearLayout contentPanel;

  @NonNull
  public final RadiusEditText etSearch;

  /**
   * A RecyclerView separate from the recyclerView field, bound under its own id; the two fields
   * never refer to the same view unless the layout reuses an id.
   */
  @NonNull
  public final RecyclerView faqRecv;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  /**
   * Typed as the androidx NestedScrollView, so the view under this id must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusLinearLayout search;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so bind is the only way to build an instance and each view is checked non-null before
   * it reaches this constructor.
   */
  private ActivitySupportBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusLinearLayout contentPanel, @NonNull RadiusEditText etSearch,
      @NonNull RecyclerView faqRecv, @NonNull ImageView imgTop, @NonNull ImageView ivClear,
      @NonNull NavigationToolbar navigationToolbar, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull RadiusLinearLayout search,
      @NonNull TextView tvCategory, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.etSearch = etSearch;
    this.faqRecv = faqRecv;
    this.imgTop = imgTop;
    this.ivClear = ivClear;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.search = search;
    this.tvCategory = tvCategory;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller receives a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and any parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order; when several ids are missing, only the earliest is reported, for
    // example contentPanel ahead of tv_label.
    missingId: {
      id = R.id.contentPanel;
      RadiusLinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Each result is cast to its target type at assignment, so a view of an unexpected class
      // under et_search surfaces as a ClassCastException rather than a missing-view error.
      RadiusEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.faqRecv;
      RecyclerView faqRecv = ViewBindings.findChildViewById(rootView, id);
      if (faqRecv == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      RadiusLinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivitySupportBinding((LinearLayout) rootView, contentPanel, etSearch, faqRecv,
          imgTop, ivClear, navigationToolbar, nestedScrollView, recyclerView, search, tvCategory,
          tvLabel);
    }
    // id still holds the lookup that broke out of the block, and getResourceName renders it as a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
