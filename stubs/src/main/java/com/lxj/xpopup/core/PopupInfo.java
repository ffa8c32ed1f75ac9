// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) PopupInfo: the settings XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    /**
     * No popup in these stubs reads this, so none animates, unlike XPopup's popups.
     */
    public PopupAnimation popupAnimation;
    public boolean isMoveUpToKeyboard = true;
    public int offsetY;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
    public boolean isClickThrough;
    public XPopupCallback xPopupCallback;
}
