/*
 * Holds typed references to the views of the terms-of-use layout: seven checkboxes, several text
 * views, a container and a divider under a RelativeLayout root. Callers either inflate the layout,
 * optionally adding it to a parent, or call bind on a view inflated elsewhere; both paths end in
 * bind, which looks up each required id and builds the binding. No view is optional: if any id is
 * absent, bind throws instead of returning a partial binding, so code reading these fields can
 * rely on none being null.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;

public final class LayoutTermsOfUseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCrossBorder;

  @NonNull
  public final CheckBox cbMaster;

  @NonNull
  public final CheckBox cbOthersPush;

  @NonNull
  public final CheckBox cbOverAge;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  @NonNull
  public final CheckBox cbSurveyPush;

  @NonNull
  public final CheckBox cbTermofuse;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCrossBorder;

  @NonNull
  public final RadiusTextView tvHighlight;

  @NonNull
  public final TextView tvOthersPush;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsofuse;

  /**
   * Stores each view as given, with no lookup or check of its own; bind is the path that ensures
   * every argument is a real view from the layout.
   */
  public LayoutTermsOfUseBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCrossBorder,
      @NonNull CheckBox cbMaster, @NonNull CheckBox cbOthersPush, @NonNull CheckBox cbOverAge,
      @NonNull CheckBox cbPrivacyPolicy, @NonNull CheckBox cbSurveyPush,
      @NonNull CheckBox cbTermofuse, @NonNull LinearLayout container, @NonNull View divider,
      @NonNull TextView tvCrossBorder, @NonNull RadiusTextView tvHighlight,
      @NonNull TextView tvOthersPush, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsofuse) {
    this.rootView = rootView;
    this.cbCrossBorder = cbCrossBorder;
    this.cbMaster = cbMaster;
    this.cbOthersPush = cbOthersPush;
    this.cbOverAge = cbOverAge;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.cbSurveyPush = cbSurveyPush;
    this.cbTermofuse = cbTermofuse;
    this.container = container;
    this.divider = divider;
    this.tvCrossBorder = tvCrossBorder;
    this.tvHighlight = tvHighlight;
    this.tvOthersPush = tvOthersPush;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsofuse = tvTermsofuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it, and
    // the add is then done by hand only when attachToParent is true; asking to attach with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsOfUseBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; the lookups
    // run in a fixed order, so if both cb_master and tv_termsofuse are missing, only cb_master is
    // reported.
    missingId: {
      id = R.id.cb_cross_border;
      // findChildViewById searches beneath rootView and returns null rather than throwing when the
      // id is absent.
      CheckBox cbCrossBorder = ViewBindings.findChildViewById(rootView, id);
      if (cbCrossBorder == null) {
        break missingId;
      }

      id = R.id.cb_master;
      CheckBox cbMaster = ViewBindings.findChildViewById(rootView, id);
      if (cbMaster == null) {
        break missingId;
      }

      id = R.id.cb_others_push;
      CheckBox cbOthersPush = ViewBindings.findChildViewById(rootView, id);
      if (cbOthersPush == null) {
        break missingId;
      }

      id = R.id.cb_over_age;
      CheckBox cbOverAge = ViewBindings.findChildViewById(rootView, id);
      if (cbOverAge == null) {
        break missingId;
      }

      id = R.id.cb_privacy_policy;
      CheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cb_survey_push;
      CheckBox cbSurveyPush = ViewBindings.findChildViewById(rootView, id);
      if (cbSurveyPush == null) {
        break missingId;
      }

      id = R.id.cb_termofuse;
      CheckBox cbTermofuse = ViewBindings.findChildViewById(rootView, id);
      if (cbTermofuse == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_cross_border;
      TextView tvCrossBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossBorder == null) {
        break missingId;
      }

      // tv_highlight must resolve to a RadiusTextView; the generic lookup takes its type from this
      // assignment, so a different view class at this id fails with ClassCastException.
      id = R.id.tv_highlight;
      RadiusTextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_others_push;
      TextView tvOthersPush = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersPush == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_termsofuse;
      TextView tvTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsofuse == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the inflated root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new LayoutTermsOfUseBinding((RelativeLayout) rootView, cbCrossBorder, cbMaster,
          cbOthersPush, cbOverAge, cbPrivacyPolicy, cbSurveyPush, cbTermofuse, container, divider,
          tvCrossBorder, tvHighlight, tvOthersPush, tvPrivacyPolicy, tvTermsofuse);
    }
    // The message carries the full resource name, for example
    // "com.lorlezo.panelnow:id/cb_master" when that checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
