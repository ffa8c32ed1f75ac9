// Stand-in for FlycoTabLayout's (com.flyco.tablayout:FlycoTabLayout_Lib, not served) CustomTabEntity: a tab's title
// and its icons for the selected and unselected states.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
