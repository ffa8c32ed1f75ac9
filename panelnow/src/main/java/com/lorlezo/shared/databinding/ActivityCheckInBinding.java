/*
 * Gives typed access to the views of the activity_check_in layout, rooted at a RelativeLayout,
 * including nine separate check-in image views and a ConstraintLayout frame. Control runs from
 * either inflate overload through bind to the private constructor. Bind resolves each required id
 * in turn and throws on the first one it cannot find, so a returned binding never has a null
 * field. The binding only stores final references and adds no behavior of its own.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nine check-in images are separate fields rather than an array, so code that walks them by
   * index has to map each position to its field itself.
   */
  @NonNull
  public final ImageView checkIn1;

  @NonNull
  public final ImageView checkIn2;

  @NonNull
  public final ImageView checkIn3;

  @NonNull
  public final ImageView checkIn4;

  @NonNull
  public final ImageView checkIn5;

  @NonNull
  public final ImageView checkIn6;

  @NonNull
  public final ImageView checkIn7;

  @NonNull
  public final ImageView checkIn8;

  @NonNull
  public final ImageView checkIn9;

  /**
   * Typed as ConstraintLayout; if the view with this id in the layout is a different type, the
   * assignment in bind fails with a ClassCastException rather than yielding null.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView ivGiftBox;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusTextView tvCheck;

  @NonNull
  public final TextView tvCheckIn;

  /**
   * Called only from bind after all sixteen child lookups succeeded, so every field is non-null;
   * the root is stored alongside the sixteen children.
   */
  private ActivityCheckInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIn1,
      @NonNull ImageView checkIn2, @NonNull ImageView checkIn3, @NonNull ImageView checkIn4,
      @NonNull ImageView checkIn5, @NonNull ImageView checkIn6, @NonNull ImageView checkIn7,
      @NonNull ImageView checkIn8, @NonNull ImageView checkIn9, @NonNull ConstraintLayout frame,
      @NonNull ImageView ivGiftBox, @NonNull ImageView ivThumbnail,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RadiusTextView tvCheck, @NonNull TextView tvCheckIn) {
    this.rootView = rootView;
    this.checkIn1 = checkIn1;
    this.checkIn2 = checkIn2;
    this.checkIn3 = checkIn3;
    this.checkIn4 = checkIn4;
    this.checkIn5 = checkIn5;
    this.checkIn6 = checkIn6;
    this.checkIn7 = checkIn7;
    this.checkIn8 = checkIn8;
    this.checkIn9 = checkIn9;
    this.frame = frame;
    this.ivGiftBox = ivGiftBox;
    this.ivThumbnail = ivThumbnail;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvCheck = tvCheck;
    this.tvCheckIn = tvCheckIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means a null parent with attachToParent false is
    // fine, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // The labeled block lets any failed lookup skip straight to the error code below with id set
    // to the failing id; success returns from inside the block.
    missingId: {
      // Lookups follow field order, so when several views are missing the error names the
      // earliest: with check_in_4 and tv_check both gone it reports check_in_4.
      id = R.id.check_in_1;
      ImageView checkIn1 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn1 == null) {
        break missingId;
      }

      id = R.id.check_in_2;
      ImageView checkIn2 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn2 == null) {
        break missingId;
      }

      id = R.id.check_in_3;
      ImageView checkIn3 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn3 == null) {
        break missingId;
      }

      id = R.id.check_in_4;
      ImageView checkIn4 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn4 == null) {
        break missingId;
      }

      id = R.id.check_in_5;
      ImageView checkIn5 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn5 == null) {
        break missingId;
      }

      id = R.id.check_in_6;
      ImageView checkIn6 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn6 == null) {
        break missingId;
      }

      id = R.id.check_in_7;
      ImageView checkIn7 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn7 == null) {
        break missingId;
      }

      id = R.id.check_in_8;
      ImageView checkIn8 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn8 == null) {
        break missingId;
      }

      id = R.id.check_in_9;
      ImageView checkIn9 = ViewBindings.findChildViewById(rootView, id);
      if (checkIn9 == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_gift_box;
      ImageView ivGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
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

      id = R.id.tv_check;
      RadiusTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      // The root cast is not checked in advance; a layout with a different root type throws
      // ClassCastException here even though every child was found.
      return new ActivityCheckInBinding((RelativeLayout) rootView, checkIn1, checkIn2, checkIn3,
          checkIn4, checkIn5, checkIn6, checkIn7, checkIn8, checkIn9, frame, ivGiftBox, ivThumbnail,
          navigationToolbar, nestedScrollView, tvCheck, tvCheckIn);
    }
    // For example, if check_in_1 through check_in_9 and frame are found but iv_gift_box is not, id
    // is R.id.iv_gift_box here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
