// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) PopupAnimation: how a popup enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
