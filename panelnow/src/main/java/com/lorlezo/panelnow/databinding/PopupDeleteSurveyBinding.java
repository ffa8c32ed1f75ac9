/*
 * Binds a layout that is a single TextView, exposed both as rootView and as tvDeleteSurvey.
 * inflate builds it from R.layout.popup_delete_survey and passes it to bind.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.panelnow.R;

public final class PopupDeleteSurveyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvDeleteSurvey;

  public PopupDeleteSurveyBinding(@NonNull TextView rootView, @NonNull TextView tvDeleteSurvey) {
    this.rootView = rootView;
    this.tvDeleteSurvey = tvDeleteSurvey;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_delete_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteSurveyBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView is not null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvDeleteSurvey = (TextView) rootView;

    // The same TextView is passed twice, so rootView and tvDeleteSurvey refer to one object and
    // changing either changes the other.
    return new PopupDeleteSurveyBinding(tvDeleteSurvey, tvDeleteSurvey);
  }
}
