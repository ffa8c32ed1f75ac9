/*
 * Checks and requests Android runtime permissions from a FragmentActivity, picking each feature's
 * permission set by SDK level. Each request helper builds a list of permission names and hands it
 * to request. If every permission is already granted, request calls ok at once; otherwise it asks
 * through RxPermissions. On denial it either calls cancel or, when needSystem is true, shows a
 * dialog that opens the app's system settings through PermissionFragment and rechecks every
 * permission on return. The has helpers and checkGpsOpened only read state and never prompt.
 */
package com.lorlezo.shared.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lorlezo.shared.ext.toast
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

@SuppressLint("InlinedApi")
object PermissionUtil {
    /**
     * Read once when the object initializes; every SDK branch below compares against this value.
     */
    private val sdkInt = Build.VERSION.SDK_INT

    private var mDispose: Disposable? = null
    private var mSnackBar: Snackbar? = null

    /**
     * Labels build the denial dialog text and the missing-permission toast. The lookup does not
     * deduplicate: requestLocationEx's two location permissions share one label, so the joined
     * text repeats it.
     */
    internal val permissionTipMap = mapOf(
        Manifest.permission.BLUETOOTH_SCAN to "蓝牙搜索",
        Manifest.permission.BLUETOOTH_CONNECT to "蓝牙连接",
        Manifest.permission.BLUETOOTH to "蓝牙",
        Manifest.permission.ACCESS_FINE_LOCATION to "定位",
        Manifest.permission.ACCESS_COARSE_LOCATION to "定位",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "文件存储",
        Manifest.permission.READ_EXTERNAL_STORAGE to "文件读取",
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.READ_MEDIA_IMAGES to "图片读取",
        Manifest.permission.READ_MEDIA_VIDEO to "视频读取",
        Manifest.permission.RECORD_AUDIO to "录音",
        Manifest.permission.POST_NOTIFICATIONS to "通知",
    )
    /**
     * Returns true if either the GPS or the network provider is enabled, so a device with only
     * network location still counts as opened.
     */
    fun checkGpsOpened(c: Context): Boolean {
        val locationManager =
            c.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }


    /**
     * Uses the same SDK split and permission sets as requestBluetoothScanAndConnect, so callers
     * can test first and request only when this returns false.
     */
    @SuppressLint("InlinedApi")
    fun hasBluetoothPermission(
        c: FragmentActivity
    ): Boolean {
        val list = arrayListOf<String>()
        if (sdkInt >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            list.add(Manifest.permission.BLUETOOTH)
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return hasPermission(c, list.toTypedArray())
    }

    /**
     * Matches the set requested by requestLocation: coarse location on S and later, fine location
     * before that.
     */
    fun hasLocationPermission(c: Context): Boolean {
        val list = arrayListOf<String>()
        if (sdkInt >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return hasPermission(c, list.toTypedArray())
    }

    /**
     * Stops at the first permission not granted. PermissionChecker can also report an app-op
     * denial, and the inequality treats that as not granted. An empty array returns true.
     */
    fun hasPermission(c: Context, req: Array<String>): Boolean {
        req.forEach {
            if (PermissionChecker.checkSelfPermission(c, it)
                != PermissionChecker.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * needSystem defaults to true, so helpers that do not pass false get the settings dialog on
     * denial. cancel is only reached when needSystem is false. A stream error is only printed, and
     * neither ok nor cancel runs.
     */
    @SuppressLint("CheckResult")
    fun request(
        c: FragmentActivity,
        req: Array<String>,
        ok: () -> Unit,
        needSystem: Boolean = true,
        cancel: (() -> Unit)? = null
    ) {
        LOG.I("123", "request permission: ${req.joinToString(",")},hasPermission=${hasPermission(c, req)}")
        // Fast path: no system prompt and no Rx subscription when everything is already granted.
        if (hasPermission(c, req)) {
            ok()
            return
        }
        // Only permissions with a label in permissionTipMap appear in the text. For example,
        // [CAMERA, RECORD_AUDIO] gives "相机、录音", and a permission without a label adds nothing.
        val tips = req.filter {
            permissionTipMap[it] != null
        }.map {
            permissionTipMap[it]
        }.joinToString("、")
        // RxPermissions combines the results into a single Boolean that is true only when every
        // requested permission was granted. One denial in the set sends control to the else
        // branch.
        RxPermissions(c).request(*req)
            .subscribe({
                if (it) {
                    ok()
                } else {
                    if (needSystem) {
                        DialogHelper.showOpenAppSettingDialog(
                            c,
                            "拒绝${tips}权限可能导致某些功能无法体验,是否去系统设置中开启该权限"
                        ) {
                            // Defers the work until the activity is resumed. The commitNow inside
                            // PermissionFragment's init throws if the activity state has already
                            // been saved.
                            c.lifecycleScope.launchWhenResumed {
                                withContext(Dispatchers.Main) {
                                    val intent = Intent()
                                    intent.action =
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri = Uri.fromParts("package", c.packageName, null)
                                    intent.data = uri
                                    // The fragment attaches itself during construction, so
                                    // startActivityForResult can follow immediately. The settings
                                    // screen returns no grant result, so the callback rechecks
                                    // each permission. The first one still missing shows a toast
                                    // and ends the callback, so ok runs only when all are now
                                    // granted, and cancel is never called on this path.
                                    PermissionFragment(c, null) {
                                        req.forEach {
                                            if (PermissionChecker.checkSelfPermission(c, it) != PermissionChecker.PERMISSION_GRANTED) {
                                                "没有${permissionTipMap[it]}权限".toast()
                                                return@PermissionFragment;
                                            }
                                        }
                                        ok()
                                    }.startActivityForResult(intent, PermissionFragment.REQ_CODE)
                                }
                            }
                        }
                    } else {
                        cancel?.invoke()
                    }
                }
            }) {
                it.printStackTrace()
            }
    }
    /**
     * Headless fragment tagged "permission" that attaches to whichever host is non-null and exists
     * only to receive one activity result. request builds it with the activity host only.
     */
    class PermissionFragment(
        var activityContext: FragmentActivity? = null,
        var fragmentContext: Fragment? = null,
        var onResult:()->Unit = {}
    ):Fragment(){
        companion object {
            /**
             * Matched in onActivityResult; any other code still removes the fragment but skips
             * onResult.
             */
            const val REQ_CODE = 121
        }
        // commitNow attaches the fragment synchronously, so it is already added when the
        // constructor returns.
        init {
            activityContext?.supportFragmentManager?.beginTransaction()?.add(this, "permission")?.commitNow()
            fragmentContext?.childFragmentManager?.beginTransaction()?.add(this,"permission")?.commitNow()
        }
        fun destroy() {
            activityContext?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitNow()
            fragmentContext?.childFragmentManager?.beginTransaction()?.remove(this)?.commitNow()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Runs before the request-code check, so the fragment is removed after any result and
            // cannot fire onResult twice.
            destroy()
            if(requestCode == REQ_CODE){
                onResult.invoke()
            }
        }
    }

    /**
     * With needSystem false, a denial goes straight to cb(false) and no settings dialog is shown.
     */
    fun requestAudioPermission(c: FragmentActivity, cb: (Boolean) -> Unit) {
        val list = arrayListOf<String>()
        list.add(Manifest.permission.RECORD_AUDIO)
        request(c, list.toTypedArray(), { cb(true) }, needSystem = false, cancel = { cb(false) })
    }

    /**
     * 请求蓝牙搜索和连接权限
     */
    fun requestBluetoothScanAndConnect(c: FragmentActivity, postLog: Boolean= false, ok: () -> Unit) {
        // Before S, ok also requires checkGpsOpened. If location is off, neither ok nor any other
        // callback runs after the grant.
        val list = arrayListOf<String>()
        if (sdkInt >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
            request(c, list.toTypedArray(), ok)
        } else {
            list.add(Manifest.permission.BLUETOOTH)
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
            request(c, list.toTypedArray(), {
                if (checkGpsOpened(c)) {
                    ok()
                }
            })
        }
    }

    /**
     * 请求相机
     */
    fun requestCamera(c: FragmentActivity, ok: (Boolean) -> Unit) {
        // Reports the outcome through a Boolean: true when granted, false on denial, with no
        // settings dialog.
        val list = arrayListOf<String>()
        list.add(Manifest.permission.CAMERA)
        request(c, list.toTypedArray(), { ok(true) }, needSystem = false, cancel = { ok(false) })
    }

    /**
     * 请求相机和文件访问权限
     */
    fun requestCameraAndFile(c: FragmentActivity, ok: () -> Unit) {
        val list = arrayListOf<String>()

        when {
            // From TIRAMISU on, the media permissions take the place of the external storage ones.
            sdkInt >= Build.VERSION_CODES.TIRAMISU -> {
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
                list.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            // From R up to TIRAMISU, only READ_EXTERNAL_STORAGE joins CAMERA; below R,
            // WRITE_EXTERNAL_STORAGE is added too.
            sdkInt >= Build.VERSION_CODES.R -> {
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                list.add(Manifest.permission.CAMERA)
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        request(c, list.toTypedArray(), ok)
    }

    /**
     * 添加下载任务需要的权限
     */
    fun requestDownloadManager(c: FragmentActivity, ok: () -> Unit) {
        val list = arrayListOf<String>()
        // On TIRAMISU and later the list holds only POST_NOTIFICATIONS, so a denial dialog names
        // just the notification label.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // From TIRAMISU on, no storage permission is added and only POST_NOTIFICATIONS is
        // requested.
        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
            if (sdkInt >= Build.VERSION_CODES.R) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        request(c, list.toTypedArray(), ok)
    }

    /**
     * 只检查定位权限
     */
    fun requestLocation(c: FragmentActivity, cb: (Boolean) -> Unit,) {
        // Same SDK split as hasLocationPermission; a denial reports false through cb instead of
        // opening settings.
        val list = arrayListOf<String>()
        if (sdkInt >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        request(c, list.toTypedArray(), { cb(true) }, needSystem = false, cancel = { cb(false) })
    }

    /**
     * 请求定位权限
     */
    fun requestLocationEx(c: FragmentActivity, ok: () -> Unit) {
        // Asks for both location permissions at every SDK level. ok additionally needs a location
        // provider enabled, and a denial uses the settings dialog.
        val list = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        request(c, list.toTypedArray(), {
            if (checkGpsOpened(c)) {
                ok()
            }
        })
    }

    /**
     * 申请读文件权限
     */
    fun requestReadFile(c: FragmentActivity, ok: () -> Unit) {
        val list = arrayListOf<String>()

        when {
            // Only two branches here: every level below TIRAMISU asks for READ_EXTERNAL_STORAGE
            // alone, with no write permission.
            sdkInt >= Build.VERSION_CODES.TIRAMISU -> {
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
                list.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            else -> {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        request(c, list.toTypedArray(), ok)
    }

    /**
     * 申请读写文件权限
     */
    fun requestReadWriteFile(c: FragmentActivity, ok: () -> Unit) {
        val list = arrayListOf<String>()

        when {
            // Storage split identical to requestRecordPermission's; below R, both the write and
            // read storage permissions are requested.
            sdkInt >= Build.VERSION_CODES.TIRAMISU -> {
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
                list.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            sdkInt >= Build.VERSION_CODES.R -> {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        request(c, list.toTypedArray(), ok)
    }

    /**
     * 视频录制权限
     */
    fun requestRecordPermission(c: FragmentActivity, ok: () -> Unit) {

        // Camera and microphone come first at every SDK level, then the same storage set as
        // requestReadWriteFile.
        val list = arrayListOf<String>()
        list.add(Manifest.permission.CAMERA)
        list.add(Manifest.permission.RECORD_AUDIO)

        when {
            sdkInt >= Build.VERSION_CODES.TIRAMISU -> {
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
                list.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            sdkInt >= Build.VERSION_CODES.R -> {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        request(c, list.toTypedArray(), ok)
    }

    /**
     * 写文件权限
     */
    fun requestWriteFile(c: FragmentActivity, ok: () -> Unit) {
        // On R and later the list stays empty, hasPermission returns true, and ok runs immediately
        // without any prompt.
        val list = arrayListOf<String>()
        if (sdkInt < Build.VERSION_CODES.R) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        request(c, list.toTypedArray(), ok)
    }

}
