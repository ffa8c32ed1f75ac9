/*
 * Gives typed access to the main screen layout: a ConstraintLayout root holding a
 * BottomNavigationView, a ViewPager2, a LinearLayout toolbar and several ImageView and TextView
 * elements, one of them a RadiusTextView. inflate builds the tree and forwards it to bind. bind
 * resolves all ten children once, in a fixed order, and fails with an exception naming the first
 * ID it cannot find. Fields are final, so a new binding is needed whenever the layout is inflated
 * again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWave;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView layer;

  @NonNull
  public final ImageView myAccount;

  @NonNull
  public final BottomNavigationView navi;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final RadiusTextView tvUnreadCount;

  @NonNull
  public final ViewPager2 vp;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgWave,
      @NonNull ImageView ivPoint, @NonNull TextView layer, @NonNull ImageView myAccount,
      @NonNull BottomNavigationView navi, @NonNull ImageView notification,
      @NonNull LinearLayout toolbar, @NonNull TextView tvPoint,
      @NonNull RadiusTextView tvUnreadCount, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.imgWave = imgWave;
    this.ivPoint = ivPoint;
    this.layer = layer;
    this.myAccount = myAccount;
    this.navi = navi;
    this.notification = notification;
    this.toolbar = toolbar;
    this.tvPoint = tvPoint;
    this.tvUnreadCount = tvUnreadCount;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached, ready to
    // be set as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the manual addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Suppose every view through tv_point is found but tv_unread_count is missing. Then id equals
    // R.id.tv_unread_count when the break runs, vp is never searched, and the exception message
    // names tv_unread_count.
    missingId: {
      id = R.id.img_wave;
      ImageView imgWave = ViewBindings.findChildViewById(rootView, id);
      if (imgWave == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.layer;
      // layer is declared as a TextView, so the view carrying this ID must be a TextView or
      // subclass; otherwise the assignment throws ClassCastException rather than reaching the
      // missing-ID path.
      TextView layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.my_account;
      ImageView myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = R.id.navi;
      BottomNavigationView navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      RadiusTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // R.id.vp is also bound in ActivityLoginBinding, but as a ViewPager. Here the view with that
      // ID must be a ViewPager2.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException even after all ten lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, imgWave, ivPoint, layer, myAccount,
          navi, notification, toolbar, tvPoint, tvUnreadCount, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
