/*
 * Binds the view_security_edittext layout, whose MaterialConstraintLayout root holds an EditText
 * and an ImageView. bind finds the two children by ID, edit_input first, then casts the root and
 * stores it twice. One copy goes in the private rootView_ returned by getRoot and the other in the
 * public rootView field, so both refer to the same view. A missing child raises a
 * NullPointerException naming its ID.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialConstraintLayout;

public final class ViewSecurityEdittextBinding implements ViewBinding {
  /**
   * Backs getRoot; Java cannot have two fields named rootView, and the public one below holds the
   * same object.
   */
  @NonNull
  private final MaterialConstraintLayout rootView_;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView icon;

  /**
   * Public alias of the root, identical to what getRoot returns.
   */
  @NonNull
  public final MaterialConstraintLayout rootView;

  private ViewSecurityEdittextBinding(@NonNull MaterialConstraintLayout rootView_,
      @NonNull EditText editInput, @NonNull ImageView icon,
      @NonNull MaterialConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.editInput = editInput;
    this.icon = icon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewSecurityEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView attaches the root when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_security_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityEdittextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast comes after both children are found, so a root of the wrong type throws a
      // ClassCastException only once the children exist.
      MaterialConstraintLayout rootView1 = (MaterialConstraintLayout) rootView;

      return new ViewSecurityEdittextBinding((MaterialConstraintLayout) rootView, editInput, icon,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
