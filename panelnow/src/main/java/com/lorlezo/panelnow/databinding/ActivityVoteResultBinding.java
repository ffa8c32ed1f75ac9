/*
 * Binds the activity_vote_result screen, a RelativeLayout root, to twenty required child views:
 * the navigation toolbar and status bar placeholder, a scroll view, a fragment container, a
 * recycler view, comment header and input rows, and several rounded text views. inflate produces
 * the view tree and passes its root to bind, which looks up each child by id in a fixed order and
 * stops at the first one that is absent. A caller therefore gets either a binding with every field
 * set or a NullPointerException naming the missing id. Several fields use library widget types
 * (RadiusTextView, RoundedImageView, XNestedScrollView), so the layout must declare those same
 * classes or the assignments in bind fail with ClassCastException.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVoteResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentVote;

  @NonNull
  public final RelativeLayout headerComment;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final RadiusTextView tvBack;

  @NonNull
  public final RadiusTextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final RadiusTextView tvResult;

  @NonNull
  public final RadiusTextView tvResultToVote;

  @NonNull
  public final RadiusTextView tvVote;

  /**
   * Takes the root plus the twenty children in the same order bind finds them. It checks nothing
   * itself, so calling it directly skips the null checks that bind performs.
   */
  public ActivityVoteResultBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FragmentContainerView fragmentVote, @NonNull RelativeLayout headerComment,
      @NonNull RoundedImageView ivAvatar, @NonNull View line, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llInput,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull View statusBarPlaceholder,
      @NonNull RadiusTextView tvBack, @NonNull RadiusTextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLatest, @NonNull TextView tvPopular,
      @NonNull RadiusTextView tvResult, @NonNull RadiusTextView tvResultToVote,
      @NonNull RadiusTextView tvVote) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentVote = fragmentVote;
    this.headerComment = headerComment;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.llAction = llAction;
    this.llBack = llBack;
    this.llInput = llInput;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvBack = tvBack;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvLatest = tvLatest;
    this.tvPopular = tvPopular;
    this.tvResult = tvResult;
    this.tvResultToVote = tvResultToVote;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attaching, so the returned root has no container layout
    // params and must be added to the screen by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated RelativeLayout itself
    // rather than parent. The addView call below does the attaching, and a null parent with
    // attachToParent true would fail there.
    View root = inflater.inflate(R.layout.activity_vote_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteResultBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read only after the labeled block, so its value there
    // is the id whose lookup returned null.
    int id;
    // Lookups run in the order the fields are declared, and the first missing view ends the
    // search. For example, if both tv_comment and tv_vote are absent, the lookups through tv_back
    // succeed, the break happens at tv_comment, and only that id is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_vote;
      FragmentContainerView fragmentVote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVote == null) {
        break missingId;
      }

      id = R.id.header_comment;
      RelativeLayout headerComment = ViewBindings.findChildViewById(rootView, id);
      if (headerComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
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

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_back;
      RadiusTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RadiusTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_commentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The id is tv_lastest while the field is tvLatest, so renaming the layout id or this R
      // reference must keep the two in step.
      id = R.id.tv_lastest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tv_result;
      RadiusTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_to_vote;
      RadiusTextView tvResultToVote = ViewBindings.findChildViewById(rootView, id);
      if (tvResultToVote == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      RadiusTextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, the root type of this layout. A root of another type
      // throws ClassCastException here, after every child lookup has already passed.
      return new ActivityVoteResultBinding((RelativeLayout) rootView, divider, fragmentVote,
          headerComment, ivAvatar, line, llAction, llBack, llInput, navigationToolbar,
          nestedScrollView, recyclerView, statusBarPlaceholder, tvBack, tvComment, tvCommentCount,
          tvLatest, tvPopular, tvResult, tvResultToVote, tvVote);
    }
    // getResourceName returns the full resource name in the form package:type/entry, so the
    // message identifies the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
