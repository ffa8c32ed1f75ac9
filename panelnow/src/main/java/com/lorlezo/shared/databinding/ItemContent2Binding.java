/*
 * Wraps the item_content2 layout, a LinearLayout with one DotTextView child under ID text, and
 * exposes that child. bind locates it and throws with the full resource name if it is absent.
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
import com.lorlezo.shared.widget.DotTextView;

public final class ItemContent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotTextView text;

  private ItemContent2Binding(@NonNull LinearLayout rootView, @NonNull DotTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params; addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContent2Binding bind(@NonNull View rootView) {
    int id = R.id.text;
    // The generic lookup's result is typed as DotTextView at this assignment, so a view with ID
    // text of another type fails here with ClassCastException.
    DotTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the child exists; the root must be a LinearLayout or the cast throws.
    return new ItemContent2Binding((LinearLayout) rootView, text);
  }
}
