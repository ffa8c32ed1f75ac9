/*
 * Crop engine for PictureSelector that opens UCrop with the bottom controls hidden and the aspect
 * ratio fixed to x:y, for example 1f and 1f for a square crop.
 */
package com.lorlezo.shared.util

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * desc   : PictureSelector 图片裁剪
 */
class ImageCropEngine(private val x: Float, private val y: Float) : CropFileEngine {
    private fun buildOptions(x: Float, y: Float): UCrop.Options {
        val options: UCrop.Options = UCrop.Options()
        options.setHideBottomControls(true)
        options.withAspectRatio(x, y)
        return options
    }

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri,
        dataSource: ArrayList<String>, requestCode: Int
    ) {
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(buildOptions(x, y))

        // If the fragment is no longer attached to an activity, the crop is not started and
        // nothing happens.
        fragment.activity?.let {
            uCrop.start(it, fragment, requestCode)
        }
    }

}
