/*
 * Gives typed access to the report-comment screen's views. Both inflate methods end in bind, which
 * looks up each required child of the root by id and builds the binding. If one is not found, bind
 * throws and names the first id it could not find. The fields are set once in the constructor and
 * never change afterwards.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;

/**
 * View binding for activity_report_comment.
 */
public final class ActivityReportCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NavigationToolbar headerView;

  @NonNull
  public final RadiusEditText etSpecification;

  @NonNull
  public final TextView tvSpecificationTip;

  @NonNull
  public final ListView lvReason;

  @NonNull
  public final RadiusTextView btnReport;

  public ActivityReportCommentBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationToolbar headerView, @NonNull RadiusEditText etSpecification,
      @NonNull TextView tvSpecificationTip, @NonNull ListView lvReason,
      @NonNull RadiusTextView btnReport) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.etSpecification = etSpecification;
    this.tvSpecificationTip = tvSpecificationTip;
    this.lvReason = lvReason;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and the null parent is never
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand afterwards, so bind always
    // receives the layout's own root and not the parent. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it tries to find the view, and each failure breaks out of this
    // labeled block. After the block, id therefore holds the id that was missing. Only a run in
    // which all five views are found returns from inside the block.
    missingId: {
      id = R.id.header_view;
      NavigationToolbar headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.et_specification;
      RadiusEditText etSpecification = ViewBindings.findChildViewById(rootView, id);
      if (etSpecification == null) {
        break missingId;
      }

      id = R.id.tv_specification_tip;
      TextView tvSpecificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationTip == null) {
        break missingId;
      }

      id = R.id.lv_reason;
      ListView lvReason = ViewBindings.findChildViewById(rootView, id);
      if (lvReason == null) {
        break missingId;
      }

      id = R.id.btn_report;
      RadiusTextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityReportCommentBinding((LinearLayout) rootView, headerView,
          etSpecification, tvSpecificationTip, lvReason, btnReport);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
