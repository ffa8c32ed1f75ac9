/*
 * Binds layout_base_toolbar: inflate builds the view tree, adds it to parent only when asked, and
 * hands the root to bind, which casts it to Toolbar and finds the title TextView by id, failing
 * with that id's resource name when it is absent.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

/**
 * View binding for layout_base_toolbar. The root is the Toolbar itself, so baseToolbar is
 * rootView; an include may give the root another id.
 */
public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final TextView baseToolbarTitleTv;

  private LayoutBaseToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar baseToolbar,
      @NonNull TextView baseToolbarTitleTv) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.baseToolbarTitleTv = baseToolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, so the result is always the layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a Toolbar throws ClassCastException here.
      Toolbar baseToolbar = (Toolbar) rootView;

      id = R.id.base_toolbar_title_tv;
      TextView baseToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbarTitleTv == null) {
        // The labeled break leaves the block with id still holding the missing view's id.
        break missingId;
      }

      return new LayoutBaseToolbarBinding((Toolbar) rootView, baseToolbar, baseToolbarTitleTv);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
