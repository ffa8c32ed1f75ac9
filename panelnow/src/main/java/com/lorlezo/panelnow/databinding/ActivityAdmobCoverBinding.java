/*
 * Gives typed references to the views of the activity_admob_cover layout so each is looked up only
 * once. Both inflate overloads end in bind, and bind can also take a root inflated elsewhere. bind
 * looks up eleven required children by ID in a fixed order. It either builds an instance holding
 * all of them or throws naming the first ID it could not find, and the final fields never change
 * after that.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityAdmobCoverBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the supplied root to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btnGetTicket;

  @NonNull
  public final ImageView ivTicket1;

  @NonNull
  public final ImageView ivTicket2;

  @NonNull
  public final ImageView ivTicket3;

  @NonNull
  public final ImageView ivTicket4;

  @NonNull
  public final ImageView ivTicket5;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusTextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Stores the arguments without checking them; bind is the path that ensures each one is non-null
   * before calling here.
   */
  public ActivityAdmobCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btnGetTicket, @NonNull ImageView ivTicket1,
      @NonNull ImageView ivTicket2, @NonNull ImageView ivTicket3, @NonNull ImageView ivTicket4,
      @NonNull ImageView ivTicket5, @NonNull ImageView ivTriangle,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RadiusTextView tvDescription, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnGetTicket = btnGetTicket;
    this.ivTicket1 = ivTicket1;
    this.ivTicket2 = ivTicket2;
    this.ivTicket3 = ivTicket3;
    this.ivTicket4 = ivTicket4;
    this.ivTicket5 = ivTicket5;
    this.ivTriangle = ivTriangle;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding signature so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityAdmobCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityAdmobCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container type, while attach
    // false returns the root itself so it can be added below.
    View root = inflater.inflate(R.layout.activity_admob_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is absent and ClassCastException if rootView
   * is not a LinearLayout; findChildViewById searches beneath rootView, not rootView itself.
   */
  @NonNull
  public static ActivityAdmobCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Order matters for the message: if both iv_ticket2 and tv_subtitle were absent, the block
      // breaks at iv_ticket2 with id holding R.id.iv_ticket2, and tv_subtitle is never queried.
      id = R.id.btn_get_ticket;
      RadiusTextView btnGetTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTicket == null) {
        break missingId;
      }

      id = R.id.iv_ticket1;
      ImageView ivTicket1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket1 == null) {
        break missingId;
      }

      id = R.id.iv_ticket2;
      ImageView ivTicket2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket2 == null) {
        break missingId;
      }

      id = R.id.iv_ticket3;
      ImageView ivTicket3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket3 == null) {
        break missingId;
      }

      id = R.id.iv_ticket4;
      ImageView ivTicket4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket4 == null) {
        break missingId;
      }

      id = R.id.iv_ticket5;
      ImageView ivTicket5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket5 == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      XNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      RadiusTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityAdmobCoverBinding((LinearLayout) rootView, btnGetTicket, ivTicket1,
          ivTicket2, ivTicket3, ivTicket4, ivTicket5, ivTriangle, navigationToolbar,
          nestedScrollView, tvDescription, tvSubtitle);
    }
    // Converts the int ID to its full package:type/entry name so the message names the view;
    // getResourceName itself throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
