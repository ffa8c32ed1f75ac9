/*
 * Binds one multiple-choice quick-poll option whose layout is a single CheckedTextView. That view
 * is exposed twice, through getRoot and as text1, so callers can use either reference. inflate
 * loads item_quickpoll_multiple_choice, and bind only checks for null and casts.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.R;

public final class ItemQuickpollMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CheckedTextView text1;

  private ItemQuickpollMultipleChoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickpollMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used for layout params, and the root is added to it only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static ItemQuickpollMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quickpoll_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickpollMultipleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: text1 is the root itself, so binding cannot fail on a missing ID.
    // It can fail only on a null root or on a root that is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ItemQuickpollMultipleChoiceBinding((CheckedTextView) rootView, text1);
  }
}
