/*
 * Runs the account screen: it loads the user's profile, lets the user edit the username, avatar
 * and email, and routes to other pages from a menu of entries. Each edit starts in a popup
 * callback and calls a method that collects a flow from `shareViewModel` in `lifecycleScope`. The
 * Loading, Success and Error results are mapped to `showLoading`/`hideLoading`, then to
 * `showUserInfo` or `handleError`. The avatar path goes gallery pick → `onResult` (JPEG, base64) →
 * `uploadFile` → `updateUserInfo` with the returned file name. Popups are built on first use and
 * reused afterwards. Many members are empty open hooks for subclasses to fill.
 */
package com.lorlezo.shared.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityMyAccountBinding
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.ui.dialog.UpdateAccountPopup
import com.lorlezo.shared.ui.dialog.UpdateUserNamePopup
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.GlideEngine
import com.lorlezo.shared.util.ImageCompressEngine
import com.lorlezo.shared.util.ImageCropEngine
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.MyAccountViewModel
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.impl.BottomListPopupView
import com.therouter.TheRouter
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Acts as its own listener for clicks, for the username and account popups, and for picture
 * selection, so callbacks from those components arrive as methods of this class.
 */
open class MyAccountActivity : BaseActivity<ActivityMyAccountBinding>(), View.OnClickListener,
    UpdateAccountPopup.OnClickButtonListener, UpdateUserNamePopup.OnUpdateUsernameListener, OnSelectListener,
    OnResultCallbackListener<LocalMedia> {

    /**
     * Scoped to this activity, so every request method shares one view model instance.
     */
    private val shareViewModel by viewModels<MyAccountViewModel>()

    /**
     * Built once, on the first call to showUpdatePhotoPopup, and reused on later calls.
     */
    private var photoPopupView: BottomListPopupView? = null

    /**
     * Read by showUpdateUsernamePopup each time that popup is shown, to enable or disable editing.
     */
    var canEditUserName = true
    /**
     * Set after a mobile number is verified successfully, and passed as the "mobile" extra to the
     * support and settings screens.
     */
    var userMobile: String = ""
    /**
     * Prefills the email popup; a null value is shown as an empty string.
     */
    var userEmail: String? = ""

    /**
     * Recomputed through DeviceUtils on every read; sent as the client_identifier when an email
     * code is requested.
     */
    val androidID: String
        get() = DeviceUtils.getUniqueId()

    override val pageName: String get() {
        return "my_account"
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    /**
     * Inflates a new binding each time it is read.
     */
    override val binding: ActivityMyAccountBinding get() {

        return ActivityMyAccountBinding.inflate(layoutInflater)
    }

    override fun initView() {

        applyTopPadding()

        // From API 35 apps are drawn edge to edge, so the scroll view gets bottom padding equal to
        // the navigation bar inset and its last rows are not hidden. The insets are returned
        // unconsumed, so other views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<NestedScrollView>(R.id.nestedScrollView)) { view, insets ->
                val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottomPadding
                )
                insets
            }
        }
    }

    /**
     * Every registered view reports to onClick, which dispatches on the view id. The user info is
     * requested only after the listeners are attached.
     */
    override fun initEvent() {

        mBinding.catalogueMobile.setOnClickListener(this)
        mBinding.catalogueSetting.setOnClickListener(this)
        mBinding.catalogueEmail.setOnClickListener(this)

        mBinding.catalogueBank.setOnClickListener(this)
        mBinding.catalogueMyMessage.setOnClickListener(this)
        mBinding.catalogueLogout.setOnClickListener(this)
        mBinding.catalogueSupport.setOnClickListener(this)

        mBinding.ivEditUsername.setOnClickListener(this)
        mBinding.ivEditPhoto.setOnClickListener(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.rbCheckIn.setOnClickListener(this)
        mBinding.rbMyFriends.setOnClickListener(this)
        mBinding.rbTicket.setOnClickListener(this)

        getUserInfo()
    }

    /**
     * Returns true only if every permission in the array is granted; 0 is
     * PackageManager.PERMISSION_GRANTED, and an empty array yields true. For example,
     * READ_MEDIA_IMAGES granted but CAMERA denied gives false. The loop keeps running after the
     * first failure, which does not change the result.
     */
    private fun checkoutPermission(permissionArray: Array<String>): Boolean {
        var granted = true
        for (permission in permissionArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                granted = false
            }
        }
        return granted
    }

    /**
     * On success a null payload is ignored. The empty map tells showUserInfo that this is the
     * initial load and not the result of an update.
     */
    private fun getUserInfo() {

        val flow = shareViewModel.userInfo

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> {
                        hideLoading()

                        result.data?.let { showUserInfo(mapOf(), it, mBinding.ivAvatar) }
                    }

                    is ResponseResult.Error -> {

                        hideLoading()

                        handleApiError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Offers option 0 (choose a new image) and option 1 (remove the avatar). If permissions are
     * missing and the stored flag says they were already requested, the app's system settings page
     * opens instead of asking again. Otherwise the requestPermissions hook runs. This method reads
     * the flag but never writes it.
     */
    private fun showUpdatePhotoPopup() {

        if (photoPopupView == null) {

            photoPopupView = XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .isViewMode(true)
                .asBottomList(
                    "",
                    arrayOf<String>(
                        getString(R.string.photo_update_option_1),
                        getString(R.string.photo_update_option_2)
                    ),
                    intArrayOf(R.drawable.ic_gallery_color, R.drawable.ic_delete_color),
                    0,
                    { i, _ ->

                        val requestedMediaPermission = Preference.getBoolean("requested_media_permission")

                        // Android 13 (TIRAMISU) replaced broad storage access with
                        // READ_MEDIA_IMAGES, so the permission list depends on the API level.
                        // CAMERA is required in both cases.
                        val permissionArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                        } else {
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        }

                        when (i) {

                            // update image
                            0 -> {

                                if (checkoutPermission(permissionArray)) {
                                    selectImage()
                                } else {

                                    // navigate to system setting if user denied permission
                                    if (requestedMediaPermission) {

                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", packageName, null)
                                        intent.data = uri

                                        startActivity(intent)

                                    } else {
                                        requestPermissions()
                                    }
                                }
                            }

                            // delete image
                            1 -> {

                                // Sends only the reset flag, so removing the avatar uses the same
                                // update path and callbacks as a username change.
                                updateUserInfo(
                                    mapOf(
                                        "reset_avatar" to true,
                                    )
                                )
                            }
                        }
                    },
                    R.layout.layout_update_photo,
                    R.layout.item_update_photo,
                )
        }

        // keep the list above the navigation bar
        if (Build.VERSION.SDK_INT >= 35) {
            // Recomputed on every show, not only when the popup is built, because the inset can
            // change between calls. The value is applied as bottom padding, and
            // clipToPadding=false lets rows scroll into the padded area.
            val topPadding = getSafeNavigationBarHeight(this)
            photoPopupView?.popupContentView?.let {

                val view = it.findViewById<RecyclerView>(R.id.recyclerView)
                view?.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, topPadding)
                view?.clipToPadding = false
            }
        }

        photoPopupView?.show()
    }

    // Navigation bar height from the window insets, or the system value when no insets are available
    fun getSafeNavigationBarHeight(activity: Activity): Int {

        // Root insets are null while the decor view is not attached, so the system navigation bar
        // height from DensityUtil is used as the fallback.
        return ViewCompat.getRootWindowInsets(activity.window.decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
            ?: DensityUtil.getNavigationBarHeight(activity)
    }

    private fun showUpdateUsernamePopup() {

        // asCustom on the builder sets the popup up only once. The enabled state and the current
        // name, trimmed from tvUsername, are refreshed on every show so the popup reflects the
        // latest data.
        if (userNamePopupView == null) {

            userNamePopupView = UpdateUserNamePopup(this).apply {
                setOnUpdateUsernameListener(this@MyAccountActivity)
            }

            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(userNamePopupView)
        }

        userNamePopupView?.setEnabled(canEditUserName)
        userNamePopupView?.setUsername(mBinding.tvUsername.text.toString().trim())
        userNamePopupView?.show()
    }

    /**
     * On success it dismisses the username popup whatever field changed, and passes the sent
     * params to showUserInfo so an override can tell which fields were updated. On error the same
     * params go with the ApiException from handleApiError to the handleError hook.
     */
    internal fun updateUserInfo(params: Map<String, Any>) {

        val flow = shareViewModel.updateUserInfo(params)

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> {
                        hideLoading()

                        // dismiss dialog after update
                        userNamePopupView?.dismiss()

                        result.data?.let { showUserInfo(params, it, mBinding.ivAvatar) }
                    }

                    is ResponseResult.Error -> {

                        hideLoading()

                        handleError(params, handleApiError(result.exception))
                    }
                }
            }
        }
    }

    /**
     * Makes two requests in a row. After the upload succeeds, its file_name (empty if missing) is
     * saved as the profile photo id through updateUserInfo, which shows its own loading state.
     */
    private fun uploadFile(source: String, file: String) {

        val flow = shareViewModel.uploadFile(source, file)

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> {
                        hideLoading()

                        updateUserInfo(
                            mapOf(
                                "user_profile_photo_id" to result.data?.file_name.orEmpty()
                            )
                        )
                    }

                    is ResponseResult.Error -> {
                        hideLoading()
                        handleApiError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Runs the action immediately unless the view model says re-authentication is needed. In that
     * case it opens the /re-auth route for a result, and onActivityResult later maps the same
     * requestCode to the matching popup.
     */
    fun clickAction(requestCode: Int, action: () -> Unit) {

        if (shareViewModel.isNeedReauth()) {

            // navigate to /re-auth router
            TheRouter.build("/re-auth").navigation(this, requestCode)
        } else {
            action()
        }
    }

    open fun handleError(params: Map<String, Any>, e: ApiException) {

    }

    // Result callback when navigate to re-auth page
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result code of 200 counts as a completed re-auth. That is not Activity.RESULT_OK
        // (-1), so other results are ignored. Code 1000 opens the mobile popup, 2000 the email
        // popup and 3000 the bank popup.
        if (resultCode == 200) {

            when (requestCode) {

                1000 -> {
                    showUpdateMobilePopup()
                }

                2000 -> {
                    showUpdateEmailPopup()
                }

                3000 -> {
                    showUpdateBankPopup()
                }
            }
        }
    }

    /**
     * Limits the pick to one image with a 1:1 crop and compression. The selection is delivered to
     * onResult because this activity is the callback.
     */
    fun selectImage() {

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setLanguage(language)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageCropEngine(1f, 1f))
            .setCompressEngine(ImageCompressEngine())
            .setImageEngine(GlideEngine)
            .forResult(this)
    }

    /**
     * Passed to PictureSelector's setLanguage; subclasses can override it.
     */
    open val language: Int
        get() = 2

    override fun onResult(result: ArrayList<LocalMedia>?) {

        result?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            val uri = if (PictureMimeType.isContent(it.availablePath) || PictureMimeType.isHasHttp(it.availablePath)) {
                Uri.parse(it.availablePath)
            } else {
                Uri.fromFile(File(it.availablePath))
            }

            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes = baos.toByteArray()

            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes of JPEG data, checked before
            // encoding. For example, a 6,000,000-byte image gets the error dialog. Base64 then
            // adds about a third, plus line breaks with Base64.DEFAULT, before the upload.
            if (imageBytes.size > 5 * 1024 * 1024) {

                showDialog(R.string.error_form_upload_photo, R.string.label_close) {

                }

            } else {

                // calling api upload file
                uploadFile("AVATAR", "data:image/jpeg;base64,${Base64.encodeToString(imageBytes, Base64.DEFAULT)}")
            }
        }
    }

    /**
     * Created lazily in showUpdateEmailPopup. Dismissed after a successful sensitive update, and
     * told to start its countdown when an email code is sent.
     */
    internal var emailPopupView: UpdateAccountPopup? = null

    internal var userNamePopupView: UpdateUserNamePopup? = null

    var canEditMobile = true

    @JvmField
    var requestUpdateMobile = false

    open fun showUpdateMobilePopup() {

    }

    /**
     * Mode 0 is mobile and mode 1 is email, matching the mode given to UpdateAccountPopup; any
     * other mode is ignored. The email path saves the address and code in one sensitive-info
     * update.
     */
    override fun verifyCode(mode: Int, account: String, code: String) {

        when (mode) {

            // mobile
            0 -> {
                verifyCodeForUpdateMobile(account, code)
            }

            // email
            1 -> {

                updateUserSensitiveInfo(
                    mapOf(
                        "email" to account,
                        "verification_code" to code
                    )
                )
            }
        }
    }

    /**
     * Success only hides the loading state. Unlike the email path, no popup countdown is started
     * here.
     */
    private fun getCodeForUpdateMobile(mobile: String) {

        val flow = shareViewModel.getCodeForUpdateMobile(mobile)

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> hideLoading()

                    is ResponseResult.Error -> {
                        hideLoading()

                        handleApiError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * Open so subclasses can replace it. On success it stores the new number and raises
     * requestUpdateMobile; it does not refresh the displayed user info itself.
     */
    open fun verifyCodeForUpdateMobile(mobile: String, code: String) {

        val flow = shareViewModel.verifyCodeForUpdateMobile(mobile, code)

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> {
                        hideLoading()

                        userMobile = mobile
                        requestUpdateMobile = true
                    }

                    is ResponseResult.Error -> {
                        hideLoading()

                        handleApiError(result.exception)
                    }
                }
            }
        }
    }

    /**
     * The first email code request is sent with an empty captcha token. A later call with a real
     * token can come from a captcha flow started by showCaptcha.
     */
    override fun getCode(mode: Int, account: String) {

        when (mode) {

            // mobile
            0 -> {
                getCodeForUpdateMobile(account)
            }
            // email
            1 -> {
                getCodeForUpdateEmail(
                    email = account,
                    client_identifier = androidID,
                    captcha_token = "",
                )
            }
        }
    }

    /**
     * On success the email popup starts its resend countdown. Error 403018 passes the email and
     * client identifier to the showCaptcha hook, and 409002 shows the duplicate-email dialog.
     * Other error codes only go through handleApiError.
     */
    internal fun handleGetCodeResponse(
        result: ResponseResult<String>,
        email: String,
        client_identifier: String,
        callback: (captcha: String, email: String, clientIdentifier: String) -> Unit
    ) {

        when (result) {

            is ResponseResult.Loading -> showLoading()

            is ResponseResult.Success -> {
                hideLoading()

                emailPopupView?.countDown()
            }

            is ResponseResult.Error -> {

                hideLoading()

                when (handleApiError(result.exception).code) {
                    // Please go to captcha form
                    403018 -> {
                        showCaptcha(email, client_identifier)
                    }

                    409002 -> {

                        showDialog(R.string.error_field_email_duplicate, R.string.label_close) {

                        }
                    }
                }
            }
        }
    }

    fun getCodeForUpdateEmail(
        email: String,
        client_identifier: String,
        captcha_token: String,
    ) {

        // The request includes the locale from the base class along with the email, device
        // identifier and captcha token.
        val flow = shareViewModel.getCodeForUpdateEmail(locale, email, client_identifier, captcha_token)

        lifecycleScope.launch {

            flow.collect { result ->

                handleGetCodeResponse(result, email, client_identifier) { email, client_identifier, captcha ->

                    getCodeForUpdateEmail(email, client_identifier, captcha)
                }
            }
        }
    }

    /**
     * Picks one of six default images from the first character's code. For example, "Alice": 'A'
     * is 65, 65 % 6 = 5, so index 6 gives img_default_profile_6. A null or empty name keeps index
     * 1.
     */
    fun getDefaultProfilePhoto(userName: String?): Int {

        var index = 1
        if (!userName.isNullOrEmpty()) {
            index = 1 + userName[0].code % 6
        }

        return when (index) {
            2 -> R.drawable.img_default_profile_2
            3 -> R.drawable.img_default_profile_3
            4 -> R.drawable.img_default_profile_4
            5 -> R.drawable.img_default_profile_5
            6 -> R.drawable.img_default_profile_6
            else -> R.drawable.img_default_profile_1
        }
    }

    /**
     * Mirrors updateUserInfo but dismisses the email popup after showing the updated info.
     * Failures go to the same handleError hook.
     */
    fun updateUserSensitiveInfo(params: Map<String, Any>) {

        val flow = shareViewModel.updateUserSensitiveInfo(params)

        lifecycleScope.launch {

            flow.collect { result ->

                when (result) {

                    is ResponseResult.Loading -> showLoading()

                    is ResponseResult.Success -> {
                        hideLoading()

                        result.data?.let { showUserInfo(params, it, mBinding.ivAvatar) }

                        // dismiss dialog after update
                        emailPopupView?.dismiss()
                    }

                    is ResponseResult.Error -> {

                        hideLoading()

                        handleError(params, handleApiError(result.exception))
                    }
                }
            }
        }
    }

    fun showUpdateEmailPopup() {

        // Mode 1 marks the popup as the email variant, which verifyCode and getCode treat as
        // email.
        if (emailPopupView == null) {
            emailPopupView = UpdateAccountPopup(this, 1).apply {
                setOnClickButtonListener(this@MyAccountActivity)
            }

            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(emailPopupView)
        }

        emailPopupView?.setAccount(userEmail ?: "")
        emailPopupView?.show()
    }

    open fun showUpdateBankPopup() {

    }

    /**
     * Sends only user_name. On success updateUserInfo also dismisses the username popup.
     */
    override fun updateUsername(username: String) {

        updateUserInfo(
            mapOf(
                "user_name" to username,
            )
        )
    }

    open fun showCaptcha(email: String, clientIdentifier: String) {
    }

    /**
     * Each branch first logs a tracking event and then opens its target. The three /home routes
     * share primary_fragment 0 and differ only in secondary_fragment: 4 for friends, 3 for tickets
     * and 2 for check-in.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            // Show edit username popup
            R.id.iv_edit_username -> {

                trackEvent("ic_edit_white")

                showUpdateUsernamePopup()
            }

            R.id.iv_edit_photo -> {

                trackEvent("ic_edit_profile_photo")

                showUpdatePhotoPopup()
            }

            R.id.rb_my_friends -> {

                trackEvent("label_my_friends")

                TheRouter.build("/home").withInt("primary_fragment", 0).withInt("secondary_fragment", 4).navigation()
            }

            R.id.rb_ticket -> {

                trackEvent("lucky_draw_user_ticket_title")

                TheRouter.build("/home").withInt("primary_fragment", 0).withInt("secondary_fragment", 3).navigation()
            }

            R.id.rb_check_in -> {

                trackEvent("label_check_in")

                TheRouter.build("/home").withInt("primary_fragment", 0).withInt("secondary_fragment", 2).navigation()
            }

            R.id.catalogue_my_message -> {

                trackEvent("label_my_meesage")

                openActivity(this, MyMessageActivity::class.java)
            }

            R.id.catalogue_support -> {

                trackEvent("label_customer_support")

                val intent = Intent(this, SupportActivity::class.java)
                intent.putExtra("mobile", userMobile)

                startActivity(intent)
            }

            R.id.catalogueLogout -> {

                trackEvent("label_sign_out")

                logout()
            }
        }
    }

    override fun onCancel() {

    }

    /**
     * Called through the toolbar's child click listener; opens settings with the current mobile
     * number as an extra.
     */
    override fun onMenu() {
        trackEvent("label_setting")

        val intent = Intent(this, SettingActivity::class.java)
        intent.putExtra("mobile", userMobile)

        startActivity(intent)
    }

    override fun onSelect(position: Int, text: String?) {

    }

    /**
     * Empty hook, called from the photo popup when permissions are missing and have not been
     * requested before.
     */
    open fun requestPermissions() {

    }

    /**
     * Empty hook. The map is empty for the initial load and holds the sent params after an update.
     */
    open fun showUserInfo(map: Map<String, Any>, data: Any, imageView: ImageView) {

    }
}
