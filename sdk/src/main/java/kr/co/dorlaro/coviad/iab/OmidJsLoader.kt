/*
 * Reads the bundled raw OMID script into a UTF-8 string, sizing the buffer from available() and
 * taking one read. Any IOException is rethrown as UnsupportedOperationException.
 */
package kr.co.dorlaro.coviad.iab

import android.content.Context
import kr.co.dorlaro.coviad.R
import java.io.IOException
import kotlin.io.use
import kotlin.text.Charsets

object OmidJsLoader {
    fun getOmidJs(context: Context): String{
        val res = context.resources
        return try {
            res.openRawResource(R.raw.omsdk_v1).use { byteBuffer ->
                val buf = ByteArray(byteBuffer.available())
                val n = byteBuffer.read(buf)
                String(buf, 0, n, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            throw UnsupportedOperationException("Yikes, omid resource not found", e)
        }
    }
}
