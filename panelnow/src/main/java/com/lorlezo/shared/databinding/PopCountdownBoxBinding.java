/*
 * Gives typed access to the countdown pop-up layout, whose LinearLayout root holds text views,
 * images, a ConstraintLayout, a RecyclerView, a RadiusLinearLayout and a RadiusTextView. Either
 * inflate overload inflates the layout and hands its root to bind, which finds eleven children by
 * id and reuses the root itself as popCountdawnBoxRoot. Every field is filled before the private
 * constructor runs, so a returned binding holds no nulls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;

public final class PopCountdownBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView gra;

  @NonNull
  public final ImageView imgUrviMegaphone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Same object as the private rootView, exposed as a public field. getRoot returns that same
   * view.
   */
  @NonNull
  public final LinearLayout popCountdawnBoxRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusLinearLayout test;

  @NonNull
  public final TextView top;

  @NonNull
  public final RadiusTextView tvCountdownTimer;

  @NonNull
  public final TextView tvSubtitle;

  private PopCountdownBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView bottom,
      @NonNull ConstraintLayout container, @NonNull TextView gra,
      @NonNull ImageView imgUrviMegaphone, @NonNull ImageView ivClose, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout popCountdawnBoxRoot, @NonNull RecyclerView recyclerView,
      @NonNull RadiusLinearLayout test, @NonNull TextView top,
      @NonNull RadiusTextView tvCountdownTimer, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.gra = gra;
    this.imgUrviMegaphone = imgUrviMegaphone;
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
    this.popCountdawnBoxRoot = popCountdawnBoxRoot;
    this.recyclerView = recyclerView;
    this.test = test;
    this.top = top;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCountdownBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCountdownBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent, if given, only shapes the root's layout parameters.
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_countdown_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCountdownBoxBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups follow field order, so if several ids are missing, the earliest in that order is the
    // one reported, for example bottom before top.
    missingId: {
      id = R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gra;
      TextView gra = ViewBindings.findChildViewById(rootView, id);
      if (gra == null) {
        break missingId;
      }

      id = R.id.img_urvi_megaphone;
      ImageView imgUrviMegaphone = ViewBindings.findChildViewById(rootView, id);
      if (imgUrviMegaphone == null) {
        break missingId;
      }

      // iv_close and tv_subtitle are ids also used by other layouts. Each lookup searches under
      // this rootView only, so those views do not clash.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // popCountdawnBoxRoot is the root itself, cast rather than searched for, so id is not
      // updated. A root that is not a LinearLayout fails here with ClassCastException before
      // recyclerView is checked.
      LinearLayout popCountdawnBoxRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.test;
      RadiusLinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      RadiusTextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // rootView and popCountdawnBoxRoot receive the same LinearLayout, one cast here and one
      // above.
      return new PopCountdownBoxBinding((LinearLayout) rootView, bottom, container, gra,
          imgUrviMegaphone, ivClose, ivSwitch, popCountdawnBoxRoot, recyclerView, test, top,
          tvCountdownTimer, tvSubtitle);
    }
    // id holds the first absent child. With ivSwitch missing after bottom through iv_close
    // succeed, the message ends in id/iv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
