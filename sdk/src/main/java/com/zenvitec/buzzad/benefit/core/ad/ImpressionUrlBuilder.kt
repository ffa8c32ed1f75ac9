/*
 * build returns the URL the Builder was given, unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad

class ImpressionUrlBuilder {
    companion object {
        const val TAG = "ImpressionUrlBuilder"
    }

    class Builder(val url: String) {
        fun build(): String {
            return url
        }
    }
}
