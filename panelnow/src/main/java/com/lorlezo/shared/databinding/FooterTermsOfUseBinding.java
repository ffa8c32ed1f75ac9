/*
 * Binds the footer_terms_of_use layout: a LinearLayout root with three TextViews beneath it,
 * tv_date, tv_history and tv_statement, each looked up by id. inflate creates the tree detached,
 * optionally adds it to a parent, and hands the root to bind. bind returns an instance only when
 * all three text views are found. Otherwise it throws a NullPointerException naming the first id
 * that was missing.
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

import com.lorlezo.shared.R;

public final class FooterTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvStatement;

  /**
   * Private; the three text views arrive here only after bind has confirmed each one exists.
   */
  private FooterTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvHistory, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvHistory = tvHistory;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so no parent layout params are applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.footer_terms_of_use, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterTermsOfUseBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Searches tv_date, then tv_history, then tv_statement; when tv_date is found but tv_history
    // is not, id holds R.id.tv_history at the break.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FooterTermsOfUseBinding((LinearLayout) rootView, tvDate, tvHistory, tvStatement);
    }
    // The numeric id becomes a package:type/entry name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
