/*
 * Binds the fragment_past_quickpoll layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView, to typed fields. inflate creates the tree from that layout and hands the root to
 * bind. bind finds the single required child by id and either builds the binding or throws with
 * that id's resource name. The fields are final, so a binding keeps the views it was built with.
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

public final class FragmentPastQuickpollBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: it holds the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPastQuickpollBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because parent.addView is called directly.
    View root = inflater.inflate(R.layout.fragment_past_quickpoll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastQuickpollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentPastQuickpollBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // getResourceName gives a name of the form package:id/recyclerView, so the message shows the
    // readable id, not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
