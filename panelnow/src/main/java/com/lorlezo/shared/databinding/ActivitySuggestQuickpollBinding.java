/*
 * Wraps the activity_suggest_quickpoll layout, a RelativeLayout root holding nineteen required
 * views. Among them are buttons, two edit fields, two image views, a frame, a toolbar, a scroll
 * view, a RecyclerView, four TagFlowLayouts and four text views. inflate builds the tree and
 * passes it to bind. bind looks every id up below the root in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with its resource name. A successful bind stores all
 * nineteen references once; the binding keeps no other state.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialEditText;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySuggestQuickpollBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed to RelativeLayout so
   * callers get the concrete root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiusTextView btnAddAnswer;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RadiusTextView btnUploadImage;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final RadiusEditText etDescription;

  @NonNull
  public final MaterialEditText etTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagAgeGroup;

  @NonNull
  public final TagFlowLayout tagAnswerType;

  @NonNull
  public final TagFlowLayout tagCategory;

  @NonNull
  public final TagFlowLayout tagGender;

  @NonNull
  public final TextView tvAddAnswer;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvMissCategory;

  @NonNull
  public final TextView tvQuizGuide;

  /**
   * Private, so bind is the only path to an instance, and each argument has already been checked
   * non-null before it is stored.
   */
  private ActivitySuggestQuickpollBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusTextView btnAddAnswer, @NonNull TextView btnSubmit,
      @NonNull RadiusTextView btnUploadImage, @NonNull FrameLayout cover,
      @NonNull RadiusEditText etDescription, @NonNull MaterialEditText etTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull TagFlowLayout tagAgeGroup,
      @NonNull TagFlowLayout tagAnswerType, @NonNull TagFlowLayout tagCategory,
      @NonNull TagFlowLayout tagGender, @NonNull TextView tvAddAnswer,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvMissCategory,
      @NonNull TextView tvQuizGuide) {
    this.rootView = rootView;
    this.btnAddAnswer = btnAddAnswer;
    this.btnSubmit = btnSubmit;
    this.btnUploadImage = btnUploadImage;
    this.cover = cover;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tagAgeGroup = tagAgeGroup;
    this.tagAnswerType = tagAnswerType;
    this.tagCategory = tagCategory;
    this.tagGender = tagGender;
    this.tvAddAnswer = tvAddAnswer;
    this.tvErrorDescription = tvErrorDescription;
    this.tvMissCategory = tvMissCategory;
    this.tvQuizGuide = tvQuizGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving placement of the returned root entirely to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root rather than the
    // parent, and the parent only lends layout params; attaching is a separate addView.
    View root = inflater.inflate(R.layout.activity_suggest_quickpoll, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as an externally supplied view, so a
    // layout lacking any required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestQuickpollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so after a break id holds the lookup that failed; with
    // tag_gender and tv_quiz_guide both absent, the message names tag_gender, which comes first.
    missingId: {
      id = R.id.btn_add_answer;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the assignment's type, so a view of another class
      // under this id fails with a ClassCastException rather than counting as missing.
      RadiusTextView btnAddAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAnswer == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_upload_image;
      RadiusTextView btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.et_description;
      RadiusEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_title;
      MaterialEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_age_group;
      TagFlowLayout tagAgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagAgeGroup == null) {
        break missingId;
      }

      id = R.id.tag_answer_type;
      TagFlowLayout tagAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (tagAnswerType == null) {
        break missingId;
      }

      id = R.id.tag_category;
      TagFlowLayout tagCategory = ViewBindings.findChildViewById(rootView, id);
      if (tagCategory == null) {
        break missingId;
      }

      id = R.id.tag_gender;
      TagFlowLayout tagGender = ViewBindings.findChildViewById(rootView, id);
      if (tagGender == null) {
        break missingId;
      }

      id = R.id.tv_add_answer;
      TextView tvAddAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnswer == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_miss_category;
      TextView tvMissCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMissCategory == null) {
        break missingId;
      }

      id = R.id.tv_quiz_guide;
      TextView tvQuizGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizGuide == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root must be a RelativeLayout,
      // otherwise this cast throws before any binding exists.
      return new ActivitySuggestQuickpollBinding((RelativeLayout) rootView, btnAddAnswer, btnSubmit,
          btnUploadImage, cover, etDescription, etTitle, ivDelete, ivImage, navigationToolbar,
          nestedScrollView, recyclerView, tagAgeGroup, tagAnswerType, tagCategory, tagGender,
          tvAddAnswer, tvErrorDescription, tvMissCategory, tvQuizGuide);
    }
    // Runs only after a break, with id still naming the failed lookup; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching by type must catch that class to see this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
