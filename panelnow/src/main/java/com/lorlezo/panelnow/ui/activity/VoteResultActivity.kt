/*
 * Shows a quick poll's voting fragment above a threaded comment list, and handles commenting,
 * replying, liking, deleting, reporting and sharing the poll. The poll id, status and direction
 * come from route autowiring or intent fallbacks in initView, which also builds the share link,
 * the list adapter and the scroll-driven toolbar styling. A VoteEvent arriving through
 * ChannelScope fills the poll fields and decides which bottom bar, comment header and empty text
 * are visible. Comment requests all follow one pattern: a CommentViewModel method returns a flow,
 * and an observer launched in lifecycleScope collects it and updates the adapter nodes passed in.
 * Reply targets are held in commentObj and replyObjId between the reply click and the dialog's
 * text callback.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootFooterNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.panelnow.databinding.ActivityVoteResultBinding
import com.lorlezo.panelnow.ui.adapter.CommentAdapter
import com.lorlezo.panelnow.ui.dialog.CommentDialog
import com.lorlezo.panelnow.viewmodel.CommentViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.SNS
import com.lorlezo.shared.data.SyncProfileEvent
import com.lorlezo.shared.data.VoteEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.ui.dialog.SharePopup
import com.lorlezo.shared.ui.fragment.VoteFragment
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.SoftKeyBoardListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.gyf.immersionbar.ImmersionBar
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/**
 * Screen for one poll's vote and comments. It is its own listener for view clicks, share popup
 * picks, Facebook share results and comment dialog sends, so each of those paths ends in a method
 * of this class.
 */
@AndroidEntryPoint
@Route(path = "/quickpoll/result")
class VoteResultActivity : Hilt_VoteResultActivity<ActivityVoteResultBinding>(),
    View.OnClickListener,
    SharePopup.OnItemClickListener,
    FacebookCallback<Sharer.Result>,
    CommentDialog.OnTextSendListener {

    /**
     * Poll id filled by route autowiring; when it is still empty, initView reads the deep link's
     * "quickpollid" query parameter and then the "content_identifier" extra.
     */
    @JvmField
    @Autowired
    var qid = ""

    /**
     * An empty status makes onBack open the home route before finishing; when it is still empty,
     * initView reads the deep link's "status" query parameter.
     */
    @JvmField
    @Autowired
    var status = ""

    /**
     * "result" takes priority in the VoteEvent handler and shows only the back bar; the comparison
     * with "result" is also passed to VoteFragment as a flag.
     */
    @JvmField
    @Autowired
    var direction = ""
    /**
     * Either "CREATED_AT" or "LIKE_COUNT", switched by the sort tabs in onClick, and sent as the
     * sort field of top-level comment requests.
     */
    internal var sortKey = "CREATED_AT"
    /**
     * UTC timestamp from getTime, set in initView and reset on each sort change; every page and
     * reply request carries the same value until the next reset.
     */
    internal var endTime = ""
    internal val mAdapter by lazy { CommentAdapter() }
    private var button: TextView? = null
    /**
     * Reply target kept between the reply click and onTextSend: a RootNode, or the parent RootNode
     * when a child was tapped. It is null for a top-level comment.
     */
    private var commentObj: BaseNode? = null
    /**
     * User id of the comment being replied to; the reply click shows the dialog only when this is
     * non-null.
     */
    private var replyObjId: String? = null
    private lateinit var callbackManager: CallbackManager
    private lateinit var shareDialog: ShareDialog
    /**
     * Set from the VoteEvent; chooses between the "@ name" hint and the before-vote placeholder.
     */
    private var answered = false
    /**
     * Set from the VoteEvent; while true, like taps do nothing.
     */
    private var isFinish = false
    private var popupWindow: PopupWindow? = null
    /**
     * Scroll position saved when the soft keyboard opens and restored when it closes.
     */
    private var mCurScrollY = 0
    /**
     * Assigned in initView; the vote button calls postVote on it, so that click must not arrive
     * before initView.
     */
    private lateinit var fragment: VoteFragment
    internal val viewmodel: CommentViewModel by viewModels()
    private var title = ""
    private var description = ""
    private var imageUrl = ""
    private var link = ""
    /**
     * "vote" shows the action bar in the VoteEvent handler; "result" makes sharing use the result
     * button label and a "/result" link.
     */
    private var actual = ""
    /**
     * Built once by createSharePopupView and reused for later share menus.
     */
    private var sharePopupView: SharePopup? = null
    /**
     * The list order fixes onItemClick's positions: 0 is KakaoTalk, 1 is Facebook, 2 copies the
     * link.
     */
    private val sns by lazy {
        val kakao = SNS(R.drawable.ic_sns_kakao, getString(R.string.label_kakaotalk))
        val f = SNS(R.drawable.ic_sns_facebook, getString(R.string.label_facebook))
        val copyLink = SNS(R.drawable.ic_share_copy_link, getString(R.string.label_copy_url))
        listOf(kakao, f, copyLink)
    }
    /**
     * Created on first use; initEvent sets this activity as its send listener, so typed text comes
     * back through onTextSend.
     */
    internal val commentSection: CommentDialog by lazy {
        CommentDialog(this, R.style.dialog_style)
    }
    /**
     * The VoteEvent handler casts this view to TextView, so the layout's root must be a TextView
     * or the cast throws.
     */
    private val emptyView by lazy {
        layoutInflater.inflate(R.layout.layout_no_comment, null)
    }

    // 텍스트가 전송 될 시 호출 되는 메서드를 재정의 합니다.
    override fun onTextSend(msg: String) {
        // A null commentObj posts a top-level comment; otherwise the reply goes under that root
        // node, addressed to replyObjId.
        postComment(qid, msg, commentObj, replyObjId)
    }

    /**
     * Registers the VoteEvent handler under this class's simple name, the same key that onDestroy
     * unregisters. It then wires the click listeners and the Facebook share callback, and starts
     * the first comment page and the comment-permission check.
     */
    override fun initEvent() {
        ChannelScope.register(VoteResultActivity::class.java.simpleName, eventType = VoteEvent::class.java) {
            title = it.title
            description = it.description
            imageUrl = it.imageUrl
            answered = it.is_answered
            actual = it.actual
            isFinish = it.is_finished
            // The branches are exclusive and checked in order: a result-direction screen shows the
            // back bar; a poll the user can still vote on shows the action or result-to-vote bar;
            // an answered, open poll with comments enabled shows the input bar.
            if (direction == "result") {
                mBinding.llBack.visibility = View.VISIBLE
                mBinding.tvBack.visibility = View.VISIBLE
            } else if (it.can_vote && !it.is_answered && !it.is_finished) {
                // In vote mode the action bar is shown; its result shortcut stays hidden for QUIZ
                // polls.
                if (actual == "vote") {
                    mBinding.llAction.visibility = View.VISIBLE
                    if (it.type != "QUIZ") {
                        mBinding.tvResult.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.llBack.visibility = View.VISIBLE
                    mBinding.tvResultToVote.visibility = View.VISIBLE
                }
            } else if (it.can_vote && it.is_answered && it.enable_comment && !it.is_finished) {
                mBinding.llInput.visibility = View.VISIBLE
            }
            if (it.enable_comment) {
                mBinding.divider.visibility = View.VISIBLE
                mBinding.headerComment.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.VISIBLE
            }
            // The empty-list text differs between a closed poll and one still open for comments.
            if (it.is_finished) {
                (emptyView as TextView).setText(R.string.quickpoll_comment_none_closed)
            } else {
                (emptyView as TextView).setText(R.string.quickpoll_comment_none_trigger)
            }
            // Enables interaction on an open poll and rebinds every current row with payload 3, so
            // rows loaded before the event pick up the new state.
            if (!it.is_finished) {
                mAdapter.active(true)
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, 3)
            }
            val hasBottomBar = mBinding.llBack.visibility == View.VISIBLE ||
                mBinding.llAction.visibility == View.VISIBLE ||
                mBinding.llInput.visibility == View.VISIBLE
        }
        commentSection.setmOnTextSendListener(this)
        mBinding.tvLatest.setOnClickListener(this)
        mBinding.tvPopular.setOnClickListener(this)
        mBinding.tvBack.setOnClickListener(this)
        mBinding.tvResult.setOnClickListener(this)
        mBinding.tvVote.setOnClickListener(this)
        mBinding.tvResultToVote.setOnClickListener(this)
        // The callback manager must exist before onActivityResult forwards results to it, and the
        // share dialog reports through it to onSuccess, onCancel and onError.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager, this)
        // The first page uses mPage 1, the current sortKey and endTime; an empty parent id asks
        // for top-level comments.
        getQuickpollBestComment(qid, mPage, mPageSize, endTime, "", sortKey, null, null)
        getUserCommentEnable()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Resolves the route parameters and the share link, adjusts the status bar layout on older
     * SDKs, adds the vote fragment, and sets up the comment list, its row clicks and the keyboard
     * listener.
     */
    override fun initView() {
        applyTopPadding(R.id.navigation_toolbar)
        applyBotPadding(mBinding.root)
        // Falls back in order: route autowiring, then the deep link query, then the intent extra.
        // If all are missing, qid stays empty.
        if (qid.isEmpty()) {
            qid = intent.data?.getQueryParameter("quickpollid") ?: ""
            if (qid.isEmpty()) {
                qid = intent.getStringExtra("content_identifier") ?: ""
            }
        }
        if (status.isEmpty()) {
            status = intent.data?.getQueryParameter("status") ?: ""
        }
        if (direction.isEmpty()) {
            direction = intent.getStringExtra("direction") ?: ""
        }

        // Built after qid is resolved; onItemClick may later append "/result" to it.
        link = "https://www.quickvote.example/quickpoll/$qid"
        val statusBarPlaceholder: View = findViewById(com.lorlezo.shared.R.id.statusBarPlaceholder)

        // Below SDK 35 the toolbar gets a top margin equal to the status bar height, and the
        // placeholder is sized to the system bar top inset. Consuming the insets keeps them from
        // reaching child views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            val params =
                mBinding.navigationToolbar.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = ImmersionBar.getStatusBarHeight(this)
            mBinding.navigationToolbar.layoutParams = params
            ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { view, insets ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.layoutParams.height = statusBarInsets.top
                view.requestLayout()
                WindowInsetsCompat.CONSUMED
            }
        }
        mBinding.navigationToolbar.setOnChildClickListener(this)
        endTime = getTime()
        // The threshold is 50 px of scroll. At scrollY 49 the bars are transparent with white
        // icons and light status text; at 50 or more they turn white with colored icons and dark
        // status text.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < 50) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
                BarUtils.setStatusBarColor(this, android.R.color.transparent.getColor())
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(android.R.color.transparent))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_white)
                mBinding.navigationToolbar.setMenuImageResource(R.drawable.ic_share_white)
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            } else {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
                BarUtils.setStatusBarColor(this, R.color.colorWhite.getColor())
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
                mBinding.navigationToolbar.setMenuImageResource(R.drawable.ic_share_color)
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }
        // The fragment receives true only when direction is "result"; it is added into the
        // fragment_vote container.
        fragment =
            VoteFragment.newInstance(qid, status, direction == "result")
        supportFragmentManager.beginTransaction().add(R.id.fragment_vote, fragment).commit()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(emptyView)
        // Routes taps on row children by view id: expanding or hiding replies, replying, liking,
        // and the delete/report menu.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val node = mAdapter.getItem(position)
            when (view.id) {
                // Acts only on a footer whose root is a RootNode. If all replies are already
                // loaded (for example reply_count 3 with 3 child nodes), it expands locally;
                // otherwise it requests the root's current reply page, 10 at a time.
                R.id.tv_replies -> {
                    val rootItem = mAdapter.getItem(mAdapter.findRootNode(node))
                    if (node is RootFooterNode && rootItem is RootNode) {
                        val childCount = rootItem.childNode?.size ?: 0
                        if (rootItem.comment.reply_count == childCount) {
                            rootItem.isExpanded = true
                            mAdapter.showExistChildComment(rootItem)
                            node.remainCount = 0
                            node.isExpanded = rootItem.isExpanded
                            mAdapter.notifyItemChanged(mAdapter.getItemPosition(node))
                        } else {
                            getQuickpollComment(
                                qid,
                                rootItem.currentPage,
                                10,
                                endTime,
                                rootItem.comment.id,
                                "",
                                rootItem,
                                node
                            )
                        }
                    }
                }

                // Collapses the root's children, then resets the footer so it again offers all
                // reply_count replies as remaining. The cast assumes only footers carry tv_hide.
                R.id.tv_hide -> {
                    val rootPosition = mAdapter.findRootNode(node)
                    mAdapter.expandOrCollapse(rootPosition, parentPayload = 1)
                    val footerNode = node as RootFooterNode
                    val rootItem = mAdapter.getItem(rootPosition)
                    footerNode.replyCount = (rootItem as RootNode).comment.reply_count
                    footerNode.isExpanded = false
                    footerNode.remainCount = footerNode.replyCount
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(node))
                }

                // For a child comment the reply is attached to its parent root, while replyObjId
                // still names the child's author. Any other node clears the target, and no dialog
                // is shown.
                R.id.tv_reply -> {
                    var target: BaseNode? = node
                    val userName: String?
                    when (node) {
                        is RootNode -> {
                            replyObjId = node.comment.user_id
                            userName = node.comment.user_name
                        }

                        is ChildNode -> {
                            replyObjId = node.comment.user_id
                            userName = node.comment.user_name
                            target = mAdapter.getItem(mAdapter.findParentNode(node))
                        }

                        else -> {
                            target = null
                            replyObjId = null
                            userName = ""
                        }
                    }
                    commentObj = target
                    // Before voting, the generic placeholder replaces the "@ name" hint.
                    val hint = if (answered) {
                        "@ $userName"
                    } else {
                        getString(R.string.quickpoll_leave_comment_placeholder_before_vote)
                    }
                    if (replyObjId != null) {
                        commentSection.setHint(hint)
                        commentSection.show()
                    }
                }

                // Toggles the like state: an existing like is cancelled, otherwise a like is
                // added. Own comments and finished polls are ignored for both root and child rows.
                R.id.tv_likes -> {
                    if (node is RootNode) {
                        if (!isFinish && !node.comment.is_my_comment) {
                            if (node.comment.is_my_like) {
                                cancelLike(qid, node.comment.id, node)
                            } else {
                                likeComment(qid, node.comment.id, node)
                            }
                        }
                    } else if (node is ChildNode && !isFinish) {
                        if (!node.comment.is_my_comment) {
                            if (node.comment.is_my_like) {
                                cancelLike(qid, node.comment.id, node)
                            } else {
                                likeComment(qid, node.comment.id, node)
                            }
                        }
                    }
                }

                R.id.iv_action -> {
                    showPopup(view, node)
                }
            }
        }

        // Keeps the scroll position across the keyboard opening and closing, since showing the
        // keyboard can move the scroll view.
        SoftKeyBoardListener.setListener(
            this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    LOG.I("123", "keyboard show $height  ${mBinding.nestedScrollView.scrollY}")
                    mCurScrollY = mBinding.nestedScrollView.scrollY
                }

                override fun keyBoardHide(height: Int) {
                    LOG.I("123", "keyboard hide $height")
                    mBinding.nestedScrollView.scrollTo(0, mCurScrollY)
                }
            })
    }

    /**
     * Loads top-level comments. Collection restarts each time the lifecycle reaches CREATED again
     * and stops when it falls below.
     */
    private fun getQuickpollBestComment(
        qid: String,
        page: Int,
        page_size: Int,
        end_time: String,
        parent_id: String,
        sort_field: String,
        node: RootNode?,
        footerNode: RootFooterNode?
    ) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadQuickpollBestComment(qid, page, page_size, end_time, parent_id, sort_field)
            }
        }
    }

    /**
     * Loads one page of comments, or of replies when parent_id is set. The page number, the root
     * and the footer go to the collector so it can place the results under the right nodes.
     */
    fun getQuickpollComment(
        qid: String,
        page: Int,
        page_size: Int,
        end_time: String,
        parent_id: String,
        sort_field: String,
        node: RootNode?,
        footerNode: RootFooterNode?
    ) {
        val flow = viewmodel.getQuickpollComment(
            qid,
            page,
            page_size,
            end_time,
            locale,
            parent_id,
            sort_field
        )
        lifecycleScope.launch {
            flow.repeatCollectQuickpollComments(this@VoteResultActivity, this@VoteResultActivity, parent_id, node, page, footerNode, qid)
        }
    }

    /**
     * Results are forwarded to the Facebook callback manager first so share results reach it.
     * Request 100 comes from the report screen started by showPopup and removes the reported
     * comment locally; an unknown commentId gives position -1 and returns without a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val commentId: String = data?.getStringExtra("commentId") ?: ""
            val node = mAdapter.findNoteByCommentId(commentId)
            val position: Int = mAdapter.getItemPosition(node)
            if (position == -1) {
                return
            }
            when (node) {
                is RootNode -> {
                    // Removes the root and everything after it up to and including the next
                    // footer. With a root at 4, children at 5 and 6 and the footer at 7, four rows
                    // go; with no footer, the range runs to the list end.
                    val listCount = mAdapter.data.size
                    val list = mutableListOf<BaseNode>()
                    for (i in position until listCount) {
                        val item: BaseNode = mAdapter.getItem(i)
                        list.add(item)
                        if (item is RootFooterNode) {
                            break //再往下找到这个root节点的footer，就不再找了，防止出现多个root
                        }
                    }
                    mAdapter.data.removeAll(list.toSet())
                    mAdapter.notifyItemRangeRemoved(position, list.size)
                }

                is ChildNode -> {
                    // A reported child row is removed by itself; its root and footer stay.
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
            showToast(R.string.toast_popup_quickpoll_comment_report_done)
        }
    }

    /**
     * Page size for top-level comment requests; mPage is reset to 1 on each sort change.
     */
    internal val mPageSize = 10
    var mPage = 1

    /**
     * Each of the three calls below takes a flow from the view model and observes it in
     * lifecycleScope; the node is passed so the observer can update that row.
     */
    private fun deleteComment(qid: String, commentId: String, node: BaseNode) {
        val flow = viewmodel.deleteComment(qid, commentId)
        lifecycleScope.launch { observeDeleteComment(this@VoteResultActivity, flow, node) }
    }

    private fun cancelLike(qid: String, commentId: String, node: BaseNode) {
        val flow = viewmodel.cancelLike(qid, commentId)
        lifecycleScope.launch { observeCancelLike(this@VoteResultActivity, flow, node) }
    }

    private fun likeComment(qid: String, commentId: String, node: BaseNode) {
        val flow = viewmodel.likeComment(qid, commentId)
        lifecycleScope.launch { flow.observeLikeComment(this@VoteResultActivity, this@VoteResultActivity, node) }
    }

    /*********** 코멘트 작성 **********/
    private fun postComment(qid: String, content: String, node: BaseNode?, userId: String?) {
        // Only a RootNode supplies a parent id; a null node posts top-level with an empty parent
        // id.
        val parentId = if (node is RootNode) node.comment.id else ""
        val flow = viewmodel.postComment(qid, content, parentId, userId)
        lifecycleScope.launch { flow.observePostComment(this@VoteResultActivity, this@VoteResultActivity, node) }
    }

    /**
     * Checks whether the user may comment; the collector runs in lifecycleScope with this activity
     * as receiver.
     */
    private fun getUserCommentEnable() {
        val flow = viewmodel.getUserCommentEnable()
        lifecycleScope.launch { flow.repeatCollectUserCommentEnable(this@VoteResultActivity, this@VoteResultActivity) }
    }

    /**
     * 팝업 메뉴 보여주기
     * @param v 펼칠 뷰
     * @param node 선택한 코멘트 노드
     */
    private fun showPopup(v: View, node: BaseNode) {
        // The popup and its button are created once and reused. Only the button's text, icon and
        // click handler change per node.
        if (popupWindow == null) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.popup_delete_survey, null, false)
            button = contentView.findViewById(R.id.button)
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            popupWindow?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    android.R.drawable.picture_frame
                )
            )
        }
        // Any node other than a root or child comment counts as not the user's own, so it gets the
        // report action.
        val isMyComment = when (node) {
            is RootNode -> {
                node.comment.is_my_comment
            }

            is ChildNode -> {
                node.comment.is_my_comment
            }

            else -> false
        }
        // Own comments get a delete action with a confirmation; others get a report action. The
        // drawable needs explicit bounds because setCompoundDrawables does not size it.
        button?.let {
            if (isMyComment) {
                it.text = getString(R.string.label_delete)
                val btnAuthor = resources.getDrawable(R.drawable.ic_delete_color)
                btnAuthor.setBounds(
                    0,
                    0,
                    btnAuthor.minimumWidth,
                    btnAuthor.minimumHeight
                )
                it.setCompoundDrawables(null, null, btnAuthor, null)
            } else {
                it.text = getString(R.string.quickpoll_comment_report)
                val btn = resources.getDrawable(R.drawable.ic_attention)
                btn.setBounds(
                    0,
                    0,
                    btn.minimumWidth,
                    btn.minimumHeight
                )
                it.setCompoundDrawables(null, null, btn, null)
            }
            // The handler is replaced on every show, so it captures the node that was tapped this
            // time. Reporting starts the report screen with request code 100, which
            // onActivityResult matches.
            it.setOnClickListener {
                if (isMyComment) {
                    confirmDialog(node)
                } else {
                    val commentId = when (node) {
                        is RootNode -> node.comment.id
                        is ChildNode -> node.comment.id
                        else -> ""
                    }
                    val intent =
                        Intent(
                            this,
                            ReportCommentActivity::class.java
                        )
                    intent.putExtra("qid", qid)
                    intent.putExtra("commentId", commentId)

                    startActivityForResult(
                        intent,
                        100
                    )
                }

                popupWindow?.dismiss()
            }
        }
        popupWindow?.showAsDropDown(v)
    }

    /**
     * Only root and child comments are deleted when confirmed; any other node type does nothing.
     */
    private fun confirmDialog(node: BaseNode) {
        showDialog(
            getString(R.string.label_ask_delete_1) + "\n" + getString(R.string.label_ask_delete_2),
            R.string.label_delete,
            -1,
            R.string.label_cancel,
            false
        ) {
            when (node) {
                is RootNode -> {
                    deleteComment(qid, node.comment.id, node)
                }

                is ChildNode -> {
                    deleteComment(qid, node.comment.id, node)
                }
            }
        }
    }

    override val pageName: String
        get() = "quickpoll_vote"

    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }

    /**
     * Returns the current time in UTC as "yyyy-MM-dd HH:mm:ss". Locale.US keeps the digits and
     * separators fixed whatever the device locale.
     */
    private fun getTime(): String {
        val c: Calendar = Calendar.getInstance()
        c.setTime(Date())
        val date: Date = c.getTime()
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    // 사용자 이름의 첫 글자로 기본 프로필 이미지를 선택
    private fun getDefaultProfilePhoto(userName: String?): Int {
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
     * Builds the share popup once. XPopup's builder attaches it with keyboard avoidance and no
     * auto-dismiss, and this activity receives the item clicks.
     */
    private fun createSharePopupView(sns: List<SNS>): SharePopup? {
        if (sharePopupView == null) {
            sharePopupView = SharePopup(this, sns)
            XPopup.Builder(this).moveUpToKeyboard(true).autoDismiss(false).asCustom(sharePopupView)
            sharePopupView?.setOnItemClickListener(this)
        }
        return sharePopupView
    }

    override fun cancelShare() {
    }

    /**
     * In result mode the link gets "/result" appended only once, thanks to the endsWith check, and
     * the KakaoTalk button label switches to the result wording.
     */
    override fun onItemClick(position: Int) {
        val kakaoLink = if (actual == "result") {
            if (!link.endsWith("/result")) {
                link += "/result"
            }
            getString(R.string.label_share_kakao_quickpoll_result)
        } else {
            getString(R.string.label_share_kakao_quickpoll_vote)
        }
        when (position) {
            // The feed template uses the poll fields from the VoteEvent; its card and its single
            // button both open the link.
            0 -> {
                // 피드 템플릿 작성
                val defaultFeed = title
                val defaultFeedDescription = description
                val defaultFeedImageUrl = imageUrl
                val defaultFeedLink = link
                val defaultButtonTitle = kakaoLink

                val defaultFeedTemplate = FeedTemplate(
                    content = Content(
                        title = defaultFeed,
                        description = defaultFeedDescription,
                        imageUrl = defaultFeedImageUrl,
                        link = Link(
                            webUrl = defaultFeedLink,
                            mobileWebUrl = defaultFeedLink
                        )
                    ),
                    buttons = listOf(
                        Button(
                            defaultButtonTitle,
                            Link(
                                webUrl = defaultFeedLink,
                                mobileWebUrl = defaultFeedLink
                            )
                        )
                    )
                )

                // 카카오톡 실행 가능 여부 확인
                if (ShareClient.instance.isKakaoTalkSharingAvailable(this)) {
                    // 카카오톡으로 카카오톡 공유 가능
                    ShareClient.instance.shareDefault(this, defaultFeedTemplate) { sharingResult, error ->
                        if (error != null) {
                            Log.e("test", "Kakao Talk sharing failed.", error)
                        } else if (sharingResult != null) {
                            Log.d("test", "Succeeded in Kakao Talk sharing. " + sharingResult.intent)
                            startActivity(sharingResult.intent)
                            Log.w("test", "Warning Msg: " + sharingResult.warningMsg)
                            Log.w("test", "Argument Msg: " + sharingResult.argumentMsg)
                        }
                    }
                } else {

                    // 카카오톡 미설치: 웹 공유 사용
                    val sharerUrl =
                        WebSharerClient.instance.makeDefaultUrl(defaultFeedTemplate)
                    // CustomTabs으로 웹 브라우저 열기
                    try {
                        KakaoCustomTabsClient.openWithDefault(this, sharerUrl)
                    } catch (e: UnsupportedOperationException) {
                    }
                    // CustomTabs으로 웹 브라우저 열기
                    try {
                        KakaoCustomTabsClient.open(this, sharerUrl)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            // Shares the link through the Facebook share dialog only when it can show link
            // content; results come back through the callback manager.
            1 -> {
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val linkContent: ShareLinkContent?
                    linkContent = ShareLinkContent.Builder().setContentUrl(link.toUri()).build()
                    shareDialog.show(linkContent)
                }
            }

            // Copies the link as plain text with no label.
            2 -> {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, link)
                clipboard.setPrimaryClip(clip)
            }
        }
    }

    /**
     * The toolbar's menu button opens the share popup.
     */
    override fun onMenu() {
        val popupView = createSharePopupView(sns)
        popupView?.show()
    }

    /**
     * Registers a sticky profile handler on each resume under the same key, and loads the avatar.
     * A missing avatar becomes an empty load, so the error image is chosen from the user name.
     */
    override fun onResume() {
        super.onResume()
        ChannelScope.registerSticky(
            VoteResultActivity::class.java.simpleName,
            eventType = SyncProfileEvent::class.java
        ) {
            Glide.with(this)
                .load(it.avatar ?: "")
                .error(getDefaultProfilePhoto(it.user_name))
                .into(mBinding.ivAvatar)
        }
    }

    /**
     * Each read inflates a new binding from the layout.
     */
    override val binding get() = ActivityVoteResultBinding.inflate(layoutInflater)

    /**
     * Records the back event, opens the home route with primary_fragment "1" when no status was
     * given, and then finishes.
     */
    override fun onBack() {
        if (pageName.isNotEmpty()) {
            trackEvent("ic_back")
        }
        if (status.isEmpty()) {
            TheRouter.build("/home").withString("primary_fragment", "1").navigation(this)
        }
        finish()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * Handles toolbar-row and bar button clicks by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts a top-level comment: the reply target is cleared so onTextSend posts without
            // a parent.
            R.id.tv_comment -> {
                val hint = if (answered) {
                    getString(R.string.quickpoll_leave_comment_placeholder_after_vote)
                } else {
                    getString(R.string.quickpoll_leave_comment_placeholder_before_vote)
                }
                commentObj = null
                replyObjId = null
                commentSection.setHint(hint)
                commentSection.show()
            }

            // Switches to newest first, resets paging and the end time, highlights its tab and
            // reloads from the first page.
            R.id.tv_lastest -> {
                sortKey = "CREATED_AT"
                mBinding.tvLatest.setTextColor(resources.getColor(R.color.colorTextDark))
                mBinding.tvPopular.setTextColor(resources.getColor(R.color.colorSoftGrey))
                mPage = 1
                endTime = getTime()
                getQuickpollBestComment(
                    qid,
                    mPage,
                    mPageSize,
                    endTime,
                    "",
                    sortKey,
                    null,
                    null
                )
            }

            // Same reset as the newest tab, but with the LIKE_COUNT sort field.
            R.id.tv_popular -> {
                sortKey = "LIKE_COUNT"
                mPage = 1
                endTime = getTime()
                mBinding.tvLatest.setTextColor(resources.getColor(R.color.colorSoftGrey))
                mBinding.tvPopular.setTextColor(resources.getColor(R.color.colorTextDark))

                getQuickpollBestComment(
                    qid,
                    mPage,
                    mPageSize,
                    endTime,
                    "",
                    sortKey,
                    null,
                    null
                )
            }

            R.id.tv_back -> {
                trackEvent("quickpoll_back_to_vote_button")
                finish()
            }

            // Voting is delegated to the fragment added in initView.
            R.id.tv_vote -> {
                trackEvent("quickpoll_vote_button")
                fragment.postVote()
            }

            // Opens another instance of this route in result mode; the current screen stays in the
            // back stack.
            R.id.tv_result -> {
                trackEvent("quickpoll_result_button")
                TheRouter.build("/quickpoll/result")
                    .withString("qid", qid)
                    .withString("status", "result")
                    .withString(
                        "direction",
                        "result"
                    )
                    .navigation(this)
            }

            // Reopens this route in vote mode and finishes the current screen, so only the new one
            // remains.
            R.id.tv_result_to_vote -> {
                TheRouter.build("/quickpoll/result")
                    .withString("qid", qid)
                    .withString("status", "vote")
                    .withString(
                        "direction", "vote"
                    )
                    .navigation(this)
                finish()
            }

            else -> {}
        }
    }

    /**
     * Removes the handlers registered under this class's simple name in initEvent and onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChannelScope.unregister(VoteResultActivity::class.java.simpleName)
    }

    companion object {
        /** The intent extra of the quickpoll id; TheRouter's autowiring reads it into qid. */
        const val BUNDLE_QUICKPOLL_ID = "qid"
    }
}
