/*
 * Gives typed references to the two checkboxes and two text views of the activity_consent layout.
 * inflate builds the view tree and hands it to bind. bind resolves the four children by ID in
 * declaration order and returns a binding, or throws naming the first child that is missing.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class ActivityConsentBinding implements ViewBinding {
  /**
   * Root element; bind casts to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOthersPush;

  @NonNull
  public final CheckBox cbSurveyPush;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns without validation; bind has already ensured that none of the four views is null.
   */
  public ActivityConsentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOthersPush,
      @NonNull CheckBox cbSurveyPush, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbOthersPush = cbOthersPush;
    this.cbSurveyPush = cbSurveyPush;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added by hand below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Example: if cb_survey_push is absent, id equals R.id.cb_survey_push at the break, and
    // tv_confirm and tv_title are never looked up.
    missingId: {
      id = R.id.cb_others_push;
      CheckBox cbOthersPush = ViewBindings.findChildViewById(rootView, id);
      if (cbOthersPush == null) {
        break missingId;
      }

      id = R.id.cb_survey_push;
      CheckBox cbSurveyPush = ViewBindings.findChildViewById(rootView, id);
      if (cbSurveyPush == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityConsentBinding((LinearLayout) rootView, cbOthersPush, cbSurveyPush,
          tvConfirm, tvTitle);
    }
    // The resolved name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
