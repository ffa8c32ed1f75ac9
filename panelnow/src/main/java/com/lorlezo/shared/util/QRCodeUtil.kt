/*
 * Renders text as a QR bitmap of exactly w by h pixels, optionally stamping a logo in the centre.
 * The logo is scaled first, which fixes its size and centred position. ZXing then encodes the text
 * with high error correction and no margin. A single pass takes each pixel either from the logo or
 * from the module matrix. The result is null for empty text or when encoding throws.
 */
package com.lorlezo.shared.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

class QRCodeUtil {
    companion object {
        fun generateCode(content: String?, w: Int, h: Int, logo: Bitmap?): Bitmap? {
            if (TextUtils.isEmpty(content)) {
                return null
            }
            // Row-major ARGB buffer with index y * w + x, copied into the bitmap at the end.
            val pixels = IntArray(w * h)
            var logoBitmap: Bitmap? = null
            if (logo != null) {
                val matrix = Matrix()
                val scaleFactor = 5.0f
                // Uniform scale so the logo fits within a fifth of both sides and keeps its aspect
                // ratio. For example, w = h = 500 with a 200x100 logo gives min(0.5, 1.0) = 0.5,
                // which yields a 100x50 logo.
                val scaleW: Float = Math.min(1.0f * w / scaleFactor / logo.width, 1.0f * h / scaleFactor / logo.height)
                matrix.postScale(scaleW, scaleW)
                logoBitmap = Bitmap.createBitmap(logo, 0, 0, logo.width, logo.height, matrix, true)
            }
            // With no logo, width and height stay 0, so the logo-area test below never matches and
            // these start values have no effect.
            var startX = w / 2
            var startY = h / 2
            var width = 0
            var height = 0
            if (null != logoBitmap) {
                width = logoBitmap.width
                height = logoBitmap.height
                // Centres the logo; the 100x50 example lands at startX 200 and startY 225.
                startX = (w - width)/2
                startY = (h - height)/2
            }

            // Level H gives the most redundancy, which lets the code still decode while its centre
            // is covered by the logo.
            val hst: Hashtable<EncodeHintType, Any> = Hashtable<EncodeHintType, Any>()
            //设置二维码编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8")
            //设置二维码纠错等级
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            //设置二维码边框宽度
            hst.put(EncodeHintType.MARGIN, 0)
            var bitmap: Bitmap? = null
            try {
                val matrix: BitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hst)

                for (y in 0 until h) {
                    for (x in 0 until w) {
                        if (x >= startX && x < startX + width && y >= startY && y < startY + height){
                            val pixel = logoBitmap!!.getPixel(x - startX, y - startY)
                            // Only a fully transparent logo pixel (all four channels zero) lets
                            // the QR module show through. Any other value is copied as is, even a
                            // partly transparent one.
                            if (pixel == 0x00000000){
                                if (matrix.get(x, y)){
                                    pixels[y * w + x] = 0xff000000.toInt()
                                }else{
                                    pixels[y * w + x] = 0xffffffff.toInt()
                                }
                            }else{
                                pixels[y * w + x] = pixel
                            }
                        }else{
                            if (matrix.get(x, y)){
                                pixels[y * w + x] = 0xff000000.toInt()
                            }else{
                                pixels[y * w + x] = 0xffffffff.toInt()
                            }
                        }

                    }
                }
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            } catch (e: WriterException) {
                print(e)
            }

            return bitmap
        }
    }
}
