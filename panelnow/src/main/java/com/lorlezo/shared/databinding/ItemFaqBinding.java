/*
 * Wraps the item_faq layout, a LinearLayout root with a prefix text, a question text and an answer
 * shown in the project's HyperTextView. inflate builds the tree and bind resolves the three
 * children by id. bind fails with a NullPointerException naming the first child it cannot find.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.HyperTextView;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HyperTextView tvAnswer;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvQuestion;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull HyperTextView tvAnswer,
      @NonNull TextView tvPrefix, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.tvPrefix = tvPrefix;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false and adding the view afterwards keeps one code path for both cases.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Order matters only for the error: tv_answer is checked first, so a layout missing both the
    // answer and the question reports tv_answer. A child found under an id but of a different view
    // class makes its assignment throw ClassCastException.
    missingId: {
      id = R.id.tv_answer;
      HyperTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemFaqBinding((LinearLayout) rootView, tvAnswer, tvPrefix, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
