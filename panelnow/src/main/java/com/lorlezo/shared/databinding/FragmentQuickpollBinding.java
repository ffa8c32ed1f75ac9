/*
 * Binds the fragment_quickpoll layout, a LinearLayout root with a SlidingTabLayout and a
 * NoScrollViewPager, to typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up both children in a fixed order and throws on the first one that is missing. Both views
 * are required.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentQuickpollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final NoScrollViewPager vp;

  private FragmentQuickpollBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tab,
      @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quickpoll, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickpollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab is checked first, so when both tab and vp are missing the exception names tab, and vp
      // is never looked up.
      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      // The assignment casts to NoScrollViewPager, so a view with id vp of another class throws
      // ClassCastException.
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentQuickpollBinding((LinearLayout) rootView, tab, vp);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
