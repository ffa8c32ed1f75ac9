/*
 * Shows the post-signup screen; tapping next fetches the survey list from SurveyListViewModel. If
 * at least one profile survey exists, its entry link opens. If there are none, or the request
 * fails, the screen goes home. Closing from the toolbar notifies the account service that login
 * succeeded. answerProfileSurvey and toHome are empty hooks for subclasses to supply.
 */
package com.lorlezo.shared.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivitySignupCompleteBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.viewmodel.SurveyListViewModel
import kotlinx.coroutines.launch

open class SignupCompleteActivity : BaseActivity<ActivitySignupCompleteBinding>() {

    private val viewmodel: SurveyListViewModel by viewModels()
    override val pageName: String get() = "Sign up complete"
    override val binding: ActivitySignupCompleteBinding get() {
        return ActivitySignupCompleteBinding.inflate(layoutInflater)
    }
    override fun initView() {
        applyTopPadding()
        // Bottom padding is applied relative to the next button.
        applyBotPadding(R.id.tv_next)
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.tvNext.setOnClickListener {
            trackEvent("btn_signup_complete_profiling")
            getSurveyList()
        }
    }
    private fun getSurveyList(){
        val surveyList = viewmodel.surveyList
        // repeatOnLifecycle with CREATED keeps collecting until the activity is destroyed, and
        // restarts collection if it is created again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                surveyList.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {
                            // On error the API error is handled, and the user is still sent home
                            // instead of being left on this screen.
                            handleApiError(result.exception)
                            toHome()
                        }
                        is ResponseResult.Success -> {
                            // A success with null data does nothing, so the user stays on this
                            // screen.
                            result.data?.let {
                                if(it.profiles.isNotEmpty()){
                                    // Only the first profile survey is opened; any others in the
                                    // list are ignored.
                                    answerProfileSurvey(it.profiles[0].entry_link)
                                }else{
                                    toHome()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBack() {
        trackEvent("ic_close")
        ServiceManager.accountService.notifyLoginSuccess(false)
    }

    open fun answerProfileSurvey(entry_link: String){}
    open fun toHome(){}


}
