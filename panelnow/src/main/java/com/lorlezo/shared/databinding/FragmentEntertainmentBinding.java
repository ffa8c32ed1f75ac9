/*
 * Binds the fragment_entertainment layout, a LinearLayout root holding a banner, a
 * NestedScrollView and a RecyclerView. inflate builds the tree and hands its root to bind, which
 * finds the three views in order and returns a binding with references to them, or throws naming
 * the first ID not found.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.youth.banner.Banner;

public final class FragmentEntertainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEntertainmentBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied until a
    // container adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the value passed to bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
    int id;
    // If the banner lookup fails, id still equals R.id.banner when control leaves the block, so
    // the message names banner and later views are never searched.
    missingId: {
      id = R.id.banner;
      // The declared type sets the cast inside findChildViewById; a view with this ID of another
      // class throws ClassCastException here.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new FragmentEntertainmentBinding((LinearLayout) rootView, banner, nsv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
