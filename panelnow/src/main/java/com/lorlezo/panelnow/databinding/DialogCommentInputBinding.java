/*
 * Binds the dialog_comment_input layout, whose root is a FrameLayout, to its five required
 * children: the RadiusEditText et_comment, the rl_input row, and the TextViews tv_error_message,
 * tv_submit and tv_words. inflate builds the tree, and bind fills the fields, returning only when
 * all five are found. If any child is missing, bind throws a NullPointerException carrying the
 * resource name of the first absent id.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lorlezo.panelnow.R;

public final class DialogCommentInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a RadiusEditText rather than a plain EditText. The layout must declare that class,
   * since the result of the lookup is assigned to this type.
   */
  @NonNull
  public final RadiusEditText etComment;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWords;

  public DialogCommentInputBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusEditText etComment, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvSubmit, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.rlInput = rlInput;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubmit = tvSubmit;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, so it returns the FrameLayout root itself. bind casts that
    // root later, and that cast would fail on the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentInputBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order et_comment, rl_input, tv_error_message, tv_submit,
    // tv_words. With tv_submit absent, id is R.id.tv_submit at the break and tv_words is never
    // looked up.
    missingId: {
      id = R.id.et_comment;
      RadiusEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      return new DialogCommentInputBinding((FrameLayout) rootView, etComment, rlInput,
          tvErrorMessage, tvSubmit, tvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
