/*
 * Binds the popup_share layout, whose RadiusLinearLayout root holds a bottom indicator view, a
 * GridView and a close ImageView. bind resolves the children by ID in order and throws, naming the
 * first missing one. containerPop is not looked up but is the root itself, so containerPop and
 * getRoot return the same object.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.shared.R;

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final View botInd;

  @NonNull
  public final RadiusLinearLayout containerPop;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivClose;

  private PopupShareBinding(@NonNull RadiusLinearLayout rootView, @NonNull View botInd,
      @NonNull RadiusLinearLayout containerPop, @NonNull GridView gridView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.botInd = botInd;
    this.containerPop = containerPop;
    this.gridView = gridView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params unless attachToParent is true, and in that case parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.botInd;
      View botInd = ViewBindings.findChildViewById(rootView, id);
      if (botInd == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so containerPop aliases rootView. A root of any
      // other type throws a ClassCastException here, before gridView and iv_close are checked.
      RadiusLinearLayout containerPop = (RadiusLinearLayout) rootView;

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both the root argument and containerPop receive the same RadiusLinearLayout instance.
      return new PopupShareBinding((RadiusLinearLayout) rootView, botInd, containerPop, gridView,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
