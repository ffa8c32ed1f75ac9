/*
 * Shows the user's friends list in pages and shares an invitation link through KakaoTalk, Facebook
 * or the clipboard, by overriding hooks of the shared base fragment. Results from
 * PNMyFriendsViewModel reach getMyFriends, which appends them to datas (the list behind mAdapter)
 * and holds the first page's items past the sixth in store. A footer then reveals that overflow,
 * fetches further pages, or collapses back to page one. initEvent must run before any Facebook
 * share or onActivityResult, because both lateinit share fields are set there. Sharing runs from
 * openShare to the cached popup to onItemClick, chosen by position.
 */
package com.lorlezo.panelnow.ui.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Friend
import com.lorlezo.panelnow.ui.adapter.MyFriendAdapter
import com.lorlezo.panelnow.viewmodel.PNMyFriendsViewModel
import com.lorlezo.shared.data.SNS
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.dialog.SharePopup
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/**
 * Implements FacebookCallback so the share dialog registered in initEvent reports to onSuccess,
 * onCancel and onError below, which take no action.
 */
class MyFriendsFragment : com.lorlezo.shared.ui.fragment.MyFriendsFragment(), FacebookCallback<Sharer.Result> {

    companion object {
        @JvmStatic
        fun newInstance(): MyFriendsFragment {
            return MyFriendsFragment()
        }
    }

    private lateinit var callbackManager: CallbackManager
    private lateinit var shareDialog: ShareDialog

    /**
     * Concatenates without encoding, so code "AB12" yields webHost followed by
     * "invitation?code=AB12"; webHost must already hold its trailing slash.
     */
    override fun getInvitationUrl(code: String): String {
        return "${webHost}invitation?code=${code}"
    }

    override fun initView() {
        super.initView()
        // The trailing slash is what separates host from path in getInvitationUrl.
        webHost = "https://www.survey-app.example/"

        // The reward amount is passed as the format argument of the string resource.
        mBinding.tvRewardInfo.text = getString(R.string.my_friends_rewards_1, "300")
    }

    override fun initEvent() {
        super.initEvent()
        // The same manager is later fed by onActivityResult, so it must exist before any share
        // result can come back.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager, this)
    }

    private val pViewModel: PNMyFriendsViewModel by viewModels()

    /**
     * The same instance is handed to mAdapter, so mutating it and calling notifyDataSetChanged
     * refreshes the list; store holds first-page items beyond the sixth until the footer reveals
     * them.
     */
    internal var datas : MutableList<Friend> = mutableListOf()
    internal var store : MutableList<Friend> = mutableListOf()

    override fun initRenderMyFriendList() {
        // The request starts before the views exist; mAdapter is lazy, so whichever of this method
        // or the result handler touches it first creates the one shared instance.
        getMyFriends(pageNum, pageSize)
        mBinding.viewStubMyFriends.layoutResource = R.layout.layout_my_friends
        // A ViewStub can be inflated only once, so this method must run a single time per view.
        val view = mBinding.viewStubMyFriends.inflate()
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        tvTips = view.findViewById(R.id.tv_tips)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The header label joins two string resources with a slash.
        val inflate = layoutInflater.inflate(R.layout.header_my_friend_list, null)
        inflate.findViewById<TextView>(R.id.tv_username).setText(
            "${this.getString(R.string.label_username)}/${this.getString(R.string.my_friends_list_friends_status_p131)}")
        mAdapter.addHeaderView(inflate)

        val emptyView = layoutInflater.inflate(R.layout.layout_empty_friend, null)
        mAdapter.setEmptyView(emptyView)
        recyclerView.adapter = mAdapter
    }

    internal val mAdapter: MyFriendAdapter by lazy {
        MyFriendAdapter(R.layout.item_my_friends, datas)
    }

    internal val footer: TextView by lazy {
        layoutInflater.inflate(R.layout.footer_my_friend_list, null) as TextView
    }

    internal var tvTips: TextView? = null

    /**
     * Each call starts a new collector for one page; Success appends to datas and drives the
     * footer, Error clears the paging guard and hands the exception to handleApiError.
     */
    internal fun getMyFriends(page: Int, pageSize: Int) {
        val flow = pViewModel.getMyFriends(page, pageSize)
        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and is cancelled when the
            // lifecycle falls below that.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                        }
                        is ResponseResult.Error -> {
                            // Cleared on failure too, so the footer can request the same next page
                            // again.
                            loadingMore = false
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            loadingMore = false
                            val pager = result.meta.pager
                            val last = pager?.last
                            // Without a pager, the total is 0, so the datas.size == totalCount
                            // checks cannot match while datas holds items.
                            val totalCount = pager?.total ?: 0
                            val response = result.data
                            response?.let {
                                // An empty first page skips the tips and adds nothing, leaving the
                                // adapter's empty view shown.
                                if (page == 1 && it.isNotEmpty()) {

                                    tvTips?.visibility = View.VISIBLE
                                    tvTips?.text =
                                        "${getString(
                                            R.string.my_friends_list_guide_1)}\n${getString(
                                            R.string.my_friends_list_guide_2_app)}\n${getString(R.string.my_friends_list_guide_3)}"

                                    // Guide page 1, Show more than 6 items, add footer to view
                                    if (it.size > 6) {
                                        // With 20 items on page one, datas gets indexes 0 to 5 and
                                        // store keeps 6 to 19 for the first footer click.
                                        datas.addAll(it.subList(0,6))
                                        store.addAll(it.subList(6, it.size))
                                        // Three states: all loaded collapses and reloads page one;
                                        // only six shown reveals store; otherwise loads the next
                                        // page. Example with total 45 and pageSize 20: click one
                                        // shows 20, click two loads page 2 (40), click three loads
                                        // page 3 (45, label becomes collapse), click four resets.
                                        footer.setOnClickListener {
                                            // Collapse branch: clears both lists and restarts from
                                            // page one, which re-splits into six shown plus the
                                            // stored remainder.
                                            if (datas.size == totalCount) {
                                                datas.clear()
                                                store.clear()
                                                mAdapter.notifyDataSetChanged()
                                                pageNum = 1
                                                getMyFriends(pageNum, pageSize)
                                            } else if (datas.size <= 6) {
                                                datas.addAll(store)
                                                if (datas.size == totalCount) {
                                                    footer.setText(R.string.label_collapse)
                                                }
                                                mAdapter.notifyDataSetChanged()
                                            } else if (!loadingMore) {
                                                loadingMore = true
                                                pageNum++
                                                getMyFriends(pageNum, pageSize)
                                            }
                                        }
                                        // The footer is attached only when page one had more than
                                        // six items, so a shorter first page never offers further
                                        // pages.
                                        mAdapter.setFooterView(footer)
                                        footer.setText(R.string.label_more)
                                    } else {
                                        datas.addAll(it)
                                    }
                                } else {
                                    // Later pages are appended whole; once every item is loaded,
                                    // the footer switches to collapse.
                                    datas.addAll(it)
                                    if (datas.size == totalCount) {
                                        footer.setText(R.string.label_collapse)
                                    }
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }

    override fun onSuccess(result: Sharer.Result) {
    }

    /**
     * Built once and cached; the sns argument is used only on that first call. autoDismiss(false)
     * keeps the popup open after a tap, so only the copy-link branch closes it.
     */
    private fun createSharePopupView(sns: List<SNS>): SharePopup? {
        if (sharePopupView == null) {
            sharePopupView = SharePopup(requireContext(), sns)
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(sharePopupView)
            sharePopupView?.setOnItemClickListener(this)
        }
        return sharePopupView
    }

    private var sharePopupView: SharePopup? = null
    private val sns: List<SNS> by lazy {
        listOf(
            SNS(R.drawable.ic_sns_kakao, getString(R.string.label_kakaotalk)),
            SNS(R.drawable.ic_sns_facebook, getString(R.string.label_facebook)),
            SNS(R.drawable.ic_share_copy_link, getString(R.string.label_copy_url)))
    }

    internal var pageNum = 1
    internal var pageSize = 20
    private var loadingMore = false
    /**
     * Registered as a property initializer, which meets the rule that launchers be registered
     * before the fragment reaches STARTED; the result is not used.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        }

    override fun requestPermissions() {
        // From Android 13, media access is requested through READ_MEDIA_IMAGES rather than
        // WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        requestPermissionLauncher.launch(permission)
    }

    override fun openShare() {
        val sharePopupView = createSharePopupView(sns)
        sharePopupView?.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the Facebook share dialog deliver its outcome to this fragment's
        // callback; callbackManager must already be set by initEvent.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Positions follow the order of the sns list: 0 KakaoTalk, 1 Facebook, 2 copy link.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            0 -> {
                trackEvent("My Friends - share link_ic_kakao", true)
                val feedTemplate =
                    FeedTemplate(
                        content = Content(
                            title = getString(R.string.label_share_friend_invitation_title),
                            imageUrl =
                                "https://static.survey-app.example/assets/images/img_friend_invitation.png",
                            link = Link(
                                mobileWebUrl = invitationUrl,
                                webUrl = invitationUrl,
                            ),
                            description =
                            getString(R.string.label_share_friend_invitation_description)
                        ),
                        buttons = listOf(
                            Button(
                                title = getString(R.string.label_share_kakao_myfriends_code),
                                link = Link(
                                    mobileWebUrl = invitationUrl,
                                    webUrl = invitationUrl
                                )
                            )
                        )
                    )

                // With KakaoTalk available, the app is used; otherwise a web sharer URL opens in a
                // custom tab, then in any browser, and nothing happens if no browser exists.
                if (ShareClient.instance.isKakaoTalkSharingAvailable(requireContext())) {
                    ShareClient.instance.shareDefault(requireContext(), feedTemplate) { sharingResult, error ->
                        if (error != null) {
                            Log.e("test", "Kakao Talk sharing failed.", error)
                        } else if (sharingResult != null) {
                            Log.d("test", "Succeeded in Kakao Talk sharing. ${sharingResult.intent}")
                            // shareDefault only returns an intent; starting it is what opens
                            // KakaoTalk.
                            startActivity(sharingResult.intent)

                            Log.w("test", "Warning Msg: ${sharingResult.warningMsg}")
                            Log.w("test", "Argument Msg: ${sharingResult.argumentMsg}")
                        }
                    }
                } else {
                    val shareUrl = WebSharerClient.instance.makeDefaultUrl(feedTemplate)
                    try {
                        KakaoCustomTabsClient.openWithDefault(requireContext(), shareUrl)
                    } catch (e: UnsupportedOperationException) {
                        // No browser supports custom tabs; fall back to any browser
                        try {
                            KakaoCustomTabsClient.open(requireContext(), shareUrl)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
            1 -> {
                trackEvent("My Friends - share link_ic_facebook", true)
                // When the dialog cannot show link content, the tap does nothing.
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val content = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(invitationUrl))
                        .build()

                    shareDialog.show(content)
                }
            }
            2 -> {
                trackEvent("My Friends - share link_ic_copy", true)
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, invitationUrl)
                clipboard.setPrimaryClip(clip)
                // Only this option closes the popup itself, since it was built with autoDismiss
                // disabled.
                sharePopupView?.dismiss()
            }
        }
    }
}
