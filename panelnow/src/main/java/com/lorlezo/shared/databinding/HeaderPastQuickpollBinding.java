/*
 * Binds the header_past_quickpoll layout: a RelativeLayout root with a search field, three icons,
 * a rounded search container, a tag flow layout and a filter label. The inflate overloads produce
 * the tree and hand it to bind. bind resolves all seven children by ID in a fixed order and throws
 * on the first one missing, so a binding exists only when every field is set.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.lorlezo.shared.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderPastQuickpollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RadiusRelativeLayout searchView;

  @NonNull
  public final TagFlowLayout tag;

  @NonNull
  public final TextView tvFilter;

  private HeaderPastQuickpollBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivFilter, @NonNull ImageView ivSearch,
      @NonNull RadiusRelativeLayout searchView, @NonNull TagFlowLayout tag,
      @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.searchView = searchView;
    this.tag = tag;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPastQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPastQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to derive layout params; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.header_past_quickpoll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPastQuickpollBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_search;
      // Lookups run in declaration order. If both iv_clear and tag are missing, only iv_clear is
      // reported, because the block exits at the first failure.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The generic lookup result is cast to RadiusRelativeLayout on assignment. A view with this
      // ID but another type therefore throws ClassCastException instead of the missing-view error.
      RadiusRelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tag;
      TagFlowLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast requires the layout root to be
      // a RelativeLayout.
      return new HeaderPastQuickpollBinding((RelativeLayout) rootView, etSearch, ivClear, ivFilter,
          ivSearch, searchView, tag, tvFilter);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, such as
    // <package>:id/tv_filter when tv_filter is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
