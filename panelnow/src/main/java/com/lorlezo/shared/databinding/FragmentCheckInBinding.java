/*
 * Binds the fragment_check_in layout, whose RelativeLayout root holds a frame, nine check-in
 * images, gift box and thumbnail images, a custom nested scroll view and two text views. inflate
 * builds the tree and passes the root to bind, which looks up each required view in a fixed order
 * and either returns a binding holding all of them or throws on the first one missing. The fields
 * are final and set once in the constructor, so a binding stays tied to the one inflated tree it
 * was built from.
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
import com.lorlezo.shared.widget.XNestedScrollView;

public final class FragmentCheckInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout frame;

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

  @NonNull
  public final ImageView ivGiftBox;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusTextView tvCheck;

  @NonNull
  public final TextView tvCheckIn;

  /**
   * Takes frame first, while bind looks it up after the nine images; arguments are matched by
   * position, so swapping two ImageView arguments would still compile and bind the wrong images.
   */
  private FragmentCheckInBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull ImageView checkIn1, @NonNull ImageView checkIn2,
      @NonNull ImageView checkIn3, @NonNull ImageView checkIn4, @NonNull ImageView checkIn5,
      @NonNull ImageView checkIn6, @NonNull ImageView checkIn7, @NonNull ImageView checkIn8,
      @NonNull ImageView checkIn9, @NonNull ImageView ivGiftBox, @NonNull ImageView ivThumbnail,
      @NonNull XNestedScrollView nestedScrollView, @NonNull RadiusTextView tvCheck,
      @NonNull TextView tvCheckIn) {
    this.rootView = rootView;
    this.frame = frame;
    this.checkIn1 = checkIn1;
    this.checkIn2 = checkIn2;
    this.checkIn3 = checkIn3;
    this.checkIn4 = checkIn4;
    this.checkIn5 = checkIn5;
    this.checkIn6 = checkIn6;
    this.checkIn7 = checkIn7;
    this.checkIn8 = checkIn8;
    this.checkIn9 = checkIn9;
    this.ivGiftBox = ivGiftBox;
    this.ivThumbnail = ivThumbnail;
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
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the inflated root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the missing view, which
    // the code after the block reports.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, and
    // lookups run in the order written, so only the first missing view is reported. Example: if
    // check_in_2 and tv_check are both absent, the lookups stop at check_in_2 and the message
    // names it.
    missingId: {
      id = R.id.check_in_1;
      // findChildViewById takes its return type from the variable, so a view with this ID but of
      // another class fails with ClassCastException instead of the missing-view error.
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

      // Only the order of these lookups, not the constructor order, decides which missing ID is
      // reported.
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

      // The root is cast only after all fifteen children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException only when every child exists.
      return new FragmentCheckInBinding((RelativeLayout) rootView, frame, checkIn1, checkIn2,
          checkIn3, checkIn4, checkIn5, checkIn6, checkIn7, checkIn8, checkIn9, ivGiftBox,
          ivThumbnail, nestedScrollView, tvCheck, tvCheckIn);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
