// Stand-in for FlycoTabLayout's (com.flyco.tablayout:FlycoTabLayout_Lib, not served) OnTabSelectListener.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
