/*
 * Inflates a layout whose root is a LinearLayout holding an ImageView, two plain TextViews and
 * four RadiusTextViews, and exposes each as a public final field. Both inflate overloads end in
 * bind, which is also the entry point when the view tree already exists. bind finds each view by
 * id in declared order. It either returns a binding with every field set or throws, so a binding
 * never holds a null field.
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

public final class LayoutHowToGetInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final RadiusTextView tvAnswerSurvey;

  @NonNull
  public final TextView tvHowToGetCode;

  @NonNull
  public final TextView tvNoCode;

  @NonNull
  public final RadiusTextView tvNumberOne;

  @NonNull
  public final RadiusTextView tvNumberTwo;

  @NonNull
  public final RadiusTextView tvPointExchange;

  private LayoutHowToGetInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSticker, @NonNull RadiusTextView tvAnswerSurvey,
      @NonNull TextView tvHowToGetCode, @NonNull TextView tvNoCode,
      @NonNull RadiusTextView tvNumberOne, @NonNull RadiusTextView tvNumberTwo,
      @NonNull RadiusTextView tvPointExchange) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
    this.tvAnswerSurvey = tvAnswerSurvey;
    this.tvHowToGetCode = tvHowToGetCode;
    this.tvNoCode = tvNoCode;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberTwo = tvNumberTwo;
    this.tvPointExchange = tvPointExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHowToGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's XML layout params from, so they
    // are not applied until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHowToGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent's type without adding it; any adding happens separately below.
    View root = inflater.inflate(R.layout.layout_how_to_get_invitation_code, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHowToGetInvitationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the id
    // that was not found, while finishing every lookup returns from inside the block.
    missingId: {
      id = R.id.iv_sticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.tv_answer_survey;
      RadiusTextView tvAnswerSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSurvey == null) {
        break missingId;
      }

      id = R.id.tv_how_to_get_code;
      TextView tvHowToGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToGetCode == null) {
        break missingId;
      }

      id = R.id.tv_no_code;
      TextView tvNoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCode == null) {
        break missingId;
      }

      id = R.id.tv_number_one;
      RadiusTextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_number_two;
      RadiusTextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange;
      RadiusTextView tvPointExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExchange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutHowToGetInvitationCodeBinding((LinearLayout) rootView, ivSticker,
          tvAnswerSurvey, tvHowToGetCode, tvNoCode, tvNumberOne, tvNumberTwo, tvPointExchange);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, e.g.
    // ending in id/tv_no_code when the fourth lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
