/*
 * Adds expand and collapse calls that first tell the adapter to animate the group, then change its
 * state through the plain ExpandableListView methods.
 */
package com.lorlezo.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lorlezo.mobile.adapter.AnimatedExpandableListAdapter;

/**
 * An ExpandableListView whose groups open and close with their children fading in or out; the
 * adapter must be an AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * startAnimation runs before expandGroup, so the adapter already knows the group is animating
     * when the list asks it for child views; the result is expandGroup's own.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        animatedAdapter().startAnimation(groupPosition, true);
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        animatedAdapter().startAnimation(groupPosition, false);
        return collapseGroup(groupPosition);
    }

    private AnimatedExpandableListAdapter animatedAdapter() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Any other adapter type fails here with ClassCastException.
        return (AnimatedExpandableListAdapter) adapter;
    }
}
