/*
 * Compression engine for PictureSelector that hands the picked images to Luban. For each source it
 * reports either the compressed file path or null on failure through the selector's callback.
 */
package com.lorlezo.shared.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * desc   : 图片压缩引擎类
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context?,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // launch() starts the work, and the listener fires once per image, so call receives one
        // result per source.
        Luban.with(context)
            .load(source)
            .ignoreBy(500)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                // On failure, the source is reported with a null path rather than dropped, so
                // every source still gets an answer.
                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }
            }).launch()
    }

}
