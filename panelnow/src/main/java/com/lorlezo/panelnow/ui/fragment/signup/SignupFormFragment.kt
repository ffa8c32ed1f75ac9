/*
 * Runs the signup form screen: a RecyclerView of form items inside a scroll view, a next button
 * and a bottom-sheet agreement dialog, all working against one activity-scoped SignupNavViewModel.
 * The next button or an adapter callback opens the agreement dialog. Its confirm action reads the
 * phone, carrier, birthday, gender and name from the adapter and asks the view model to verify and
 * send a code. agreeCodeState then either navigates to the code step or shows an error, and
 * agreeDialogState sets the next button's visibility and enabled state.
 */
package com.lorlezo.panelnow.ui.fragment.signup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.panelnow.databinding.FragmentSignupFormBinding
import com.lorlezo.panelnow.ui.adapter.SignupAdapter
import com.lorlezo.panelnow.ui.dialog.signup.AgreementBottomSheetDialog
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.ext.hideKeyboard
import com.lorlezo.shared.ext.launch
import com.lorlezo.shared.ext.observe
import com.lorlezo.shared.ext.removeObserver
import com.lorlezo.shared.ext.screenHeight
import com.lorlezo.shared.ext.showKeyboard
import com.lorlezo.shared.ext.toast
import com.lorlezo.shared.ext.toastCenter
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.SoftKeyBoardListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@TrackName(name = "Identification form")
class SignupFormFragment : Hilt_SignupFormFragment<FragmentSignupFormBinding>() {

    private val mToken by lazy {
        requireActivity().intent.getStringExtra("field") ?: ""
    }
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so its
     * state lasts beyond this fragment's view; deinit resets it and removes this fragment's
     * observers.
     */
    private val mViewModel: SignupNavViewModel by activityViewModels<SignupNavViewModel>()

    /**
     * Created on first access and kept for the life of this fragment instance, so a later initData
     * call still finds the items it set. The lambda lets form items open the agreement dialog.
     */
    internal val mAdapter by lazy {
        SignupAdapter(requireActivity(), mViewModel) {
            showAgreementDialog()
        }
    }
    /**
     * Built on the first showAgreementDialog call and reused afterwards, so its confirm lambda is
     * created only once.
     */
    private var mAgreementDialog: BottomSheetDialog? = null
    // true until the agreement dialog has been confirmed once
    private var mIsAgreementDialogFirstShow = true
    private var mSoftKeyBoardListener: SoftKeyBoardListener? = null

    override fun initView() {
        // Stays hidden until agreeDialogState reports 1 or 2.
        mBinding.nextBtn.isInvisible = true

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // A vertical offset above 50 turns the toolbar divider on, and 50 or less turns it off.
        mBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LOG.I("123", "scrollY:$scrollY, oldScrollY:$oldScrollY")
            mViewModel.setToolbarDividerState(scrollY>50)
        }

        // Handle kept so deinit can clear the listener.
        mSoftKeyBoardListener=SoftKeyBoardListener.setListener(requireActivity(),object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                // getLocationOnScreen writes x and y into the array; with no focused field it
                // stays zeros, so bottom equals the full screen height.
                val location = IntArray(2)
                mAdapter.mFocusView?.getLocationOnScreen(location)
                val y = location[1]
                val bottom = requireContext().screenHeight() - y
                // Example: screen 2400, field y 1900 gives bottom 500; with a keyboard of 800 and
                // a button of 150, 500 < 950, so the scroll view jumps to the absolute offset 950.
                // The scroll is posted, so it runs after this callback returns.
                if (bottom < mBinding.nextBtn.height + height) {
                    mBinding.scrollView.post {
                        mBinding.scrollView.scrollTo(0,height+mBinding.nextBtn.height)
                    }
                }
                LOG.I("123","keyBoardShow height:$height  y=${location[1]}  bottom:${bottom}   nextHeight=${mBinding.nextBtn.height}")
            }

            override fun keyBoardHide(height: Int) {
            }

        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initClickListener() {
        // Only ACTION_UP hides the keyboard and reports a click. Other actions return false, so
        // down and move events still reach the list's own handling.
        mBinding.recyclerView.setOnTouchListener { v, event ->
            return@setOnTouchListener if (event.action == MotionEvent.ACTION_UP){
                mAdapter.hideKeyboard()
                v.performClick()
            }else{
                false
            }
        }

        // Same handling for touches on the scroll view outside the list.
        mBinding.scrollView.setOnTouchListener { v, event ->
            return@setOnTouchListener if (event.action == MotionEvent.ACTION_UP){
                mAdapter.hideKeyboard()
                v.performClick()
            }else{
                false
            }
        }


        mBinding.root.setOnClickListener {
           LOG.I("123","form Fragment click root hideKeyboard")
            mAdapter.hideKeyboard()
        }

        // Focus is cleared before the dialog opens. The first-show flag only changes in the
        // dialog's confirm callback, so the tracking event sent here depends on whether a
        // confirmation has happened yet.
        mBinding.nextBtn.setOnClickListener {
            mAdapter.mFocusView?.hideKeyboard()
            mAdapter.mFocusView?.clearFocus()
            if (mIsAgreementDialogFirstShow) {
                // Any() as receiver selects the top-level trackEvent instead of BaseFragment's
                Any().trackEvent("Identification form - Real name_btn_next")
            } else {
                trackEvent("btn_next_verification")
            }
            showAgreementDialog()
        }
    }

    /**
     * Removes the keyboard listener and both observers and resets the shared code state when the
     * screen is torn down.
     */
    override fun deinit() {
        mSoftKeyBoardListener?.clearListener()
        mViewModel.agreeCodeStateReset()
        mAdapter.mNeedFocusTopView = false
        this.removeObserver(mViewModel.agreeCodeState)
        this.removeObserver(mViewModel.agreeDialogState)
    }

    override fun initData() {
        super.initData()
        // An empty adapter means a first build, which is seeded with a single mobile item.
        // Otherwise the existing form gets its focus and keyboard back.
        if (mAdapter.itemCount == 0) {
            val mobileItem = SignupAdapter.MobileItem()

            Any().trackEvent("Identification form_PV")
             mAdapter.setData(listOf(mobileItem))
        } else {
            // The two 100 ms steps run in order: first the mobile field takes focus, then the
            // keyboard opens on the view the adapter reports as focused.
            launch {
                delay(100)
                withContext(Dispatchers.Main){
                    // 焦点
                    mAdapter.focusMobile()
                }
                delay(100)
                withContext(Dispatchers.Main){
                    // 键盘
                    mAdapter.mFocusView?.showKeyboard()
                }
            }
        }
    }


    private fun showAgreementDialog() {
        if (mAgreementDialog == null) {
            mAgreementDialog = AgreementBottomSheetDialog(requireActivity(), mViewModel) {
                Any().trackEvent("Identification form - Agreement pop up_btn_next")
                // The first confirmation only clears the flag. Every later confirmation also logs
                // a retry event.
                if (mIsAgreementDialogFirstShow) {
                    mIsAgreementDialogFirstShow = false
                } else {
                    trackEvent("btn_retry_verification")
                }
                val (birthDay, gender) = mAdapter.getBirthDayAndGender()
                mViewModel.verifyAndSendCode(
                    mAdapter.getPhone(),
                    mAdapter.getCarrier(),
                    birthDay,
                    gender,
                    mAdapter.getName()
                )
            }
        }
        mAgreementDialog?.show()
        // The open dialog is recorded on the view model as the current focus object.
        mViewModel.mCurFocusObj = mAgreementDialog
    }

    override fun initObserver() {

        observe(mViewModel.titleState) {
            mBinding.titleTv.text = it
        }

        observe(mViewModel.agreeCodeState) { event ->

            if ("NME0000" == event?.value) {
                LOG.I("123", "signupFormFragment code success actionSignupForm2Code")
                findNavController().navigate(SignupFormDirections.actionToCodeStep())
            } else {

                val fieldId = mViewModel.mAgreeCodeMap[event!!.value]
                val error = mViewModel.mErrorMsgIdMap[event.value]
                trackEvent("toast_error_display", mapOf("error_msg_id" to (error ?: "")))

                if (!fieldId.isNullOrEmpty()) {
                    mBinding.root.toastCenter(fieldId!!)
                } else {
                    LOG.E("123", "signupFormFragment code error ${event.value}")
                    event.value.toast()
                }
            }
        }

        observe(mViewModel.agreeDialogState) {
            LOG.I("123", "onAgreeDialogState $it")
            // Values other than 0, 1 and 2 leave the button unchanged. 0 hides the button but
            // keeps its layout space.
            when (it) {
                0 -> mBinding.nextBtn.isInvisible = true
                1 -> {
                    mBinding.nextBtn.isVisible = true
                    mBinding.nextBtn.isEnabled = false
                }
                2 -> {
                    mBinding.nextBtn.isVisible = true
                    mBinding.nextBtn.isEnabled = true
                }
            }
        }
    }
}
