package com.lorlezo.shared.data

import e4.a_2

/**
 * Each getter returns its constructor value unchanged; nothing is validated or defaulted.
 */
class TabEntity(val title: String, val selectedIcon: Int, val unSelectedIcon: Int) : a_2{
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
