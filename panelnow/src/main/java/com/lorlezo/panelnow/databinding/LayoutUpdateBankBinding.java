/*
 * Gives typed access to the views of the bank-update layout: two section containers, a
 * DefaultSpinner, an account edit text, a password frame, a placeholder text, a close icon, an
 * update button and two labels, all under a RadiusLinearLayout root. inflate creates the view tree
 * from R.layout.layout_update_bank and passes it to bind; bind may also be called directly on a
 * view inflated elsewhere. bind resolves ten ids in a fixed order and either returns a binding
 * with every field set or throws, naming the first id it could not find.
 */
package com.lorlezo.panelnow.databinding;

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

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.DefaultSpinner;

public final class LayoutUpdateBankBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final LinearLayout bankAccountSection;

  @NonNull
  public final LinearLayout bankNameSection;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final RadiusEditText etBankAccount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusFrameLayout llPassword;

  @NonNull
  public final TextView placeholderView;

  @NonNull
  public final DefaultSpinner spinner;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  public LayoutUpdateBankBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull LinearLayout bankAccountSection, @NonNull LinearLayout bankNameSection,
      @NonNull TextView btnUpdate, @NonNull RadiusEditText etBankAccount,
      @NonNull ImageView ivClose, @NonNull RadiusFrameLayout llPassword,
      @NonNull TextView placeholderView, @NonNull DefaultSpinner spinner,
      @NonNull TextView tvBankAccount, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.bankAccountSection = bankAccountSection;
    this.bankNameSection = bankNameSection;
    this.btnUpdate = btnUpdate;
    this.etBankAccount = etBankAccount;
    this.ivClose = ivClose;
    this.llPassword = llPassword;
    this.placeholderView = placeholderView;
    this.spinner = spinner;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_update_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateBankBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read after the labeled block only, where it is
    // the id that came back null.
    int id;
    missingId: {
      // Ids mix underscore and camel-case forms, such as bankAccount_section and tv_bankAccount;
      // the R constants mirror the layout file's ids exactly, so renaming one side breaks this
      // lookup.
      id = R.id.bankAccount_section;
      LinearLayout bankAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountSection == null) {
        break missingId;
      }

      id = R.id.bankName_section;
      LinearLayout bankNameSection = ViewBindings.findChildViewById(rootView, id);
      if (bankNameSection == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_bank_account;
      RadiusEditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_password;
      RadiusFrameLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.spinner;
      // DefaultSpinner comes from the com.lorlezo.shared.widget package; the layout must declare
      // that class at this id, or the assignment throws ClassCastException.
      DefaultSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_bankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_bankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed, so no field of the returned binding is null; the
      // root cast throws ClassCastException if the layout root is not a RadiusLinearLayout.
      return new LayoutUpdateBankBinding((RadiusLinearLayout) rootView, bankAccountSection,
          bankNameSection, btnUpdate, etBankAccount, ivClose, llPassword, placeholderView, spinner,
          tvBankAccount, tvBankName);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so a missing
    // spinner is reported as com.lorlezo.panelnow:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
