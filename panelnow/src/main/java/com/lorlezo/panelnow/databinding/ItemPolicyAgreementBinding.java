/*
 * Holds the item_policy_agreement layout: a LinearLayout root with six TextViews for company,
 * date, deadline, project, purpose and region. Both inflate paths end in bind, which resolves the
 * six ids in that fixed order and gives up on the first one absent. On success each field is a
 * final reference to a view under the root; otherwise a NullPointerException carries the missing
 * view's resource name.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class ItemPolicyAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with id tv_company, searched for among the root's descendants by
   * ViewBindings.findChildViewById.
   */
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvRegion;

  public ItemPolicyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompany,
      @NonNull TextView tvDate, @NonNull TextView tvDeadline, @NonNull TextView tvProject,
      @NonNull TextView tvPurpose, @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.tvCompany = tvCompany;
    this.tvDate = tvDate;
    this.tvDeadline = tvDeadline;
    this.tvProject = tvProject;
    this.tvPurpose = tvPurpose;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_policy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolicyAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Six lookups give six chances to break; the label lets each failure skip straight to the
    // error path with id still set. For example, a missing tv_region after five successful lookups
    // leaves id equal to R.id.tv_region.
    missingId: {
      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      return new ItemPolicyAgreementBinding((LinearLayout) rootView, tvCompany, tvDate, tvDeadline,
          tvProject, tvPurpose, tvRegion);
    }
    // getResourceName yields a full name in package:type/entry form, which concat appends to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
