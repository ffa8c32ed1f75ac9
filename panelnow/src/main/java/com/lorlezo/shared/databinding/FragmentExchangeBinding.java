/*
 * Binds the fragment_exchange layout, whose SmartRefreshLayout root contains a RecyclerView.
 * inflate creates the tree and passes its root to bind, which requires the list and returns
 * references to the root and list, with the root also exposed as refreshLayout.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExchangeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentExchangeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root itself goes to bind; a non-null parent still shapes
    // the root's layout params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerView;
    // The list is the only view found by ID; if it is absent, the NullPointerException message
    // carries the ID's resource name.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is the refresh layout, so refreshLayout and getRoot return the same object; another
    // root type throws ClassCastException.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    return new FragmentExchangeBinding((SmartRefreshLayout) rootView, refreshLayout, recyclerView);
  }
}
