/*
 * Wraps the activity_reactivate layout with a final, typed reference to each of its eight named
 * views and its root. inflate builds the view tree from the layout and passes the root to bind,
 * and bind can also take a tree inflated elsewhere. bind resolves every view by id before the
 * private constructor runs, so an instance never holds a null view, and any failed lookup throws
 * instead of returning.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityReactivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReactivate;

  @NonNull
  public final RadiusLinearLayout date;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthMonth;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  private ActivityReactivateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReactivate,
      @NonNull RadiusLinearLayout date, @NonNull NavigationToolbar navigationToolbar,
      @NonNull TextView tvBirthDay, @NonNull TextView tvBirthMonth, @NonNull TextView tvBirthYear,
      @NonNull TextView tvDot1, @NonNull TextView tvDot2) {
    this.rootView = rootView;
    this.btnReactivate = btnReactivate;
    this.date = date;
    this.navigationToolbar = navigationToolbar;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthMonth = tvBirthMonth;
    this.tvBirthYear = tvBirthYear;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReactivateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from a container, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout's own root, not the
    // parent, while a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_reactivate, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReactivateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of id name, so if tv_dot_1 and tv_dot_2 were both absent,
    // id would hold tv_dot_1 when the block is left.
    missingId: {
      id = R.id.btn_reactivate;
      // findChildViewById returns null when no descendant has the id, and the result is cast to
      // the declared type at this assignment, so a view of another class with this id throws
      // ClassCastException instead of reaching the null check.
      TextView btnReactivate = ViewBindings.findChildViewById(rootView, id);
      if (btnReactivate == null) {
        break missingId;
      }

      id = R.id.date;
      RadiusLinearLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_birth_day;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tv_birth_month;
      TextView tvBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthMonth == null) {
        break missingId;
      }

      id = R.id.tv_birth_year;
      TextView tvBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthYear == null) {
        break missingId;
      }

      id = R.id.tv_dot_1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tv_dot_2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, the type getRoot returns.
      return new ActivityReactivateBinding((LinearLayout) rootView, btnReactivate, date,
          navigationToolbar, tvBirthDay, tvBirthMonth, tvBirthYear, tvDot1, tvDot2);
    }
    // This is reached only through a break, and getResourceName turns the numeric id back into its
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
