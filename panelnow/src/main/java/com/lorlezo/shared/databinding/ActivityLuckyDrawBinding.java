/*
 * Binds the lucky-draw layout: a RelativeLayout root with fourteen required descendants, including
 * an XNestedScrollView, a GridView, a RecyclerView, three RadiusTextView views, two DotTextView
 * note lines and plain text labels. inflate creates the tree and defers to bind, which finds every
 * view by ID in the declared order and stores each in a final public field. Nothing is looked up
 * again later, and bind throws if any of the fourteen is absent.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.DotTextView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityLuckyDrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusTextView tvCheckIn;

  @NonNull
  public final RadiusTextView tvDraw;

  @NonNull
  public final TextView tvImportantNote;

  @NonNull
  public final DotTextView tvNoteContent1;

  @NonNull
  public final DotTextView tvNoteContent2;

  @NonNull
  public final RadiusTextView tvSurvey;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTitle;

  private ActivityLuckyDrawBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull GridView gridView, @NonNull ImageView ivThumbnail,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull RadiusTextView tvCheckIn,
      @NonNull RadiusTextView tvDraw, @NonNull TextView tvImportantNote,
      @NonNull DotTextView tvNoteContent1, @NonNull DotTextView tvNoteContent2,
      @NonNull RadiusTextView tvSurvey, @NonNull TextView tvTicketNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.gridView = gridView;
    this.ivThumbnail = ivThumbnail;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tvCheckIn = tvCheckIn;
    this.tvDraw = tvDraw;
    this.tvImportantNote = tvImportantNote;
    this.tvNoteContent1 = tvNoteContent1;
    this.tvNoteContent2 = tvNoteContent2;
    this.tvSurvey = tvSurvey;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and is
    // left detached for the caller to place, as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added by hand, so a null parent with
    // attachToParent set to true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyDrawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null while id still holds that view's ID. A layout missing both
    // tv_survey and tv_title therefore fails on tv_survey, the earlier of the two in this order.
    missingId: {
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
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

      // The generic result is checked against XNestedScrollView on assignment, so a plain
      // NestedScrollView under this ID would throw ClassCastException here instead of taking the
      // missing-ID path.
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

      id = R.id.tv_check_in;
      RadiusTextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      RadiusTextView tvDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tv_important_note;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
        break missingId;
      }

      id = R.id.tv_note_content_1;
      DotTextView tvNoteContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent1 == null) {
        break missingId;
      }

      id = R.id.tv_note_content_2;
      DotTextView tvNoteContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent2 == null) {
        break missingId;
      }

      id = R.id.tv_survey;
      RadiusTextView tvSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvSurvey == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root fails with
      // ClassCastException.
      return new ActivityLuckyDrawBinding((RelativeLayout) rootView, frame, gridView, ivThumbnail,
          navigationToolbar, nestedScrollView, recyclerView, tvCheckIn, tvDraw, tvImportantNote,
          tvNoteContent1, tvNoteContent2, tvSurvey, tvTicketNumber, tvTitle);
    }
    // getResourceName turns the saved ID into its package:type/entry form for the message, and it
    // throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
