/*
 * Binds the activity layout that hosts a single FragmentContainerView. inflate creates the view
 * from the layout resource and passes it to bind. bind looks up fragmentContainer, then either
 * wraps it together with the root or throws with that id's resource name.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Binding for the zenvitec_feed_benefithub_activity layout, which has one required child,
 * fragmentContainer.
 */
public final class ZenvitecFeedBenefithubActivityBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Found by id under the root; bind throws if it is absent, so this is never null in a
   * constructed binding.
   */
  @NonNull public final FragmentContainerView fragmentContainer;

  public ZenvitecFeedBenefithubActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedBenefithubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedBenefithubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attaching is asked for, addView does it, so the root rather than the
    // parent is what gets bound, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_benefithub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedBenefithubActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast throws ClassCastException, and
      // only after the child has already been found.
      return new ZenvitecFeedBenefithubActivityBinding((ConstraintLayout) rootView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
