// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer, not served; its Pdfium core is native
// only) PDFView: the document's pages, drawn by Android's PdfRenderer at the view's width, stacked in a vertical
// scroll with `spacing` dp between them (annotations show as PdfRenderer draws them). load() reads the stream and
// draws off the main thread, then shows the pages at the default page; onLoad hears the page count, onPageChange
// the page at the top as the user scrolls, onPageError each page that could not be drawn. A document that can't be
// opened shows no page and is logged.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends FrameLayout {
    private final ScrollView scroll;
    private final LinearLayout pages;
    private Configurator shown;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolled());
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Scrolls so that the share `fraction` (0..1) of the document is above the top (the scroll handle drags it). */
    public void scrollToFraction(float fraction) {
        int range = pages.getHeight() - scroll.getHeight();
        scroll.scrollTo(0, Math.round(Math.max(0f, Math.min(1f, fraction)) * Math.max(range, 0)));
    }

    private void onScrolled() {
        Configurator c = shown;
        if (c == null || pages.getChildCount() == 0) {
            return;
        }
        int y = scroll.getScrollY();
        int page = 0;
        while (page + 1 < pages.getChildCount() && pages.getChildAt(page + 1).getTop() <= y) {
            page++;
        }
        int range = pages.getHeight() - scroll.getHeight();
        if (c.scrollHandle != null) {
            c.scrollHandle.setScroll(range > 0 ? (float) y / range : 0f);
        }
        showPage(c, page);
    }

    private void showPage(Configurator c, int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (c.scrollHandle != null) {
            c.scrollHandle.setPageNum(page + 1);
        }
        if (c.onPageChangeListener != null) {
            c.onPageChangeListener.onPageChanged(page, pages.getChildCount());
        }
    }

    private void load(Configurator c) {
        shown = null;
        currentPage = -1;
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        Handler main = new Handler(Looper.getMainLooper());
        // The whole document is drawn here up front, one full-width bitmap per page, and the pages
        // can only be scrolled; AndroidPdfViewer instead draws the visible parts of pages as they
        // are needed and lets the user zoom.
        new Thread(() -> {
            File file = null;
            try {
                file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (InputStream in = c.stream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                Bitmap[] bitmaps;
                Throwable[] errors;
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    bitmaps = new Bitmap[renderer.getPageCount()];
                    errors = new Throwable[bitmaps.length];
                    for (int i = 0; i < bitmaps.length; i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())),
                                    Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmaps[i] = bitmap;
                        } catch (RuntimeException e) {
                            errors[i] = e;
                        }
                    }
                }
                main.post(() -> show(c, bitmaps, errors));
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "load pdf error", e);
            } finally {
                if (file != null) {
                    file.delete();
                }
            }
        }).start();
    }

    private void show(Configurator c, Bitmap[] bitmaps, Throwable[] errors) {
        int gap = Math.round(c.spacing * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bitmaps.length; i++) {
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            page.setImageBitmap(bitmaps[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = i == 0 ? 0 : gap;
            pages.addView(page, params);
        }
        shown = c;
        if (c.scrollHandle != null) {
            c.scrollHandle.setupLayout(this);
        }
        for (int i = 0; i < errors.length; i++) {
            if (errors[i] != null && c.onPageErrorListener != null) {
                c.onPageErrorListener.onPageError(i, errors[i]);
            }
        }
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.loadComplete(bitmaps.length);
        }
        if (bitmaps.length > 0) {
            int page = Math.max(0, Math.min(c.defaultPage, bitmaps.length - 1));
            showPage(c, page);
            pages.post(() -> scroll.scrollTo(0, pages.getChildAt(page).getTop()));
        }
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private DefaultScrollHandle scrollHandle;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** PdfRenderer draws a page's annotations as it does; there is nothing to switch. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
