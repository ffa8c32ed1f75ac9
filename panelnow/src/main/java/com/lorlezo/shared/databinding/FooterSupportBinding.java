/*
 * Binds the footer_support layout: a LinearLayout root holding a RecyclerView, an empty-state
 * LinearLayout, a RadiusTextView and a TextView, each found by id. inflate builds the tree
 * detached, optionally adds it to a parent, then passes the root to bind. bind searches the four
 * ids in a fixed order and constructs the binding only when all are present, so its public fields
 * are never null. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;

public final class FooterSupportBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RadiusTextView tvInquiry;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private, so only bind, after its null checks, can supply the four views.
   */
  private FooterSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull LinearLayout emptyView,
      @NonNull RadiusTextView tvInquiry, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.emptyView = emptyView;
    this.tvInquiry = tvInquiry;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; the inflater would return parent if
    // asked to attach.
    View root = inflater.inflate(R.layout.footer_support, parent, false);
    // A true value requires a non-null parent because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSupportBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is bottom_recyclerView, emptyView, tv_inquiry, tv_no_result; if the first two
    // resolve and tv_inquiry does not, id is R.id.tv_inquiry at the break and tv_no_result is
    // never searched.
    missingId: {
      id = R.id.bottom_recyclerView;
      // findChildViewById looks only below rootView, so the root's own id is never matched.
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_inquiry;
      RadiusTextView tvInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiry == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FooterSupportBinding((LinearLayout) rootView, bottomRecyclerView, emptyView,
          tvInquiry, tvNoResult);
    }
    // The resource name makes the exception identify the missing view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
