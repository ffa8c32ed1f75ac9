/*
 * Wraps the activity_update_version layout, a LinearLayout root with one required TextView,
 * btn_update. bind finds that view among the root's descendants and returns both. If the view is
 * absent, bind throws a NullPointerException naming the id instead of returning a binding with a
 * null field.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class ActivityUpdateVersionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  public ActivityUpdateVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the inflated root itself. When
    // attaching is asked for, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      return new ActivityUpdateVersionBinding((LinearLayout) rootView, btnUpdate);
    }
    // Reached only through the break, so id here is R.id.btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
