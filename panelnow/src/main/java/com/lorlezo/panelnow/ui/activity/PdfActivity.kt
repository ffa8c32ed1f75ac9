/*
 * Downloads a PDF from key_url and shows it in pdfView. The whole file is read into memory on the
 * IO dispatcher, then handed to the viewer on the main thread. If the read fails, a toast is shown
 * instead. loadJob holds the running download so that a new load or onDestroy can cancel it.
 */
package com.lorlezo.panelnow.ui.activity

import android.widget.Toast
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityPdfBinding
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.ext.getColor
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.gyf.immersionbar.ImmersionBar
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfActivity : BaseActivity<ActivityPdfBinding>(), OnPageChangeListener,
    OnLoadCompleteListener, OnPageErrorListener {
    override val pageName: String
        get() = ""

    /**
     * initView reads this public field, so callers must set it first. If it stays empty, URL()
     * throws, the catch block turns that into null, and the user sees the failure toast.
     */
    @JvmField
    var key_url = ""

    private var loadJob: Job? = null

    override val binding: ActivityPdfBinding get() {
        return ActivityPdfBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
    }

    private fun loadOnlinePDF(url: String) {
        // Cancels any earlier download so that two results never race to fill the view.
        loadJob?.cancel()
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            val input: ByteArray? = try {
                // Reads the entire response into a byte array, and use closes the stream even if
                // reading throws.
                URL(url).openStream().use { it.readBytes() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Both the view and the Toast need the main thread, and withContext skips this block
            // if the job was already cancelled.
            withContext(Dispatchers.Main) {
                input?.let {
                    // Starts at page 0 with 10 spacing between pages, and this activity is
                    // registered as the page-change, load and page-error listener.
                    mBinding.pdfView.fromStream(input.inputStream())
                        .defaultPage(0)
                        .onPageChange(this@PdfActivity)
                        .enableAnnotationRendering(true)
                        .onLoad(this@PdfActivity)
                        .scrollHandle(DefaultScrollHandle(this@PdfActivity))
                        .spacing(10)
                        .onPageError(this@PdfActivity)
                        .load()
                } ?: run {
                    Toast.makeText(this@PdfActivity, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        setStateBarColor(R.color.colorTheme.getColor())
        applyPadding(mBinding.root)
        loadOnlinePDF(key_url)
    }

    /**
     * Load, page-change and page-error events are accepted but ignored.
     */
    override fun loadComplete(nbPages: Int) {
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    override fun onPageError(page: Int, t: Throwable?) {
    }

    override fun onDestroy() {
        // Cancelling stops the UI update from running after destroy, though the blocking read
        // itself is not interrupted.
        loadJob?.cancel()
        loadJob = null
        super.onDestroy()
    }
}
