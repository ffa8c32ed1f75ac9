/*
 * Binds the view_clause layout, a LinearLayout row with a leading icon, an arrow icon, title and
 * remark texts and an underline view. bind takes the root as clausesView directly, then resolves
 * the five children by ID in a fixed order. The first null lookup aborts with a
 * NullPointerException naming that ID; otherwise the binding holds all of them in final fields.
 * Callers either inflate through the two inflate overloads or bind a view that is already
 * inflated.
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

public final class ViewClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout clausesView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View underline;

  private ViewClauseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clausesView,
      @NonNull ImageView ivArrowIcon, @NonNull ImageView ivIcon, @NonNull TextView tvRemark,
      @NonNull TextView tvTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.clausesView = clausesView;
    this.ivArrowIcon = ivArrowIcon;
    this.ivIcon = ivIcon;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws a NullPointerException;
    // with a parent and false, the row gets layout params from that parent but stays detached.
    View root = inflater.inflate(R.layout.view_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClauseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before id is set, so a root that is not a LinearLayout throws a
      // ClassCastException instead of the missing-view error.
      LinearLayout clausesView = (LinearLayout) rootView;

      id = R.id.iv_arrowIcon;
      ImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // underline is checked last, so it is reported only when every earlier child exists.
      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new ViewClauseBinding((LinearLayout) rootView, clausesView, ivArrowIcon, ivIcon,
          tvRemark, tvTitle, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
