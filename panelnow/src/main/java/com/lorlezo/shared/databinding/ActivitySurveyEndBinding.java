/*
 * Binds the activity_survey_end layout: a LinearLayout root and seven views below it, found by id
 * and exposed as public final fields. inflate builds the layout detached, optionally adds it to a
 * parent, then passes the root to bind. bind checks all seven ids in order and either returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivitySurveyEndBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llImportantNote;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSurveyEndingTitle;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private ActivitySurveyEndBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull ImageView icon, @NonNull LinearLayout llImportantNote,
      @NonNull NavigationToolbar navigationToolbar, @NonNull TextView tvBlock,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSurveyEndingTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.icon = icon;
    this.llImportantNote = llImportantNote;
    this.navigationToolbar = navigationToolbar;
    this.tvBlock = tvBlock;
    this.tvSubtitle = tvSubtitle;
    this.tvSurveyEndingTitle = tvSurveyEndingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_survey_end, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyEndBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is btn_close, icon, ll_important_note, navigation_toolbar, tv_block, tv_subtitle,
    // tv_survey_ending_title; with icon present but ll_important_note absent, id ends as
    // R.id.ll_important_note and later ids are never searched.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_important_note;
      LinearLayout llImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (llImportantNote == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_survey_ending_title;
      TextView tvSurveyEndingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyEndingTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySurveyEndBinding((LinearLayout) rootView, btnClose, icon, llImportantNote,
          navigationToolbar, tvBlock, tvSubtitle, tvSurveyEndingTitle);
    }
    // The resource name, not the raw integer, goes into the message so a missing view is
    // identifiable from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
