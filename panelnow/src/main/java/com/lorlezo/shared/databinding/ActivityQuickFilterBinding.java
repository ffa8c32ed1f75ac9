/*
 * Binds the activity_quick_filter layout: a LinearLayout root holding a LinearLayout with id
 * toolbar, two tag flow layouts, an image view and three text views. inflate builds the tree and
 * delegates to bind. bind resolves seven ids in the order iv_back, tag_category, tag_gender,
 * toolbar, tv_apply, tv_clear, tv_title. The first id it cannot find ends bind with a
 * NullPointerException naming it; otherwise every field is set and non-null.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityQuickFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Both tag fields are the library TagFlowLayout; their layout elements must be that class, or
   * bind fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TagFlowLayout tagCategory;

  @NonNull
  public final TagFlowLayout tagGender;

  /**
   * Here toolbar is a plain LinearLayout found by id toolbar, not the NavigationToolbar widget the
   * other bindings use.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  private ActivityQuickFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TagFlowLayout tagCategory, @NonNull TagFlowLayout tagGender,
      @NonNull LinearLayout toolbar, @NonNull TextView tvApply, @NonNull TextView tvClear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tagCategory = tagCategory;
    this.tagGender = tagGender;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // findChildViewById searches the root's descendants but not the root itself, and returns null
    // when the root is not a ViewGroup. In that case the first lookup fails and iv_back is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tag_category;
      TagFlowLayout tagCategory = ViewBindings.findChildViewById(rootView, id);
      if (tagCategory == null) {
        break missingId;
      }

      id = R.id.tag_gender;
      TagFlowLayout tagGender = ViewBindings.findChildViewById(rootView, id);
      if (tagGender == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException here after
      // all seven children were found.
      return new ActivityQuickFilterBinding((LinearLayout) rootView, ivBack, tagCategory, tagGender,
          toolbar, tvApply, tvClear, tvTitle);
    }
    // id still holds the value stored just before the failed lookup, so this resolves the name of
    // the missing view and not of the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
