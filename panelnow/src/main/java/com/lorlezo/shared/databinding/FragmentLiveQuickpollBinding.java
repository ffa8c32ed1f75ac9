/*
 * Binds the fragment_live_quickpoll layout, whose SmartRefreshLayout root contains a RecyclerView
 * and a SmartRefreshHorizontal. bind looks up the list, then the horizontal refresh view, and
 * returns a binding that also exposes the root as refreshLayout; a missing child ends in a
 * NullPointerException naming its ID.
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
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveQuickpollBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshHorizontal refreshHorizontalLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * refreshLayout receives the same object as rootView, while refreshHorizontalLayout is a
   * separate descendant found by ID.
   */
  private FragmentLiveQuickpollBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshHorizontal refreshHorizontalLayout,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshHorizontalLayout = refreshHorizontalLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root for bind; the caller-supplied parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_quickpoll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveQuickpollBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Example: if recyclerView is found but
    // refreshHorizontalLayout is not, id is R.id.refreshHorizontalLayout at the break and that
    // name appears in the message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHorizontalLayout;
      SmartRefreshHorizontal refreshHorizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshHorizontalLayout == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a root of another type throws ClassCastException
      // here rather than the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentLiveQuickpollBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshHorizontalLayout, refreshLayout);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
