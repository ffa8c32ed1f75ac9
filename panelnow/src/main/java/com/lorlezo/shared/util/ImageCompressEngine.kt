package com.lorlezo.shared.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import eg.f_2
import eg.i_2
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
        f_2.j(context)
            .q(source)
            .l(500)
            .r(object : i_2 {
                override fun onStart() {
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }
            }).m()
    }

}
