/*
 * Holds typed references to the seven required views of the login layout, among them an EditText,
 * a SlidingTabLayout, a ViewPager and a NestedScrollView under a LinearLayout root. The static
 * inflate methods build the tree from the layout resource and pass it to bind. bind looks each
 * view up once and returns a holder whose fields never change afterwards. Callers use getRoot as
 * the content view and the public fields for everything inside it.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlaceholder;

  @NonNull
  public final LinearLayout layoutWelcome;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final View rectangle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ViewPager vp;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPlaceholder,
      @NonNull LinearLayout layoutWelcome, @NonNull NavigationToolbar navigationToolbar,
      @NonNull View rectangle, @NonNull NestedScrollView scrollView, @NonNull SlidingTabLayout tab,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.etPlaceholder = etPlaceholder;
    this.layoutWelcome = layoutWelcome;
    this.navigationToolbar = navigationToolbar;
    this.rectangle = rectangle;
    this.scrollView = scrollView;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only lends its layout parameters here, and the
    // manual addView below means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view. For example, if the edit text and welcome layout
    // are found but the toolbar is not, the exception names the navigation_toolbar resource, and
    // the views after it are never searched.
    missingId: {
      id = R.id.et_placeholder;
      EditText etPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_welcome;
      LinearLayout layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, etPlaceholder, layoutWelcome,
          navigationToolbar, rectangle, scrollView, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
