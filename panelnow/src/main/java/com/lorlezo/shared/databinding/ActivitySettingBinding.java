/*
 * Wraps the activity_setting layout with typed references to eleven named views, plus the
 * LinearLayout root. The views include seven CatalogueView rows, a SwitchCompat, a
 * NestedScrollView and a ViewStub. inflate builds the tree and passes its root to bind, and bind
 * can also take a tree inflated elsewhere. bind looks up every view by id in alphabetical order of
 * id name, and the first one not found ends the search with a NullPointerException naming it, so a
 * returned instance holds no null field.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.CatalogueView;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CatalogueView catalogueDeleteAccount;

  @NonNull
  public final CatalogueView catalogueLink;

  @NonNull
  public final CatalogueView catalogueNotification;

  @NonNull
  public final CatalogueView catalogueUpdatePassword;

  @NonNull
  public final CatalogueView catalogueVersion;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwitchCompat switchBtn;

  /**
   * Declared as CatalogueView, as is tvTermsofuse, despite the tv prefix.
   */
  @NonNull
  public final CatalogueView tvPrivacyPolicy;

  @NonNull
  public final CatalogueView tvTermsofuse;

  /**
   * Holds the stub itself. ViewStub.inflate removes the stub from the hierarchy and returns the
   * new view, so the inflated content must be taken from that return value, not from this field.
   */
  @NonNull
  public final ViewStub viewStubIcp;

  /**
   * Private, because bind is the only caller and passes only views it has null-checked.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CatalogueView catalogueDeleteAccount, @NonNull CatalogueView catalogueLink,
      @NonNull CatalogueView catalogueNotification, @NonNull CatalogueView catalogueUpdatePassword,
      @NonNull CatalogueView catalogueVersion, @NonNull NavigationToolbar navigationToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwitchCompat switchBtn,
      @NonNull CatalogueView tvPrivacyPolicy, @NonNull CatalogueView tvTermsofuse,
      @NonNull ViewStub viewStubIcp) {
    this.rootView = rootView;
    this.catalogueDeleteAccount = catalogueDeleteAccount;
    this.catalogueLink = catalogueLink;
    this.catalogueNotification = catalogueNotification;
    this.catalogueUpdatePassword = catalogueUpdatePassword;
    this.catalogueVersion = catalogueVersion;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.switchBtn = switchBtn;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsofuse = tvTermsofuse;
    this.viewStubIcp = viewStubIcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the LinearLayout root rather than the parent, with attachment
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With several views absent, only the alphabetically first is reported. For example, if
    // catalogue_link and switchBtn are both missing, id holds catalogue_link when the block is
    // left.
    missingId: {
      id = R.id.catalogue_delete_account;
      CatalogueView catalogueDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (catalogueDeleteAccount == null) {
        break missingId;
      }

      id = R.id.catalogue_link;
      CatalogueView catalogueLink = ViewBindings.findChildViewById(rootView, id);
      if (catalogueLink == null) {
        break missingId;
      }

      id = R.id.catalogue_notification;
      CatalogueView catalogueNotification = ViewBindings.findChildViewById(rootView, id);
      if (catalogueNotification == null) {
        break missingId;
      }

      id = R.id.catalogue_update_password;
      CatalogueView catalogueUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (catalogueUpdatePassword == null) {
        break missingId;
      }

      id = R.id.catalogue_version;
      CatalogueView catalogueVersion = ViewBindings.findChildViewById(rootView, id);
      if (catalogueVersion == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      CatalogueView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_termsofuse;
      CatalogueView tvTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsofuse == null) {
        break missingId;
      }

      id = R.id.viewStub_icp;
      // This lookup needs the stub still in the tree, because once the stub has been inflated it
      // is no longer there. bind on that tree then stops here with NullPointerException, or with
      // ClassCastException if the inflated view took this id.
      ViewStub viewStubIcp = ViewBindings.findChildViewById(rootView, id);
      if (viewStubIcp == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded, and the cast requires the layout
      // root to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, catalogueDeleteAccount,
          catalogueLink, catalogueNotification, catalogueUpdatePassword, catalogueVersion,
          navigationToolbar, nestedScrollView, switchBtn, tvPrivacyPolicy, tvTermsofuse,
          viewStubIcp);
    }
    // getResourceName gives the package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
