/*
 * Binds the lucky-draw layout. inflate builds R.layout.fragment_lucky_draw and passes its root to
 * bind, which fetches thirteen required views by id, among them a GridView, a RecyclerView, a
 * scroll container and several RadiusTextView and DotTextView labels. getRoot returns the
 * RelativeLayout root. Only bind calls the constructor, and it does so only when every id
 * resolves; otherwise it throws with the first missing id, so the fields never hold null.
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
import com.lorlezo.shared.widget.XNestedScrollView;

public final class FragmentLuckyDrawBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of the login bindings; bind's cast
   * requires the layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivThumbnail;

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

  /**
   * Custom DotTextView type, so the element with id tv_note_content_1 must be of that class or
   * bind throws ClassCastException when assigning it.
   */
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

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentLuckyDrawBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull GridView gridView, @NonNull ImageView ivThumbnail,
      @NonNull XNestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RadiusTextView tvCheckIn, @NonNull RadiusTextView tvDraw,
      @NonNull TextView tvImportantNote, @NonNull DotTextView tvNoteContent1,
      @NonNull DotTextView tvNoteContent2, @NonNull RadiusTextView tvSurvey,
      @NonNull TextView tvTicketNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.gridView = gridView;
    this.ivThumbnail = ivThumbnail;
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
  public static FragmentLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so layout params on the root are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent, while the parent
    // still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.fragment_lucky_draw, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyDrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Thirteen checks run in a fixed order, and the first null breaks out with id still set to
    // that view's id. For example, if frame, gridView and iv_thumbnail resolve but
    // nestedScrollView does not, the error names nestedScrollView and no later id is looked up.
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

      // Reached only after all thirteen views were found; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentLuckyDrawBinding((RelativeLayout) rootView, frame, gridView, ivThumbnail,
          nestedScrollView, recyclerView, tvCheckIn, tvDraw, tvImportantNote, tvNoteContent1,
          tvNoteContent2, tvSurvey, tvTicketNumber, tvTitle);
    }
    // getResourceName maps the id to its full package:type/entry name so the message points at the
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
