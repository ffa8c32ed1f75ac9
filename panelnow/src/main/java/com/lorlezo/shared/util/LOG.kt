/*
 * Logcat wrappers that print nothing unless isDebug is set, prefix each line with the calling file
 * and line number, and split long messages into 4096-character pieces. The four methods differ
 * only in log level.
 */
package com.lorlezo.shared.util

import android.util.Log

object LOG {
    /**
     * 系统日志开关
     */
    var isDebug = false

    /**
     * @return fileName and linenumber
     */
    private fun getFileLine(): String {
        // Index 2 skips this method and the W/I/D/E method that called it, landing on their
        // caller. Calling this from anywhere else, or through another helper, would report the
        // wrong place.
        val ste = Exception().stackTrace[2]
        return StringBuffer().append("[").append(ste.fileName).append(" | ").append(ste.lineNumber).append(" ] ")
            .toString()
    }

    /**
     * 输出为warn消息, 输出String, 格式为: [FileName | LineNumber] Content***
     */
    fun W(tag: String, msg: String) {
        // isDebug starts false, so nothing is logged until something sets it to true.
        if (!isDebug) {
            return
        }
        // A message of exactly 4096 characters still goes out in one call; only longer ones are
        // split.
        if (msg.length > 4096) {
            // For a 10000-character message, p takes 0, 4096 and 8192, giving pieces of 4096, 4096
            // and 1808 characters, each with its own file-and-line prefix.
            var p = 0
            while (p < msg.length) {
                val subStr: String
                // When p + 4096 equals the length, the else branch takes the rest, which is the
                // same final 4096 characters.
                if (p + 4096 < msg.length) {
                    subStr = msg.substring(p, p + 4096)
                    Log.w(tag, getFileLine() + subStr)
                } else {
                    subStr = msg.substring(p)
                    Log.w(tag, getFileLine() + subStr)
                }
                p += 4096
            }
        } else {
            Log.w(tag, getFileLine() + msg)
        }
    }

    /**
     * 输出为Info消息, 输出String, 格式为: [FileName | LineNumber] Content***
     */
    fun I(tag: String, msg: String) {
        if (!isDebug) {
            return
        }
        if (msg.length > 4096) {
            var p = 0
            while (p < msg.length) {
                val subStr: String
                if (p + 4096 < msg.length) {
                    subStr = msg.substring(p, p + 4096)
                    Log.i(tag, getFileLine() + subStr)
                } else {
                    subStr = msg.substring(p)
                    Log.i(tag, getFileLine() + subStr)
                }
                p += 4096
            }
        } else {
            Log.i(tag, getFileLine() + msg)
        }
    }

    /**
     * 输出为debug消息, 输出String, 格式为: [FileName | LineNumber] Content***
     */
    fun D(tag: String, msg: String) {
        if (!isDebug) {
            return
        }
        if (msg.length > 4096) {
            var p = 0
            while (p < msg.length) {
                val subStr: String
                if (p + 4096 < msg.length) {
                    subStr = msg.substring(p, p + 4096)
                    Log.d(tag, getFileLine() + subStr)
                } else {
                    subStr = msg.substring(p)
                    Log.d(tag, getFileLine() + subStr)
                }
                p += 4096
            }
        } else {
            Log.d(tag, getFileLine() + msg)
        }
    }

    /**
     * 输出为Error消息, 输出String, 格式为: [FileName | LineNumber] Content***
     */
    fun E(tag: String, msg: String) {
        if (!isDebug) {
            return
        }
        if (msg.length > 4096) {
            var p = 0
            while (p < msg.length) {
                val subStr: String
                if (p + 4096 < msg.length) {
                    subStr = msg.substring(p, p + 4096)
                    Log.e(tag, getFileLine() + subStr)
                } else {
                    subStr = msg.substring(p)
                    Log.e(tag, getFileLine() + subStr)
                }
                p += 4096
            }
        } else {
            Log.e(tag, getFileLine() + msg)
        }
    }
}
