package com.lorlezo.shared.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityReactivateBinding
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.ReactivateViewModel
import com.therouter.TheRouter
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReactivateActivity : BaseActivity<ActivityReactivateBinding>(), View.OnClickListener {
    private val viewmodel by viewModels<ReactivateViewModel>()

    @Autowired
    @JvmField
    var token: String = ""

    override fun initEvent() {
        mBinding.btnReactivate.setOnClickListener(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.date.setOnClickListener(this)
    }

    override fun initView() {
        // Logs only whether a token arrived, never its value.
        LOG.I("123", "token set=${token.isNotEmpty()}")

        applyBotPadding(R.id.btn_reactivate)
        setStateBarColor(R.color.colorWhite.getColor())

        mBinding.tvBirthYear.hint = "YYYY"
        mBinding.tvBirthMonth.hint = "MM"
        mBinding.tvBirthDay.hint = "DD"

        mBinding.tvDot1.text = "."
        mBinding.tvDot2.text = "."
    }


    private fun reactivate(token: String, birthday: String) {
        val flow = viewmodel.reactivate(token, birthday)
        lifecycleScope.launch {
            // The flow is obtained once, before launch. With CREATED, collection keeps running
            // while the activity is stopped and ends only when it is destroyed. Every button press
            // starts another collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            when (it.exception.code) {
                                // These codes close the screen. Any code not listed only hides the
                                // loading indicator.
                                401000, 401011 -> {
                                    finish()
                                }

                                403015 -> {
                                    showDialog(R.string.error_field_dormant_activation_failed, R.string.label_close) {}
                                }

                                403022 -> forceUpdate()
                                else -> {}
                            }
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            when (it.meta.code) {
                                // 201000 and 201003 store the returned authorization token before
                                // moving on. A null data stores null. 201002 and 201004 forward
                                // the original token instead.
                                201000 -> activeAction {
                                    Preference.put(
                                        "x-authorization",
                                        it.data?.authorization_token
                                    )
                                    ServiceManager.accountService.notifyLoginSuccess(false)
                                }

                                201002 -> {
                                    activeAction {
                                        TheRouter.build("/post-required-data")
                                            .withString("accessToken", token).navigation()
                                    }
                                }

                                201003 -> {
                                    activeAction {
                                        Preference.put(
                                            "x-authorization",
                                            it.data?.authorization_token
                                        )
                                        TheRouter.build("/init-setting")
                                            .navigation(this@ReactivateActivity)
                                    }
                                }

                                201004 -> {
                                    activeAction {
                                        TheRouter.build("/post-required-data")
                                            .withString("accessToken", token).navigation()
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_reactivate -> {
                trackEvent("btn_dormant_activation")
                val year = mBinding.tvBirthYear.text
                val month = mBinding.tvBirthMonth.text
                val day = mBinding.tvBirthDay.text
                // Builds the birthday as "YYYY-MM-DD" straight from the three text views. After a
                // pick the month and day are zero-padded, e.g. "1990-03-07". Without a pick the
                // views hold only hints, so the string is "--".
                reactivate(token, "${year}-${month}-${day}")
            }

            R.id.date -> {
                // Picker starts at January 1st, 30 years ago
                val endDate = Calendar.getInstance()
                // Month index 0 is January; the time of day stays the current one.
                endDate.set(endDate[Calendar.YEAR] - 30, 0, 1)
                TimePickerBuilder(this, { date, _ ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    mBinding.tvBirthYear.text = "${calendar[Calendar.YEAR]}"
                    // Calendar.MONTH is zero-based, so 1 is added; e.g. index 2 becomes "03".
                    mBinding.tvBirthMonth.text = formatNum(calendar[Calendar.MONTH] + 1)
                    mBinding.tvBirthDay.text = formatNum(calendar[Calendar.DAY_OF_MONTH])
                    mBinding.btnReactivate.isEnabled = true
                }).setCancelText(getString(R.string.label_cancel)).setSubmitText(getString(R.string.label_confirm))
                    .setLabel(
                        getString(R.string.label_year),
                        getString(R.string.label_month),
                        getString(R.string.label_day),
                        null,
                        null,
                        null
                    ).setDate(endDate).build().show()
            }
        }
    }

    private fun activeAction(action: () -> Unit) {
        // The dialog is not cancelable, so the follow-up action runs only when the user presses
        // OK.
        showDialog(R.string.dormant_activation_complete, R.string.label_ok, cancelable = false) {
            trackEvent("Sign in for dormant account - Complete_ok", true)
            action()
        }
    }

    private fun formatNum(num: Int): String {
        // Pads to at least two digits, e.g. 7 -> "07", 12 -> "12".
        return DecimalFormat("00").format(num)
    }

    override val pageName: String get() = "Sign in for dormant account"

    override val binding: ActivityReactivateBinding get() {
        return ActivityReactivateBinding.inflate(layoutInflater)
    }
}
