/*
 * Wraps one inflated ongoing-event list item and holds typed references to its card, thumbnail,
 * labels and root, so callers can set text and images without repeated lookups. Either inflate
 * overload loads the item_ongoing_event layout and hands the new view tree to bind. bind looks up
 * each required child by ID and builds the binding only when every one is present. It can also be
 * called directly on a view that was inflated elsewhere. Every reference is final, so one binding
 * stays tied to one view tree for its whole life.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;

public final class ItemOngoingEventBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot; it is private, so callers reach it only through
   * that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardBox;

  /**
   * This is the same object as the root view, because bind assigns it by casting rootView instead
   * of searching for a child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RadiusTextView tvAge;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final RadiusTextView tvGender;

  @NonNull
  public final RadiusTextView tvParticipate;

  @NonNull
  public final TextView tvQualification;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of the looked-up views is null.
   */
  private ItemOngoingEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardBox,
      @NonNull LinearLayout content, @NonNull ImageView ivThumbnail, @NonNull RadiusTextView tvAge,
      @NonNull TextView tvAuthor, @NonNull TextView tvDeadline, @NonNull RadiusTextView tvGender,
      @NonNull RadiusTextView tvParticipate, @NonNull TextView tvQualification,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBox = cardBox;
    this.content = content;
    this.ivThumbnail = ivThumbnail;
    this.tvAge = tvAge;
    this.tvAuthor = tvAuthor;
    this.tvDeadline = tvDeadline;
    this.tvGender = tvGender;
    this.tvParticipate = tvParticipate;
    this.tvQualification = tvQualification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static ItemOngoingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so parent only supplies layout params for the
   * root. The view is added to parent only when attachToParent is true, and in that case parent
   * must be non-null. Either way, bind then runs on the fresh root.
   */
  @NonNull
  public static ItemOngoingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ongoing_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup stores the missing ID and breaks out of the labeled block, which skips the
   * constructor call and falls through to the exception. The checks run in field order, so if both
   * tv_age and tv_title are absent, the message names tv_age.
   */
  @NonNull
  public static ItemOngoingEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout cardBox = ViewBindings.findChildViewById(rootView, R.id.cardBox);
      if (cardBox == null) {
        id = R.id.cardBox;
        break missingId;
      }

      // There is no lookup or null check here, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-ID message.
      LinearLayout content = (LinearLayout) rootView;

      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        id = R.id.iv_thumbnail;
        break missingId;
      }

      RadiusTextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tv_age);
      if (tvAge == null) {
        id = R.id.tv_age;
        break missingId;
      }

      TextView tvAuthor = ViewBindings.findChildViewById(rootView, R.id.tv_author);
      if (tvAuthor == null) {
        id = R.id.tv_author;
        break missingId;
      }

      TextView tvDeadline = ViewBindings.findChildViewById(rootView, R.id.tv_deadline);
      if (tvDeadline == null) {
        id = R.id.tv_deadline;
        break missingId;
      }

      RadiusTextView tvGender = ViewBindings.findChildViewById(rootView, R.id.tv_gender);
      if (tvGender == null) {
        id = R.id.tv_gender;
        break missingId;
      }

      RadiusTextView tvParticipate = ViewBindings.findChildViewById(rootView, R.id.tv_participate);
      if (tvParticipate == null) {
        id = R.id.tv_participate;
        break missingId;
      }

      TextView tvQualification = ViewBindings.findChildViewById(rootView, R.id.tv_qualification);
      if (tvQualification == null) {
        id = R.id.tv_qualification;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views.
      return new ItemOngoingEventBinding((LinearLayout) rootView, cardBox, content, ivThumbnail,
          tvAge, tvAuthor, tvDeadline, tvGender, tvParticipate, tvQualification, tvTitle);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry, so the message
    // ends like ":id/tv_deadline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
