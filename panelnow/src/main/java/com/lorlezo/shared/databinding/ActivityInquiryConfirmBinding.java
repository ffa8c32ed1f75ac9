/*
 * Binds the inquiry confirm layout, whose root is a RelativeLayout, to eleven final fields. These
 * are a send button, a divider, a list view, the navigation toolbar, a nested scroll view, and
 * text views for category, description, email, title and number. inflate builds the tree and
 * passes its root to bind. bind looks up the ids in order and constructs the binding only when all
 * of them are present; otherwise it throws with the resource name of the first missing id.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityInquiryConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSend;

  /**
   * Typed as plain View, so the layout may use any widget for divider_line without making the cast
   * in bind fail.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView labelNumber;

  /**
   * listView is a framework ListView while nestedScrollView is the app's XNestedScrollView; bind
   * casts each found view to exactly these classes.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInquiryTitle;

  @NonNull
  public final TextView tvNumber;

  private ActivityInquiryConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSend,
      @NonNull View dividerLine, @NonNull TextView labelNumber, @NonNull ListView listView,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull TextView tvCategory, @NonNull TextView tvDescription, @NonNull TextView tvEmail,
      @NonNull TextView tvInquiryTitle, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.dividerLine = dividerLine;
    this.labelNumber = labelNumber;
    this.listView = listView;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvInquiryTitle = tvInquiryTitle;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is attached just below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_inquiry_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks both listView and tv_number, the lookups for btn_send,
    // divider_line and label_number succeed, the block stops at listView, and the message names
    // listView alone.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.label_number;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_title;
      TextView tvInquiryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryTitle == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // All eleven views have been found. The cast requires rootView to be a RelativeLayout, or it
      // throws ClassCastException.
      return new ActivityInquiryConfirmBinding((RelativeLayout) rootView, btnSend, dividerLine,
          labelNumber, listView, navigationToolbar, nestedScrollView, tvCategory, tvDescription,
          tvEmail, tvInquiryTitle, tvNumber);
    }
    // getResourceName gives the id's package:id/entry form, so the message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
