/*
 * Binds the inquiry form layout, whose root is a RelativeLayout, to twenty final fields covering
 * its buttons, text inputs, tag flow, list, and various labels. The one-argument inflate forwards
 * to the three-argument one, which inflates the layout and passes its root to bind. bind resolves
 * the twenty ids one after another. If all are present it builds the binding through the private
 * constructor; at the first absent id it throws, naming that id. Fields are set once in the
 * constructor and never reassigned, so a binding keeps referring to the views of the tree it was
 * bound to.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialEditText;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityInquiryBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadiusTextView btnRegisterEmail;

  @NonNull
  public final RadiusTextView btnUploadFile;

  @NonNull
  public final RadiusEditText etDescription;

  /**
   * etNumber and etTitle are MaterialEditText while etDescription is RadiusEditText. bind casts
   * each found view to exactly its field's type, so changing a widget's class in the layout
   * without changing the field type makes bind fail with ClassCastException.
   */
  @NonNull
  public final MaterialEditText etNumber;

  @NonNull
  public final MaterialEditText etTitle;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView labelFindHere;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RadiusTextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * These text views are only looked up and referenced here. The binding sets no text or
   * visibility on them, so that is left to whoever holds the binding.
   */
  @NonNull
  public final TextView tvErrorEmptyCategory;

  @NonNull
  public final TextView tvErrorEmptyEmail;

  @NonNull
  public final TextView tvErrorLessThan5;

  @NonNull
  public final TextView tvInquiryTitle;

  @NonNull
  public final TextView tvNoBusiness;

  @NonNull
  public final TextView tvTips;

  private ActivityInquiryBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RadiusTextView btnRegisterEmail, @NonNull RadiusTextView btnUploadFile,
      @NonNull RadiusEditText etDescription, @NonNull MaterialEditText etNumber,
      @NonNull MaterialEditText etTitle, @NonNull TagFlowLayout flowLayout,
      @NonNull TextView labelFindHere, @NonNull NavigationToolbar navigationToolbar,
      @NonNull LinearLayout panel, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescription, @NonNull RadiusTextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvErrorEmptyCategory,
      @NonNull TextView tvErrorEmptyEmail, @NonNull TextView tvErrorLessThan5,
      @NonNull TextView tvInquiryTitle, @NonNull TextView tvNoBusiness, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRegisterEmail = btnRegisterEmail;
    this.btnUploadFile = btnUploadFile;
    this.etDescription = etDescription;
    this.etNumber = etNumber;
    this.etTitle = etTitle;
    this.flowLayout = flowLayout;
    this.labelFindHere = labelFindHere;
    this.navigationToolbar = navigationToolbar;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvErrorEmptyCategory = tvErrorEmptyCategory;
    this.tvErrorEmptyEmail = tvErrorEmptyEmail;
    this.tvErrorLessThan5 = tvErrorLessThan5;
    this.tvInquiryTitle = tvInquiryTitle;
    this.tvNoBusiness = tvNoBusiness;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so parent, when given, still supplies
    // layout params. A null parent with attachToParent true reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id holding the failing id.
    // Example: if tv_tips alone is missing from the layout, the first nineteen lookups succeed and
    // the exception names tv_tips.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_register_email;
      RadiusTextView btnRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterEmail == null) {
        break missingId;
      }

      id = R.id.btn_upload_file;
      RadiusTextView btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.et_description;
      RadiusEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_number;
      MaterialEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_title;
      MaterialEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      // TagFlowLayout comes from an external flow layout library. It is bound like any other view
      // and must exist under rootView.
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.label_find_here;
      TextView labelFindHere = ViewBindings.findChildViewById(rootView, id);
      if (labelFindHere == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Here tv_email is cast to RadiusTextView, while the same id in the inquiry confirm layout
      // is a plain TextView. Both work because each binding casts only the view it finds under its
      // own root.
      id = R.id.tv_email;
      RadiusTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_empty_category;
      TextView tvErrorEmptyCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmptyCategory == null) {
        break missingId;
      }

      id = R.id.tv_error_empty_email;
      TextView tvErrorEmptyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmptyEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_less_than_5;
      TextView tvErrorLessThan5 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLessThan5 == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_title;
      TextView tvInquiryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_business;
      TextView tvNoBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBusiness == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This is built only after every lookup succeeds. The cast to RelativeLayout throws
      // ClassCastException if the root passed in is another layout type.
      return new ActivityInquiryBinding((RelativeLayout) rootView, btnConfirm, btnRegisterEmail,
          btnUploadFile, etDescription, etNumber, etTitle, flowLayout, labelFindHere,
          navigationToolbar, panel, recyclerView, tvDescription, tvEmail, tvEmailTitle,
          tvErrorEmptyCategory, tvErrorEmptyEmail, tvErrorLessThan5, tvInquiryTitle, tvNoBusiness,
          tvTips);
    }
    // Converts the failing integer id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
