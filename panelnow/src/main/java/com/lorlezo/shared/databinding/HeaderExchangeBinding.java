/*
 * Binds the header_exchange layout, a ConstraintLayout root holding an ImageView and two
 * TextViews, to typed fields. inflate creates the tree and hands it to bind. bind finds each
 * required child by id in a fixed order and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 * The references never change after construction.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

public final class HeaderExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExchangeTop;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSort;

  private HeaderExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExchangeTop, @NonNull TextView tvLabel, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.imgExchangeTop = imgExchangeTop;
    this.tvLabel = tvLabel;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.header_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of three lookups. A missing img_exchange_top is reported before anything else is
      // checked.
      id = R.id.img_exchange_top;
      ImageView imgExchangeTop = ViewBindings.findChildViewById(rootView, id);
      if (imgExchangeTop == null) {
        break missingId;
      }

      // tvLabel and tvSort are both TextViews. Each id must map to a TextView, or the assignment
      // throws ClassCastException.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      // Reached only if the first two views were found. If it is missing, the message names
      // tv_sort, in a form like package:id/tv_sort.
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HeaderExchangeBinding((ConstraintLayout) rootView, imgExchangeTop, tvLabel,
          tvSort);
    }
    // id holds the lookup that failed, so the message points to that view's name, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
