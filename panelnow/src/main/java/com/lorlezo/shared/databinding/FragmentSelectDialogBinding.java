/*
 * Binds the fragment_select_dialog layout, a LinearLayout root with a ListView and a TextView, to
 * typed fields. inflate creates the layout and bind resolves the two children by id, in order.
 * bind either returns a binding holding them or throws naming the first id not found. No further
 * state is kept beyond the final view references.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

public final class FragmentSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rvChoices;

  @NonNull
  public final TextView tvOk;

  private FragmentSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView rvChoices,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rvChoices = rvChoices;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for attaching. A true attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before tv_ok, so when both are absent the exception names rv_choices.
      id = R.id.rv_choices;
      // The view with id rv_choices must be a ListView, or this assignment throws
      // ClassCastException.
      ListView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // Only reached once rvChoices was found, since a null result jumps straight to the throw.
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentSelectDialogBinding((LinearLayout) rootView, rvChoices, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
