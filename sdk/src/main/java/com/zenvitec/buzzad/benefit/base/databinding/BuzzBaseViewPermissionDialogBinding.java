/*
 * Binds the permission dialog layout to typed view references. `inflate` loads the layout and
 * hands its root to `bind`, which finds the title, the two message texts, the permission switch
 * image and the two buttons beneath that root, then passes them to the constructor. `bind` can
 * also be called directly on a layout that was inflated elsewhere. A binding is returned only when
 * every looked-up view is present; otherwise `bind` throws, so a returned instance holds no null
 * view.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

public final class BuzzBaseViewPermissionDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView allowPermissionSwitch;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMessageAllowPermission;

  @NonNull
  public final TextView textTitle;

  public BuzzBaseViewPermissionDialogBinding(LinearLayout rootView,
      AppCompatImageView allowPermissionSwitch, TextView negativeButton,
      TextView positiveButton, TextView textMessage,
      TextView textMessageAllowPermission, TextView textTitle) {
    this.rootView = rootView;
    this.allowPermissionSwitch = allowPermissionSwitch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textMessage = textMessage;
    this.textMessageAllowPermission = textMessageAllowPermission;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // `bind` needs that root; `parent` is still passed so the root's layout params are created for
    // it. Attaching is done by hand afterwards, so passing true with a null parent fails at
    // `addView` with a NullPointerException.
    View root = inflater.inflate(R.layout.buzz_base_view_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBaseViewPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` before searching, so a break leaves `id` holding the first missing
    // view in check order. For example, if `negativeButton` is absent, the search stops there and
    // `positiveButton` is never looked up.
    missingId: {
      id = R.id.allowPermissionSwitch;
      AppCompatImageView allowPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageAllowPermission;
      TextView textMessageAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (textMessageAllowPermission == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is of another class throws
      // ClassCastException.
      return new BuzzBaseViewPermissionDialogBinding((LinearLayout) rootView, allowPermissionSwitch,
          negativeButton, positiveButton, textMessage, textMessageAllowPermission, textTitle);
    }
    // `getResourceName` turns the failing id into its package:type/name form, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
