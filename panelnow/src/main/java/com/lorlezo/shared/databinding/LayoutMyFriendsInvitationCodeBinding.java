/*
 * Inflates the invitation-code layout: a LinearLayout root with two ImageViews, two
 * RadiusTextViews for the code and link, and three title TextViews. It binds them all to public
 * final fields. The inflate overloads differ only in whether a parent supplies layout params and
 * receives the root, and both end in bind. bind resolves the seven ids in a fixed order and builds
 * the binding only after every one is found, so a caller holding an instance can use any field
 * without a null check.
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

public final class LayoutMyFriendsInvitationCodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RadiusTextView tvInvitationCode;

  @NonNull
  public final TextView tvInvitationCodeTitle;

  @NonNull
  public final RadiusTextView tvInvitationLink;

  @NonNull
  public final TextView tvInvitationLinkTitle;

  @NonNull
  public final TextView tvQrcodeTitle;

  private LayoutMyFriendsInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivQrcode,
      @NonNull RadiusTextView tvInvitationCode, @NonNull TextView tvInvitationCodeTitle,
      @NonNull RadiusTextView tvInvitationLink, @NonNull TextView tvInvitationLinkTitle,
      @NonNull TextView tvQrcodeTitle) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivQrcode = ivQrcode;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationCodeTitle = tvInvitationCodeTitle;
    this.tvInvitationLink = tvInvitationLink;
    this.tvInvitationLinkTitle = tvInvitationLinkTitle;
    this.tvQrcodeTitle = tvQrcodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFriendsInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: a null parent and a false flag, so no layout params come
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFriendsInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than the
    // parent; bind must receive that root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_my_friends_invitation_code, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFriendsInvitationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    // Every lookup writes id before searching, so when a break leaves the block, id names exactly
    // the missing view, and later ids are never checked once one fails.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      RadiusTextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code_title;
      TextView tvInvitationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_invitation_link;
      RadiusTextView tvInvitationLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationLink == null) {
        break missingId;
      }

      id = R.id.tv_invitation_link_title;
      TextView tvInvitationLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_title;
      TextView tvQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTitle == null) {
        break missingId;
      }

      // Because the cast comes last, a wrong root type surfaces as ClassCastException only when
      // all seven children exist.
      return new LayoutMyFriendsInvitationCodeBinding((LinearLayout) rootView, ivDownload, ivQrcode,
          tvInvitationCode, tvInvitationCodeTitle, tvInvitationLink, tvInvitationLinkTitle,
          tvQrcodeTitle);
    }
    // Example: if the layout lacks tv_invitation_link, the fifth lookup breaks out and the message
    // ends with the resource name for id/tv_invitation_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
