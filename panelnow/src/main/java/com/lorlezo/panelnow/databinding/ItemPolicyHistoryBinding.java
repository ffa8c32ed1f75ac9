/*
 * Wraps the item_policy_history layout, a LinearLayout root holding an HtmlTextView for the entry
 * text and a DotTextView prefix. bind looks up text, then tv_prefix, and throws naming the first
 * id not found.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.DotTextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemPolicyHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookup result is assigned to HtmlTextView, so a view of another class under this id fails
   * with a ClassCastException at that assignment.
   */
  @NonNull
  public final HtmlTextView text;

  @NonNull
  public final DotTextView tvPrefix;

  public ItemPolicyHistoryBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView text,
      @NonNull DotTextView tvPrefix) {
    this.rootView = rootView;
    this.text = text;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives layout parameters that match it, while attaching is left to the next
    // step so the root returned is this layout's own.
    View root = inflater.inflate(R.layout.item_policy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolicyHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      DotTextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      return new ItemPolicyHistoryBinding((LinearLayout) rootView, text, tvPrefix);
    }
    // If text is missing, the message names text even when tv_prefix is also absent, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
