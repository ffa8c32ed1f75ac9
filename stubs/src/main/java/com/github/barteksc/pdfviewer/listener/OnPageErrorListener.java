// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer, not served) OnPageErrorListener:
// a page (0-based) could not be drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
