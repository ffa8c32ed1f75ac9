// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) OnSelectListener: a list popup's row was picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
