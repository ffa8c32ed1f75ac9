/*
 * Gives typed access to the views of the activity_exchange layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by ID in a fixed
 * order and hands them, with the root cast to ConstraintLayout, to the private constructor. If any
 * child is missing, bind throws instead of returning a partly filled object, so every field of an
 * instance refers to a real view found under that root.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.CatalogueView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout botContainer;

  @NonNull
  public final CatalogueView catalogueDeliveryPlace;

  @NonNull
  public final RadiusEditText etNum;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llImportantNotes;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout nsvContainer;

  @NonNull
  public final TextView otherNotes;

  @NonNull
  public final View otherNotesDivider;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RadiusTextView tvNext;

  @NonNull
  public final TextView tvPoint;

  /**
   * Holds the stub exactly as found at bind time; the field is final, so it keeps pointing at the
   * stub even after the stub is inflated.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling this.
   */
  private ActivityExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout botContainer, @NonNull CatalogueView catalogueDeliveryPlace,
      @NonNull RadiusEditText etNum, @NonNull ImageView ivCover, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull LinearLayout llImportantNotes,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull LinearLayout nsvContainer, @NonNull TextView otherNotes,
      @NonNull View otherNotesDivider, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvArrivalDate, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull RadiusTextView tvNext, @NonNull TextView tvPoint, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.botContainer = botContainer;
    this.catalogueDeliveryPlace = catalogueDeliveryPlace;
    this.etNum = etNum;
    this.ivCover = ivCover;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llImportantNotes = llImportantNotes;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.nsvContainer = nsvContainer;
    this.otherNotes = otherNotes;
    this.otherNotesDivider = otherNotesDivider;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvArrivalDate = tvArrivalDate;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvPoint = tvPoint;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent then only
    // supplies layout params, and the returned view is the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only running to its
    // end produces a binding.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first
      // missing one in this sequence, starting with botContainer.
      id = R.id.botContainer;
      LinearLayout botContainer = ViewBindings.findChildViewById(rootView, id);
      if (botContainer == null) {
        break missingId;
      }

      id = R.id.catalogue_delivery_place;
      CatalogueView catalogueDeliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (catalogueDeliveryPlace == null) {
        break missingId;
      }

      id = R.id.et_num;
      RadiusEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ll_important_notes;
      LinearLayout llImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (llImportantNotes == null) {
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

      id = R.id.nsv_container;
      LinearLayout nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.other_notes;
      TextView otherNotes = ViewBindings.findChildViewById(rootView, id);
      if (otherNotes == null) {
        break missingId;
      }

      id = R.id.other_notes_divider;
      View otherNotesDivider = ViewBindings.findChildViewById(rootView, id);
      if (otherNotesDivider == null) {
        break missingId;
      }

      // Unlike the other lookups, this one passes the ID directly and sets id only when the view
      // is missing, so the error message still names statusBarPlaceholder.
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, R.id.statusBarPlaceholder);
      if (statusBarPlaceholder == null) {
        id = R.id.statusBarPlaceholder;
        break missingId;
      }

      id = R.id.tv_arrival_date;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RadiusTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's ConstraintLayout root; any
      // other root type fails here with ClassCastException, even after every lookup has succeeded.
      return new ActivityExchangeBinding((ConstraintLayout) rootView, botContainer,
          catalogueDeliveryPlace, etNum, ivCover, ivMinus, ivPlus, llImportantNotes,
          navigationToolbar, nestedScrollView, nsvContainer, otherNotes, otherNotesDivider,
          statusBarPlaceholder, tvArrivalDate, tvDetail, tvName, tvNext, tvPoint, viewStub);
    }
    // Reached only through a break. id still holds the ID whose lookup returned null, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails at bind time with this message, rather than later
    // when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
