// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer, not served) OnPageChangeListener:
// another page (0-based) is now the one shown at the top.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
