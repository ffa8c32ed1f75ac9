/*
 * startAnimation records which group to animate and whether it is opening. getChildView then gives
 * each child view of that group a 200 ms fade-in and clears the record after the group's last
 * child. getChildView and getChildrenCount are final, so subclasses supply their rows only through
 * the Real methods.
 */
package com.lorlezo.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;

/**
 * Base of the adapters of AnimatedExpandableListView: subclasses give their child rows through
 * getRealChildView and getRealChildrenCount, and the rows of a group that was just opened fade in.
 */
public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
    public static final long DURATION = 200;

    /**
     * -1 means no group is marked; group positions start at 0, so it never matches a real group.
     */
    public int animatedGroup = -1;
    public boolean animateExpanding;

    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract int getRealChildrenCount(int groupPosition);

    public void startAnimation(int groupPosition, boolean expanding) {
        animatedGroup = groupPosition;
        animateExpanding = expanding;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        // A closing group, or one not recorded by startAnimation, is returned without animation.
        if (groupPosition == animatedGroup && animateExpanding) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(DURATION);
            view.startAnimation(fadeIn);
            if (isLastChild) {
                // Cleared after the last child, so rebinding the same rows later, while scrolling
                // for example, does not fade them in again.
                animatedGroup = -1;
            }
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return getRealChildrenCount(groupPosition);
    }
}
