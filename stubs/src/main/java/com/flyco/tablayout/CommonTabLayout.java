// Stand-in for FlycoTabLayout's (com.flyco.tablayout:FlycoTabLayout_Lib, not served) CommonTabLayout: a row of tabs
// built from CustomTabEntity items, each an icon (the selected or unselected one) over its title with a red dot at its
// corner that showDot shows and hideMsg hides; a tap on a tab selects it and tells the OnTabSelectListener
// (onTabReselect for the tab already selected).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabs;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Set<Integer> dots = new HashSet<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list builds no tabs here, where the library throws IllegalStateException for a null
     * or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        tabs.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabEntities.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LinearLayout.LayoutParams(Math.round(24 * density), Math.round(24 * density)));
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView dot = new MsgView(getContext());
            dot.setVisibility(dots.contains(i) ? VISIBLE : GONE);
            LayoutParams dotParams = new LayoutParams(Math.round(8 * density), Math.round(8 * density), Gravity.TOP | Gravity.END);
            dotParams.setMargins(0, Math.round(4 * density), Math.round(12 * density), 0);
            tab.addView(dot, dotParams);
            int position = i;
            tab.setOnClickListener(v -> {
                if (currentTab == position) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabEntities.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout content = (LinearLayout) ((FrameLayout) tabs.getChildAt(i)).getChildAt(0);
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) content.getChildAt(0)).setImageResource(i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            TextView title = (TextView) content.getChildAt(1);
            title.setSelected(i == position);
            // Bolds the selected title, unlike the library, whose titles are not bold by default.
            title.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** Shows the dot of a tab (kept for tabs that setTabData builds later). */
    public void showDot(int position) {
        // A position past the last tab stays as given, unlike the library, which moves it to the
        // last tab.
        dots.add(position);
        showDots();
    }

    public void hideMsg(int position) {
        dots.remove(position);
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((FrameLayout) tabs.getChildAt(i)).getChildAt(1).setVisibility(dots.contains(i) ? VISIBLE : GONE);
        }
    }
}
