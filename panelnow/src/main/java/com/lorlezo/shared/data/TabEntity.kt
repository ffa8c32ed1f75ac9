/*
 * Adapts a title and two icon Ints to the tab library's CustomTabEntity interface.
 */
package com.lorlezo.shared.data

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(val title: String, val selectedIcon: Int, val unSelectedIcon: Int) : CustomTabEntity{
    override fun getTabTitle(): String {
        return title
    }

    /**
     * Both icon getters return the constructor values unchanged.
     */
    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
