/*
 * Binds the account screen's layout to typed fields, so callers reach its views without repeated
 * id lookups. Either inflate overload builds the view tree and then hands its root to bind. bind
 * finds every required child, then builds an instance through the private constructor, or throws
 * naming the first id it could not find. Fields are final and set once, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.CatalogueView;
import com.lorlezo.shared.widget.NavigationToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One field per required view, and none can be null in a live instance, because bind throws before
 * the constructor runs if any lookup fails.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers get the layout type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CatalogueView catalogueBank;

  @NonNull
  public final CatalogueView catalogueEmail;

  @NonNull
  public final CatalogueView catalogueLogout;

  @NonNull
  public final CatalogueView catalogueMobile;

  @NonNull
  public final CatalogueView catalogueMyMessage;

  @NonNull
  public final CatalogueView catalogueSetting;

  @NonNull
  public final CatalogueView catalogueStore;

  @NonNull
  public final CatalogueView catalogueSupport;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEditPhoto;

  @NonNull
  public final ImageView ivEditUsername;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCheckIn;

  @NonNull
  public final RadioButton rbMyFriends;

  @NonNull
  public final RadioButton rbTicket;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvUsername;

  /**
   * Refers to the stub itself; once the stub is inflated Android swaps it out of the hierarchy, so
   * this field then points at a detached view and the inflated content has to come from the value
   * ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CatalogueView catalogueBank, @NonNull CatalogueView catalogueEmail,
      @NonNull CatalogueView catalogueLogout, @NonNull CatalogueView catalogueMobile,
      @NonNull CatalogueView catalogueMyMessage, @NonNull CatalogueView catalogueSetting,
      @NonNull CatalogueView catalogueStore, @NonNull CatalogueView catalogueSupport,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivEditPhoto,
      @NonNull ImageView ivEditUsername, @NonNull NavigationToolbar navigationToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbCheckIn, @NonNull RadioButton rbMyFriends,
      @NonNull RadioButton rbTicket, @NonNull TextView tvProfile, @NonNull TextView tvUsername,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.catalogueBank = catalogueBank;
    this.catalogueEmail = catalogueEmail;
    this.catalogueLogout = catalogueLogout;
    this.catalogueMobile = catalogueMobile;
    this.catalogueMyMessage = catalogueMyMessage;
    this.catalogueSetting = catalogueSetting;
    this.catalogueStore = catalogueStore;
    this.catalogueSupport = catalogueSupport;
    this.ivAvatar = ivAvatar;
    this.ivEditPhoto = ivEditPhoto;
    this.ivEditUsername = ivEditUsername;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.radioGroup = radioGroup;
    this.rbCheckIn = rbCheckIn;
    this.rbMyFriends = rbMyFriends;
    this.rbTicket = rbTicket;
    this.tvProfile = tvProfile;
    this.tvUsername = tvUsername;
    this.viewStub = viewStub;
  }

  /**
   * Returns the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is detached and has no parent-derived LayoutParams; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, while a non-null parent still supplies
    // the root's LayoutParams; attaching separately below lets bind always receive the layout's
    // own root rather than the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root stays added to parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming
    // exactly the view that was missing. Lookups run in field order and stop at the first failure,
    // so one call reports only one missing view: if both catalogue_email and tv_profile are
    // absent, only catalogue_email is named.
    missingId: {
      id = R.id.catalogue_bank;
      CatalogueView catalogueBank = ViewBindings.findChildViewById(rootView, id);
      if (catalogueBank == null) {
        break missingId;
      }

      id = R.id.catalogue_email;
      CatalogueView catalogueEmail = ViewBindings.findChildViewById(rootView, id);
      if (catalogueEmail == null) {
        break missingId;
      }

      id = R.id.catalogueLogout;
      CatalogueView catalogueLogout = ViewBindings.findChildViewById(rootView, id);
      if (catalogueLogout == null) {
        break missingId;
      }

      id = R.id.catalogue_mobile;
      CatalogueView catalogueMobile = ViewBindings.findChildViewById(rootView, id);
      if (catalogueMobile == null) {
        break missingId;
      }

      id = R.id.catalogue_my_message;
      CatalogueView catalogueMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (catalogueMyMessage == null) {
        break missingId;
      }

      id = R.id.catalogue_setting;
      CatalogueView catalogueSetting = ViewBindings.findChildViewById(rootView, id);
      if (catalogueSetting == null) {
        break missingId;
      }

      id = R.id.catalogue_store;
      CatalogueView catalogueStore = ViewBindings.findChildViewById(rootView, id);
      if (catalogueStore == null) {
        break missingId;
      }

      id = R.id.catalogue_support;
      CatalogueView catalogueSupport = ViewBindings.findChildViewById(rootView, id);
      if (catalogueSupport == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit_photo;
      ImageView ivEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhoto == null) {
        break missingId;
      }

      id = R.id.iv_edit_username;
      ImageView ivEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUsername == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_check_in;
      RadioButton rbCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (rbCheckIn == null) {
        break missingId;
      }

      id = R.id.rb_my_friends;
      RadioButton rbMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (rbMyFriends == null) {
        break missingId;
      }

      id = R.id.rb_ticket;
      RadioButton rbTicket = ViewBindings.findChildViewById(rootView, id);
      if (rbTicket == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new ActivityMyAccountBinding((LinearLayout) rootView, catalogueBank, catalogueEmail,
          catalogueLogout, catalogueMobile, catalogueMyMessage, catalogueSetting, catalogueStore,
          catalogueSupport, ivAvatar, ivEditPhoto, ivEditUsername, navigationToolbar,
          nestedScrollView, radioGroup, rbCheckIn, rbMyFriends, rbTicket, tvProfile, tvUsername,
          viewStub);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
