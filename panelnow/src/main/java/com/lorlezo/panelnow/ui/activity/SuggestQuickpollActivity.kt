/*
 * Asks for the camera plus an image-access permission chosen by API level, and starts image
 * selection once the result grants both. requestPermissions launches the request, and the launcher
 * callback handles the answer. The callback saves the "requested_media_permission" flag on every
 * result, whatever was granted, before it checks the pair.
 */
package com.lorlezo.panelnow.ui.activity

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import com.lorlezo.shared.util.Preference

class SuggestQuickpollActivity : com.lorlezo.shared.ui.activity.SuggestQuickpollActivity() {

    override val language: Int get() {
        return 3
    }

    /**
     * From API 33 READ_MEDIA_IMAGES replaces storage access; camera is requested on every version.
     */
    override fun requestPermissions() {
        requestPermissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
            } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
        )
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            Preference.put("requested_media_permission", true)
            // Image selection starts only when both permissions of the pair are granted; a missing
            // entry counts as denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This version check matches the one in requestPermissions, so the result map is
                // read with the keys that were requested; if camera is denied on API 33, nothing
                // happens.
                if (isGranted[Manifest.permission.CAMERA] == true && isGranted[Manifest.permission.READ_MEDIA_IMAGES] == true) {
                    selectImage()
                }
            } else {
                if (isGranted[Manifest.permission.CAMERA] == true && isGranted[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
                    selectImage()
                }
            }
        }
}
