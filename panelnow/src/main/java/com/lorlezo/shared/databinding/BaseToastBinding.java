/*
 * Binds the base_toast layout, whose ConstraintLayout root must contain a base_content TextView.
 * inflate builds the tree detached, optionally adds it to a parent, and passes the root to bind.
 * bind returns the binding once that single view is found, and otherwise throws a
 * NullPointerException naming its id.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

public final class BaseToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseContent;

  /**
   * Private; bind supplies both arguments only after confirming base_content exists.
   */
  private BaseToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baseContent) {
    this.rootView = rootView;
    this.baseContent = baseContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so the returned view is the ConstraintLayout root, not parent.
    View root = inflater.inflate(R.layout.base_toast, parent, false);
    // A true value with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToastBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Only one lookup, so when the block is left early id can only be R.id.base_content.
    missingId: {
      id = R.id.base_content;
      TextView baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new BaseToastBinding((ConstraintLayout) rootView, baseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
