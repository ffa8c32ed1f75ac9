/*
 * Wraps the layout_quickpoll_choice layout, whose root is itself a RecyclerView, in a binding that
 * exposes that list. Both inflate overloads end in bind, which does no child lookup and so cannot
 * fail with a missing-id error.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.R;

public final class LayoutQuickpollChoiceBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView lvChoices;

  private LayoutQuickpollChoiceBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView lvChoices) {
    this.rootView = rootView;
    this.lvChoices = lvChoices;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickpollChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickpollChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quickpoll_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickpollChoiceBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check does; its message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so lvChoices and getRoot() return the same instance. A root of
    // any other type throws ClassCastException here.
    RecyclerView lvChoices = (RecyclerView) rootView;

    return new LayoutQuickpollChoiceBinding((RecyclerView) rootView, lvChoices);
  }
}
