/*
 * Invite-friends screen: a two-page how-to banner, the user's own invitation code or steps to get
 * one, and an input for entering an inviter's 8-character code. initEvent starts loading
 * invitation info from MyFriendsViewModel. The collected result picks one of two view stubs to
 * inflate, based on whether invitation_code is null. It then decides whether to show the inviter's
 * name, the code input, or neither. Submitting the input posts the code and, on success, replaces
 * the input with the inviter's name. getInvitationUrl, openShare, requestPermissions and
 * initRenderMyFriendList do nothing or return an empty string here, so the link, sharing,
 * permission request and friend list come from an overriding class.
 */
package com.lorlezo.shared.ui.fragment

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.R
import com.lorlezo.shared.bus.sendEvent
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.databinding.FragmentMyFriendsBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.SwipeImageAdapter
import com.lorlezo.shared.ui.dialog.SharePopup
import com.lorlezo.shared.util.CharacterInputFilter
import com.lorlezo.shared.util.QRCodeUtil
import com.lorlezo.shared.viewmodel.MyFriendsViewModel
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.therouter.TheRouter
import com.youth.banner.listener.OnPageChangeListener

import java.io.IOException

import kotlinx.coroutines.launch

/**
 * 邀請好友
 */
open class MyFriendsFragment : Hilt_MyFriendsFragment<FragmentMyFriendsBinding>(),
    OnPageChangeListener, View.OnClickListener, SharePopup.OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): MyFriendsFragment {
            return MyFriendsFragment()
        }
    }

    /**
     * Scoped to this fragment and created on first access, which happens in getMyInvitationInfo
     * during initEvent.
     */
    private val viewModel: MyFriendsViewModel by viewModels()

    /**
     * Stays empty until a Success result with a non-null invitation_code arrives; it is then both
     * the link text and the QR code content.
     */
    var invitationUrl: String = ""
    var webHost: String = ""

    /**
     * Each read of this getter inflates a new FragmentMyFriendsBinding; the rest of this class
     * works on mBinding.
     */
    override val binding: FragmentMyFriendsBinding get() =
        FragmentMyFriendsBinding.inflate(layoutInflater)

    override val pageName: String get() = ""

    /**
     * The default returns an empty string, so the link text and QR content are empty unless this
     * is overridden.
     */
    open fun getInvitationUrl(code: String): String = ""

    /**
     * Nothing loads here; the request is started from initEvent.
     */
    override fun onLazyInitData() {

    }

    override fun initView() {
        val images = listOf(
            R.drawable.img_friend_invitation_how_to_step1,
            R.drawable.img_friend_invitation_how_to_step2,
        )
        // The banner gets the two step images and observes this fragment's lifecycle.
        mBinding.banner
            .setAdapter(SwipeImageAdapter(images))
            .addBannerLifecycleObserver(this)
        // Page changes go to onPageSelected, which swaps the step title and subtitle.
        mBinding.banner.addOnPageChangeListener(this)
        // With looping off, pages change only by swiping.
        mBinding.banner.isAutoLoop(false)
        // The count of 2 must match the size of the images list above, or the indicator and the
        // pages disagree.
        mBinding.indicator.setupWithViewPager(mBinding.banner.viewPager2, 2)

        // An event is sent only when the scroll crosses 50 px, not on every scroll. For example,
        // going from 30 to 60 sends true, going from 60 to 70 sends nothing, and going from 70 to
        // 20 sends false.
        mBinding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (oldScrollY < 50 && scrollY >= 50) {
                    sendEvent(EventTabShadowEvent(true))
                } else if (oldScrollY >= 50 && scrollY < 50) {
                    sendEvent(EventTabShadowEvent(false))
                }
            }
        )
    }

    /**
     * Starts the invitation info request, wires the submit button and restricts the code field.
     */
    override fun initEvent() {
        getMyInvitationInfo()
        mBinding.btnSubmit.setOnClickListener(this)
        // The button starts clickable only if the field already holds exactly 8 characters.
        mBinding.btnSubmit.setClickable(mBinding.etCode.text.toString().length == 8)
        // The pattern matches anything other than ASCII letters and digits, and LengthFilter caps
        // input at 8, so 8 is both the maximum length and the only length that enables submit.
        mBinding.etCode.filters =
            arrayOf<InputFilter>(CharacterInputFilter("[^a-zA-Z0-9]"), InputFilter.LengthFilter(8))
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit resets the input's style to NORMAL, which clears an invalid-code
                // error set by postMyInviter.
                mBinding.llInput.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
                // Only a length of exactly 8 makes the button clickable and theme-coloured; any
                // other length disables it and greys it out.
                if (s.toString().length == 8) {
                    mBinding.btnSubmit.setClickable(true)
                    mBinding.btnSubmit.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
                } else {
                    mBinding.btnSubmit.setClickable(false)
                    mBinding.btnSubmit.delegate.setBackgroundColor(resources.getColor(R.color.colorBlueButtonDisable))
                }
            }

        })
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Maps the page index to step strings; any position other than 0 or 1 leaves the text
     * unchanged.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                mBinding.tvStepTitle.text =
                    getString(R.string.my_friends_how_to_invite_step1)
                mBinding.tvStepSubtitle.text =
                    getString(R.string.my_friends_how_to_invite_1)
            }
            1 -> {
                mBinding.tvStepTitle.text =
                    getString(R.string.my_friends_how_to_invite_step2)
                mBinding.tvStepSubtitle.text =
                    getString(R.string.my_friends_how_to_invite_2)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onResume() {
        super.onResume()
        // The scroll listener reports only crossings, so the current state is re-sent on resume.
        // For example, returning with scrollY at 120 sends true.
        sendEvent(EventTabShadowEvent(mBinding.nestedScrollView.scrollY >= 50))
    }

    /**
     * The flow is fetched once and collected in the fragment's lifecycleScope while the lifecycle
     * is at least CREATED, so collection runs until the fragment is destroyed.
     */
    private fun getMyInvitationInfo() {
        val myInvitationInfo = viewModel.getMyInvitationInfo()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Loading shows the spinner, and both Error and Success hide it; a null data field
                // in Success changes no views.
                myInvitationInfo.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                // A null code inflates the how-to-get-a-code layout; otherwise the
                                // code, link and QR layout is inflated.
                                if (it.invitation_code == null) {
                                    // 如果沒有分享碼
                                    mBinding.viewStubHowGetInvitationCode.layoutResource = R.layout.layout_how_to_get_invitation_code
                                    // layoutResource must be set before inflate(). A ViewStub
                                    // inflates only once, so this branch expects a single Success
                                    // per view.
                                    val layout = mBinding.viewStubHowGetInvitationCode.inflate()
                                    layout.findViewById<TextView>(R.id.tv_number_one).text = "1"
                                    layout.findViewById<TextView>(R.id.tv_number_two).text = "2"
                                    // Both links track an event and open the /home route; they
                                    // differ only in the primary_fragment extra.
                                    layout.findViewById<TextView>(R.id.tv_answer_survey).setOnClickListener {
                                        trackEvent("My Friends - no invitation code_how_to_1", true)
                                        TheRouter.build("/home").withInt("primary_fragment", 2).navigation()
                                    }
                                    layout.findViewById<TextView>(R.id.tv_point_exchange).setOnClickListener {
                                        trackEvent("My Friends - no invitation code_how_to_2", true)
                                        TheRouter.build("/home").withInt("primary_fragment", 9).navigation()
                                    }
                                } else {
                                    // 如果有分享碼
                                    mBinding.viewStubInvitationCode.layoutResource = R.layout.layout_my_friends_invitation_code
                                    val layout = mBinding.viewStubInvitationCode.inflate()
                                    val tvInvitationLink = layout.findViewById<TextView>(R.id.tv_invitation_link)
                                    // The link is derived from the code through the overridable
                                    // getInvitationUrl before it is shown or encoded.
                                    invitationUrl = getInvitationUrl(it.invitation_code)
                                    tvInvitationLink.text = invitationUrl
                                    tvInvitationLink.setOnClickListener {
                                        trackEvent("ic_share")
                                        // openShare does nothing by default.
                                        openShare() // 開啟分享文連
                                    }
                                    val tvInvitationCode = layout.findViewById<TextView>(R.id.tv_invitation_code)
                                    tvInvitationCode.setOnClickListener {
                                        trackEvent("ic_copy")
                                        // Reads the view's text when tapped, which by then holds
                                        // the code set below.
                                        copyToClipboard(tvInvitationCode.text.toString().trim())
                                    }
                                    val ivQrCode = layout.findViewById<ImageView>(R.id.iv_qrcode)
                                    val ivDownload = layout.findViewById<ImageView>(R.id.iv_download)
                                    // The 128×128 QR bitmap is built once, before any click. If it
                                    // is null, tapping download does nothing and the ImageView
                                    // gets no image.
                                    val qrcode = QRCodeUtil.generateCode(invitationUrl, 128, 128, null)
                                    ivDownload.setOnClickListener {
                                        trackEvent("ic_download")
                                        qrcode?.let {
                                            // From API 33 (TIRAMISU) no permission is needed to
                                            // save own media, and older versions check external
                                            // storage write.
                                            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                // The empty array makes checkoutPermission return
                                                // true, because its loop never runs, so API 33 and
                                                // later always save directly.
                                                emptyArray<String>()
                                            } else {
                                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            }
                                            if (checkoutPermission(permissions)) {
                                                saveImageToGallery(requireContext(), it)
                                            } else {
                                                // This tap only requests permission. The image is
                                                // saved on a later tap, once the check passes.
                                                requestPermissions()
                                            }
                                        }
                                    }
                                    ivQrCode.setImageBitmap(qrcode)
                                    // The tap listener above reads this text at click time, so
                                    // setting it after registration still copies the code.
                                    layout.findViewById<TextView>(R.id.tv_invitation_code).text = it.invitation_code
                                    // The friend list hook is reached only when the user has their
                                    // own code.
                                    initRenderMyFriendList()
                                }
                                // 如果已經有輸入分享碼
                                if (it.inviter_username != null) {
                                    // A known inviter takes priority over can_bind_inviter. The
                                    // inviter's name is shown and the code input with its tip is
                                    // hidden.
                                    mBinding.sectionInviterTitle.isVisible = true
                                    mBinding.sectionInviter.isVisible = true
                                    mBinding.tvInviter.isVisible = true
                                    // 隱藏輸入框與其標題
                                    mBinding.tvInputTips.isVisible = false
                                    mBinding.llInput.isVisible = false


                                    // The styled span starts just past the first colon. For
                                    // example, label "Name: bob" has its colon at 4, so the span
                                    // is 5..9, covering " bob" including the space. A colon inside
                                    // label_username would move the span start earlier.
                                    val label = getString(R.string.label_username) + ": " + it.inviter_username
                                    mBinding.tvInviter.text = label.toSpanned(
                                        label.indexOf(":") + 1,
                                        label.length
                                    )
                                } else if (it.can_bind_inviter) {
                                    // 開放輸入邀請碼之標題與輸入框
                                    mBinding.sectionInviterTitle.isVisible = true
                                    // Binding is allowed, so the input and its tip are shown and
                                    // the inviter line is hidden.
                                    mBinding.sectionInviter.isVisible = true
                                    mBinding.tvInviter.isVisible = false
                                    mBinding.tvInputTips.isVisible = true
                                    mBinding.llInput.isVisible = true
                                } else {
                                    // 隱藏與此相關的一切東東
                                    mBinding.sectionInviterTitle.isVisible = false
                                    // Neither an inviter nor binding, so both inviter sections are
                                    // hidden.
                                    mBinding.sectionInviter.isVisible = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only from the branch where the user has an invitation code; it does nothing by
     * default.
     */
    open fun initRenderMyFriendList() {

    }

    /**
     * Each submit creates a new flow and starts a new collector in lifecycleScope, which runs
     * until the fragment is destroyed.
     */
    private fun postMyInviter(code: String) {
        val inviterFlow = viewModel.postMyInviter(code)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                inviterFlow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            val apiError = handleApiError(result.exception)
                            // Only API error 403021 marks the input as an invalid referral. Other
                            // errors get only handleApiError's handling.
                            if (apiError.code == 403021) {
                                mBinding.llInput.setError(getString(R.string.error_field_referral_invalid))
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // On success the views end in the same state as the inviter_username
                            // branch of getMyInvitationInfo.
                            result.data?.let {
                                mBinding.sectionInviterTitle.isVisible = true
                                mBinding.sectionInviter.isVisible = true
                                mBinding.tvInviter.isVisible = true
                                // 隱藏輸入框與其標題
                                mBinding.tvInputTips.isVisible = false
                                mBinding.llInput.isVisible = false

                                val label = getString(R.string.label_username) + ": " + it.inviter_username
                                mBinding.tvInviter.text = label.toSpanned(
                                    label.indexOf(":") + 1,
                                    label.length
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only if every listed permission is granted, and true for an empty array. The
     * loop checks all entries even after a denial.
     */
    fun checkoutPermission(permissionArray: Array<String>): Boolean {
        var allSuccess = true
        for (permission in permissionArray) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allSuccess = false
            }
        }
        return allSuccess
    }

    /**
     * Does nothing by default, so a denied check leads to no prompt unless this is overridden.
     */
    open fun requestPermissions() {

    }

    open fun openShare() {

    }

    /**
     * Expects the fragment to be attached: with a null context, the cast to the non-null
     * ClipboardManager type fails.
     */
    fun copyToClipboard(text: String) {
        val sys = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        sys.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        // The name is app_name, "_", the current epoch milliseconds and ".png", so each save gets
        // a distinct file.
        val displayName = getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".png"
        val values = ContentValues().apply {
            // RELATIVE_PATH exists only from API 29, so older versions use MediaStore's default
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        }
        val resolver = context.contentResolver
        val uri =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If insert returns null, nothing is written.
        uri?.let { imageUri ->
            try {
                // PNG is lossless, so the quality value of 100 has no effect. An IOException is
                // only printed, with no message to the user.
                resolver.openOutputStream(imageUri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies bold and the theme colour to characters from start up to, but not including, end.
     * The EXCLUSIVE_EXCLUSIVE flags keep text inserted at either edge unstyled.
     */
    fun String.toSpanned(start: Int, end: Int): SpannableString {
        return SpannableString(this).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorTheme)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onItemClick(position: Int) {

    }

    override fun cancelShare() {
        // Closing the share popup only records a tracking event.
        trackEvent("My Friends - share link_ic_close", true)
    }

    /**
     * Only btn_submit is handled. Its clickability, set from the input length in initEvent and
     * afterTextChanged, blocks taps until 8 characters are entered.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                trackEvent("btn_submit")
                postMyInviter(mBinding.etCode.text.toString().trim())
            }
        }
    }
}
