/*
 * Binds the fragment_event layout: a LinearLayout root holding a custom tab layout, a FrameLayout,
 * a TextView and a custom view pager. bind checks the four IDs in the order tab, tab_ll, tv_piece,
 * vp and throws on the first one absent; otherwise it returns a binding whose final fields point
 * into the inflated tree.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.DSCommonTabLayout;
import com.lorlezo.shared.widget.NoScrollViewPager;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DSCommonTabLayout tab;

  @NonNull
  public final FrameLayout tabLl;

  @NonNull
  public final TextView tvPiece;

  @NonNull
  public final NoScrollViewPager vp;

  private FragmentEventBinding(@NonNull LinearLayout rootView, @NonNull DSCommonTabLayout tab,
      @NonNull FrameLayout tabLl, @NonNull TextView tvPiece, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.tabLl = tabLl;
    this.tvPiece = tvPiece;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied; pass a parent to the other
    // overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so that bind gets
    // the inflated root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw below with id still set to that view's ID. Example:
    // with tab and tab_ll found but tv_piece missing, the message names tv_piece and vp is not
    // searched.
    missingId: {
      id = R.id.tab;
      // A view found under this ID but not of this class throws ClassCastException on assignment
      // rather than the missing-view error.
      DSCommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      FrameLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.tv_piece;
      TextView tvPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvPiece == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEventBinding((LinearLayout) rootView, tab, tabLl, tvPiece, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
