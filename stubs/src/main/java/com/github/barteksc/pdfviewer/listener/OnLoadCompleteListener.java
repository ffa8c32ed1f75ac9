// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer, not served) OnLoadCompleteListener:
// the document is open and its pages are drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
