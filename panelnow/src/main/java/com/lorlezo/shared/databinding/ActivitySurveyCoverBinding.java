/*
 * Gives typed, final access to the views of the activity_survey_cover layout: a RelativeLayout
 * root and twelve views found beneath it by id. Callers get an instance either from inflate, which
 * builds the layout and hands its root to bind, or from bind directly on a view tree they already
 * hold. bind looks up every required id in a fixed order and constructs the object only when all
 * twelve are found. Once an instance exists, every public field is therefore non-null; otherwise
 * bind throws, naming the first id that was absent.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.HyperTextView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivitySurveyCoverBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot with its concrete RelativeLayout type
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgTop;

  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final RadiusRelativeLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgSurveyCover;

  @NonNull
  public final LinearLayout llImportantNote;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvLoi;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSurveyTitle;

  @NonNull
  public final HyperTextView tvTermsofuse;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null before calling here.
   */
  private ActivitySurveyCoverBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bgTop,
      @NonNull TextView btnAnswer, @NonNull RadiusRelativeLayout content, @NonNull View divider,
      @NonNull ImageView imgSurveyCover, @NonNull LinearLayout llImportantNote,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull TextView tvLoi, @NonNull TextView tvPoint, @NonNull TextView tvSurveyTitle,
      @NonNull HyperTextView tvTermsofuse) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnAnswer = btnAnswer;
    this.content = content;
    this.divider = divider;
    this.imgSurveyCover = imgSurveyCover;
    this.llImportantNote = llImportantNote;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvLoi = tvLoi;
    this.tvPoint = tvPoint;
    this.tvSurveyTitle = tvSurveyTitle;
    this.tvTermsofuse = tvTermsofuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes only take effect once a caller adds it to one.
   */
  @NonNull
  public static ActivitySurveyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater.inflate
    // returns the parent instead of the new root when it attaches; adding the root by hand below
    // lets bind receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_survey_cover, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyCoverBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup assigns id before searching, so the failing id is the first absent one in this
    // order: if bg_top and btn_answer resolve but content does not, id still holds R.id.content
    // when control reaches the throw.
    missingId: {
      id = R.id.bg_top;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id never
      // counts as a match.
      LinearLayout bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      TextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.content;
      RadiusRelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_survey_cover;
      ImageView imgSurveyCover = ViewBindings.findChildViewById(rootView, id);
      if (imgSurveyCover == null) {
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

      id = R.id.nestedScrollView;
      XNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_loi;
      TextView tvLoi = ViewBindings.findChildViewById(rootView, id);
      if (tvLoi == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_survey_title;
      TextView tvSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyTitle == null) {
        break missingId;
      }

      id = R.id.tv_termsofuse;
      HyperTextView tvTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsofuse == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; a root of another type passes
      // every lookup and then fails here with ClassCastException.
      return new ActivitySurveyCoverBinding((RelativeLayout) rootView, bgTop, btnAnswer, content,
          divider, imgSurveyCover, llImportantNote, navigationToolbar, nestedScrollView, tvLoi,
          tvPoint, tvSurveyTitle, tvTermsofuse);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number. The String and the block label can both be called missingId
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
