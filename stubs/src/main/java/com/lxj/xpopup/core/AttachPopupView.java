// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) AttachPopupView: a popup that opens just below
// the view given to XPopup.Builder.atView (moved by offsetY), without the shade by default.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void placeContent(FrameLayout content) {
        View atView = popupInfo.atView;
        if (atView == null) {
            super.placeContent(content);
            return;
        }
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.leftMargin = at[0];
        params.topMargin = at[1] + atView.getHeight() + popupInfo.offsetY;
        content.setLayoutParams(params);
    }
}
