/*
 * Binds the dialog_loading layout: a LinearLayout root with one ImageView, gifImg, beneath it.
 * inflate creates the tree detached, optionally attaches it, and hands the root to bind. bind
 * looks up gifImg and returns the binding, or throws a NullPointerException carrying that id's
 * resource name when it is absent.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifImg;

  /**
   * Private, so gifImg is guaranteed non-null by bind before any instance exists.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifImg) {
    this.rootView = rootView;
    this.gifImg = gifImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the LinearLayout root rather than the parent it might be
    // added to.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // With a single lookup, a failed search always leaves id at R.id.gifImg.
    missingId: {
      id = R.id.gifImg;
      ImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLoadingBinding((LinearLayout) rootView, gifImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
