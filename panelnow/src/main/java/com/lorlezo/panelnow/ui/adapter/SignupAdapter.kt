/*
 * Builds a step-by-step signup form in a list adapter. Each finished step inserts the next form
 * item at the top of the list, in this order: mobile number, carrier, birthday with a gender
 * digit, then real name. Each item's binder writes typed input back into its item object,
 * reformats or filters it, and switches delete icons, error text and field backgrounds; it also
 * reports the focused item and the title text to SignupNavViewModel. Steps advance through
 * next(idx), and checkInput pushes the overall validity to the view model. The getters then read
 * the final values.
 */
package com.lorlezo.panelnow.ui.adapter

import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ItemSignupFormBirthdayBinding
import com.lorlezo.panelnow.databinding.ItemSignupFormCarrierBinding
import com.lorlezo.panelnow.databinding.ItemSignupFormMobileBinding
import com.lorlezo.panelnow.databinding.ItemSignupFormNameBinding
import com.lorlezo.panelnow.ui.dialog.signup.CarrierBottomSheetDialog
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.base.BaseListAdapter
import com.lorlezo.shared.ext.BindingViewHolder
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.ext.getString
import com.lorlezo.shared.ext.gone
import com.lorlezo.shared.ext.hideKeyboard
import com.lorlezo.shared.ext.launch
import com.lorlezo.shared.ext.setVisible
import com.lorlezo.shared.ext.showKeyboard
import com.lorlezo.shared.ext.visible
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.LOG
import io.reactivex.Observable
import java.time.LocalDate
import java.time.Period
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * mList holds the items newest-first, so a full form is [NameItem, BirthdayItem, CarrierItem,
 * MobileItem] and position 0 is always the step just added. onNextClick is invoked only from the
 * name field's Next action, and only after all four items pass checkInput.
 */
class SignupAdapter(
    private val mContext: Context,
    private val mViewModel: SignupNavViewModel,
    private val onNextClick: () -> Unit,
) : BaseListAdapter<SignupAdapter.BaseSignupItem, ViewBinding>() {
    /**
     * Set right after the carrier dialog is shown and cleared in its dismiss listener. While it is
     * set, the focus and click listeners do not open a second dialog.
     */
    private var mCarrierShowDialog = false

    /**
     * One Disposable is shared by the keyboard-show timers of the mobile, name and birthday
     * binders. Each bind at position 0 disposes the previous timer, so only the latest pending
     * keyboard request runs.
     */
    private var mDispose: Disposable? = null

    /**
     * These hold the views from the most recent bind of each item type. They are used to move
     * focus between steps; a field that was never bound stays null and calls on it are skipped.
     */
    private var mCarrierView: View? = null

    private var mNameView: View? = null

    private var mBirthdayView: View? = null
    private var mGenderView: View? = null

    /**
     * Set by every focus listener to the view that gained focus, so that hideKeyboard can act on
     * whichever field is active.
     */
    var mFocusView: View? = null
    private var mMobileView: View? = null

    /**
     * When false, initName and initMobile skip requesting focus and showing the keyboard for the
     * top item. initBirthday and initCarrier do not read this flag and still focus at position 0.
     */
    var mNeedFocusTopView = true

    @TrackName(name = "Identification form - Mobile number")
    class MobileItem(
        var mobile: String = ""
    ) : BaseSignupItem(TYPE_MOBILE)


    @TrackName(name = "Identification form - Carrier")
    class CarrierItem(
        var carrier: String = ""
    ) : BaseSignupItem(TYPE_CARRIER)

    @TrackName(name = "Identification form - Real name")
    class NameItem(
        var name: String = ""
    ) : BaseSignupItem(TYPE_NAME)

    @TrackName(name = "Identification form - Birthday & Gender")
    class BirthdayItem(
        var birthday: String = "",
        var gender: String = "",
    ) : BaseSignupItem(TYPE_BIRTHDAY)

    /**
     * Reports false without touching the button state until all four steps exist. Once they do,
     * every item is checked and the view model receives 2 if all pass or 1 otherwise. Example: a
     * mobile of "123-4567-8901" passes, but an empty carrier makes the result 1.
     */
    private fun checkInput(): Boolean {
        if ((mList?.size ?: 0) < 4) {
            return false
        }
        var result = true
        mList?.forEach {
            when (it) {
                is MobileItem -> {
                    // Dashes added by the mobile formatter are stripped before counting, so
                    // "123-4567-8901" becomes 11 digits and passes, while "123-4567" fails.
                    val phone = it.mobile.replace("-", "")
                    if (phone.length != 11 || phone.any { c -> !c.isDigit() }) {
                        result = false
                    }
                }

                is CarrierItem -> {
                    if (it.carrier.isEmpty()) {
                        result = false
                    }
                }

                is BirthdayItem -> {
                    if (!checkBirthday(it.birthday) || it.gender.isEmpty()) {
                        result = false
                    }
                }

                is NameItem -> {
                    if (it.name.isEmpty()) {
                        result = false
                    }
                }

                else -> {

                }
            }
        }
        mViewModel.setAgreeDialogBtnState(if (result) 2 else 1)
        return result
    }

    /**
     * Clearing focus after hiding the keyboard fires the field's focus-loss listener, which hides
     * its delete icon and clears the title.
     */
    fun hideKeyboard() {
        LOG.I(tag = "123", "hideKeyboard mFocusView: $mFocusView")
        mFocusView?.hideKeyboard()

        mFocusView?.clearFocus()
    }


    /**
     * Has no effect until a mobile item has been bound, because mMobileView is still null.
     */
    fun focusMobile() {
        mMobileView?.requestFocus()
    }

    /**
     * Advances only when idx equals the current item count, so each caller passes the count its
     * own step produces. Example: the mobile watcher calls next(1). That adds the carrier item
     * when only the mobile item exists, but does nothing once three items exist, so re-editing an
     * older field never inserts a duplicate step.
     */
    fun next(idx: Int) {
        if (idx == mList!!.size) {
            next()
        }
    }

    @SuppressLint("CheckResult")
    fun next() {
        if (mList == null) {
            mList = ArrayList()
        }
        // Each branch inserts at index 0 and calls notifyItemChanged(1). Rebinding the previous
        // top item, now at position 1, shows its title and stops it from auto-focusing. At four
        // items no branch matches and the call does nothing.
        when (mList!!.size) {
            0 -> {
                mList?.add(MobileItem())
                notifyItemInserted(0)
                mViewModel.setTitleState(getString(R.string.panelnow_signup_mobile_title))
            }

            1 -> {
                mList?.add(0, CarrierItem())
                notifyItemInserted(0)
                notifyItemChanged(1)
                mViewModel.setTitleState(getString(R.string.panelnow_signup_carrier_title))
            }

            2 -> {
                mList?.add(0, BirthdayItem())
                notifyItemInserted(0)
                notifyItemChanged(1)
                mViewModel.setTitleState(getString(R.string.panelnow_signup_birthday_title))
            }

            // Adding the last step also resets the button state to 1. checkInput only starts
            // reporting once the name item exists.
            3 -> {
                mList?.add(0, NameItem())
                notifyItemInserted(0)
                notifyItemChanged(1)
                mViewModel.setTitleState(getString(R.string.panelnow_signup_name_title))
                mViewModel.setAgreeDialogBtnState(1)
            }

        }
    }

    /**
     * These values serve as both each item's type field and the RecyclerView view type, which
     * keeps onCreateViewHolder and init in step.
     */
    companion object {
        const val TYPE_MOBILE = 1
        const val TYPE_CARRIER = 2
        const val TYPE_BIRTHDAY = 3
        const val TYPE_NAME = 4

    }

    /**
     * The casts rely on onCreateViewHolder having inflated the binding class that matches the
     * item's type.
     */
    override fun init(bind: ViewBinding, bean: BaseSignupItem, pos: Int) {
        if (bean is MobileItem) {
            initMobile(bind as ItemSignupFormMobileBinding, bean, pos)
        } else if (bean is CarrierItem) {
            initCarrier(bind as ItemSignupFormCarrierBinding, bean, pos)
        } else if (bean is BirthdayItem) {
            initBirthday(bind as ItemSignupFormBirthdayBinding, bean, pos)
        } else if (bean is NameItem) {
            initName(bind as ItemSignupFormNameBinding, bean, pos)
        }
    }

    open class BaseSignupItem(val type: Int) {
        var isError = false
    }

    /**
     * Unlike the other binders, this one does not change the title visibility on bind; the title
     * is shown again only when focus leaves the field or the Next action is used.
     */
    private fun initName(bind: ItemSignupFormNameBinding, bean: NameItem, pos: Int) {
        bind.itemFormInputLayout.setEndIconOnClickListener {
            bean.trackEvent("ic_delete")
            bind.itemFormEt.setText("")
        }
        val et = bind.itemFormEt
        mNameView = et

        et.setText(bean.name)
        // On focus it records the item, sets the name title and shows the clear icon when there is
        // text. On focus loss it hides the icon, shows the field title and clears the title text.
        et.setOnFocusChangeListener { view, b ->
            if (b) {
                mFocusView = view
                mViewModel.mCurFocusObj = bean
                mViewModel.setTitleState(getString(R.string.panelnow_signup_name_title))
                if (!et.text.isNullOrEmpty()) {
                    bind.itemFormInputLayout.setEndIconVisible(true)
                }
            } else {
                bind.itemFormInputLayout.setEndIconVisible(false)
                bind.itemFormTitle.visible()
                mViewModel.setTitleState("")
            }
        }
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Removes every character that is not a Unicode letter, so "a1 b" is stored as
                // "ab". Writing the result back re-enters this watcher, but on that pass the text
                // already matches and no further replace happens.
                val newText = s.toString().replace(Regex("[^\\p{L}]"), "")
                if (newText != s.toString()) {
                    s?.replace(0, s.length, newText)
                }
                bean.name = newText
                // The tracking event fires only when the name is exactly one letter long, which
                // marks the first character typed.
                if (newText.length == 1) {
                    bean.trackEvent("form", mapOf("name" to newText))
                }
                checkInput()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Next always consumes the action and hides the keyboard. onNextClick runs only if the
        // whole form is valid, 500 ms later on the Main dispatcher.
        et.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // 收起鍵盤或開始驗證
                view.clearFocus()
                bind.itemFormTitle.visible()

                bean.trackEvent("btn_next")

                et.hideKeyboard()

                if (checkInput()) {
                    launch {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            onNextClick()
                        }
                    }
                }

                true
            } else false
        }


        // The field gets focus at once, and the keyboard is shown 100 ms later on the main thread
        // through the shared mDispose timer.
        if (pos == 0 && mNeedFocusTopView) {
            bind.itemFormEt.requestFocus()
            mDispose?.dispose()
            mDispose = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    LOG.I("123", "initName showKeyboard")
                    et.showKeyboard()
                }
        }
    }

    /**
     * The birthday field takes six digits as two-digit year, month and day; for example "990131"
     * is year 99, month 1, day 31. It sits in one outlined layout with a single gender digit field
     * and a shared delete icon. Both fields decide together the background (red on error, blue
     * while focused, plain otherwise) and whether the delete icon shows.
     */
    private fun initBirthday(bind: ItemSignupFormBirthdayBinding, bean: BirthdayItem, pos: Int) {
        // The field title is hidden only while this item is the newest step at position 0.
        bind.itemFormTitle.setVisible(pos > 0)

        // A stored birthday that is already invalid, for example after scrolling back, is shown in
        // its error state as soon as it is bound. An empty birthday is not flagged.
        if(bean.birthday.isNotEmpty()){
            LOG.I("123", "birthday=${bean.birthday} : check${checkBirthday(bean.birthday, bind.itemFormError)}")
            if(!checkBirthday(bean.birthday, bind.itemFormError)){
                bind.itemFormError.visible()
                bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
            }
        }


        val et = bind.itemBirthdayEt
        mBirthdayView = et

        et.setText(bean.birthday)
        // The focus-loss branch keeps the outline red or blue while the focus merely moves to the
        // gender field. It only resets to the plain background and hides the delete icon when
        // neither field has focus.
        et.setOnFocusChangeListener { view, b ->
            if (b) {
                mFocusView = view
                mViewModel.mCurFocusObj = bean
                mViewModel.setTitleState(getString(R.string.panelnow_signup_birthday_title))
                if (bind.itemFormError.visibility == View.VISIBLE) {
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
                } else {
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_blue)
                }

                if (et.text.isEmpty() && bind.itemGenderEt.text.isEmpty()) {
                    bind.itemDeleteCb.gone()
                } else {
                    bind.itemDeleteCb.visible()
                }
            } else {
                // This checks the stored value and then the text field, and either one being
                // invalid shows the error. An empty field counts as invalid here, unlike in the
                // bind-time check.
                if (!checkBirthday(bean.birthday, bind.itemFormError)) {
                    bind.itemFormError.visible()
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
                }
                if (!bind.itemGenderEt.hasFocus()) {
                    if (bind.itemFormError.visibility == View.GONE) {
                        bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk)
                    }
                    bind.itemDeleteCb.gone()
                }
                mViewModel.setTitleState("")
                if (!checkBirthday(bind.itemBirthdayEt.text.toString(), bind.itemFormError)) {
                    bind.itemFormError.visible()
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
                }
            }
        }
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // At most the first six characters are stored in the item, so the stored birthday
                // is never longer than what checkBirthday accepts.
                val newText = editable?.toString()?.take(6)?.orEmpty() ?: ""
                bean.birthday = newText
                if(newText.length == 1) trackEvent("Identification form - Birthday_form", mapOf("birth_date" to newText))
                checkInput()
                // Clearing the birthday clears the error and turns the outline blue. The delete
                // icon stays only if the gender field still has text.
                if (newText.isEmpty()) {
                    bind.itemFormError.gone()
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_blue)
                    if(bind.itemGenderEt.text.isEmpty()){
                        bind.itemDeleteCb.gone()
                    }

                } else {
                    bind.itemDeleteCb.visible()
                    // Pad a partial input to a complete date
                    val fullBirthday = when (newText.length) {
                        6 -> newText // 六位完整
                        // With five digits, a final 0 gets a 1 appended and any other digit gets a
                        // 0, so "99010" becomes "990101" and "99013" becomes "990130". The padded
                        // value is only logged unless all six digits are present.
                        5 -> if (newText[4] == '0') "${newText}1" else "${newText}0"
                        4 -> "${newText}01"
                        // With three digits, a month tens digit of 0 gets "101" and any other gets
                        // "001", so "990" becomes "990101" and "991" becomes "991001".
                        3 -> if (newText[2] == '0') "${newText}101" else "${newText}001"
                        2 -> "${newText}0101"
                        // With one digit, a leading 0 gets "10101" and any other gets "00101", so
                        // "9" becomes "900101".
                        1 -> {
                            if (newText[0] == '0') "${newText}10101" else "${newText}00101"
                        }

                        else -> ""
                    }
                    LOG.I("123", "birthday: $fullBirthday")
                    // Completing six digits clears the error state. If no gender digit is there
                    // yet, focus jumps to the gender field; otherwise the keyboard closes and
                    // next(3) adds the name step, but only when the date passes checkBirthday.
                    if (newText.length == 6) {
                        bind.itemFormError.gone()
                        bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_blue)
                        if (bind.itemGenderEt.text.isEmpty()) {
                            bind.itemGenderEt.requestFocus()
                            trackEvent("Identification form - Birthday_auto", mapOf("birth_date" to fullBirthday))

                        } else {
                            bind.itemBirthdayEt.clearFocus()
                            bind.itemBirthdayEt.hideKeyboard()
                            if (checkBirthday(fullBirthday, bind.itemFormError)) {
                                next(3)
                            }
                        }

                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // The keyboard's Next action on the date moves to the gender digit and never advances the
        // step itself.
        et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                bind.itemGenderEt.requestFocus()
                true
            } else false
        }
        // Every digit box and the gender field show a 12 dp dot as hint; the size is in dp because
        // the span's second argument is true.
        val spannableString = SpannableString("●")
        spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bind.dot1.hint = spannableString
        bind.dot2.hint = spannableString
        bind.dot3.hint = spannableString
        bind.dot4.hint = spannableString
        bind.dot5.hint = spannableString
        bind.dot6.hint = spannableString

        val genderEt = bind.itemGenderEt
        mGenderView = genderEt
        val spannableStringGender = SpannableString("●")
        spannableStringGender.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        genderEt.hint = spannableStringGender
        genderEt.setText(bean.gender)
        // Mirrors the birthday focus listener, except that on focus loss an empty birthday is not
        // flagged as an error.
        genderEt.setOnFocusChangeListener { view, b ->
            if (b) {
                mFocusView = view
                mViewModel.mCurFocusObj = bean
                mViewModel.setTitleState(getString(R.string.panelnow_signup_birthday_title))
                if (bind.itemFormError.visibility == View.VISIBLE) {
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
                } else {
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_blue)
                }
                if (genderEt.text.isEmpty() && bind.itemBirthdayEt.text.isEmpty()) {
                    bind.itemDeleteCb.gone()
                } else {
                    bind.itemDeleteCb.visible()
                }
            } else {
                LOG.I("123", "gender clearFocus birthday=${bean.birthday} :${checkBirthday(bean.birthday)}")
                if(bean.birthday.isNotEmpty() && !checkBirthday(bean.birthday, bind.itemFormError)){
                    bind.itemFormError.visible()
                    bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk_red)
                }
                if (!bind.itemBirthdayEt.hasFocus()) {
                    if (bind.itemFormError.visibility == View.GONE) {
                        bind.itemBirthdayGenderLayout.setBackgroundResource(R.drawable.shape_et_bk)
                    }
                    bind.itemDeleteCb.gone()
                }
                mViewModel.setTitleState("")
            }
        }
        genderEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the digits 1 through 8 are kept, so a typed "9" is stored as an empty
                // gender.
                val newText = s?.toString()?.filter { it in '1'..'8' } ?: ""
                if (newText != s.toString()) {
                    s?.clear()
                }
                bean.gender = newText
                checkInput()

                if (s.isNullOrEmpty()) {
                    if (bind.itemBirthdayEt.text.isEmpty()) {
                        bind.itemDeleteCb.gone()
                    }
                } else {
                    bind.itemDeleteCb.visible()
                    // A single valid digit either sends focus back to an empty birthday field or
                    // closes the keyboard and calls next(3). That call adds the name step only
                    // while the list holds three items.
                    if (newText.length == 1) {
                        val digit = newText[0].digitToIntOrNull()
                        digit?.takeIf { it in 1..8 }?.let {
                            trackEvent("Identification form - Gender_form", mapOf("gender_digits" to newText))
                        }
                        if (bind.itemBirthdayEt.text.isEmpty()) {
                            LOG.I("123", "afterTextChanged: itemBirthdayEt requestFocus")
                            bind.itemBirthdayEt.requestFocus()
                        } else {
                            bind.itemGenderEt.clearFocus()
                            bind.itemGenderEt.hideKeyboard()
                            // The auto-advance event is tracked only when this digit completes the
                            // birthday step for the first time.
                            if (mList!!.size == 3)
                                trackEvent("Identification form - Gender_auto", mapOf("gender_digits" to newText))
                            next(3)
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // When the birthday is still the newest step, Next advances the form; after that, Next
        // moves focus to the name field.
        genderEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (mList!!.size == 3) {
                    bind.itemGenderEt.clearFocus()
                    next(3)
                } else {
                    mNameView?.requestFocus()
                }
                true
            } else false
        }
        // Clearing both fields re-runs both watchers, which hide the error, turn the outline blue
        // and hide the delete icon.
        bind.itemDeleteCb.setOnClickListener {
            bean.trackEvent("ic_delete")
            bind.itemBirthdayEt.setText("")
            bind.itemGenderEt.setText("")

        }
        // Auto-focus here ignores mNeedFocusTopView, so a birthday item at the top always requests
        // focus and schedules the keyboard.
        if (pos == 0) {
            bind.itemBirthdayEt.requestFocus()
            mDispose?.dispose()
            mDispose = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { bind.itemBirthdayEt.showKeyboard() }
        }
    }

    @SuppressLint("CheckResult")
    private fun initCarrier(bind: ItemSignupFormCarrierBinding, bean: CarrierItem, pos: Int) {
        LOG.I("123", "initCarrier pos=${pos}")


        // The carrier row is a focusable layout, not a text field; the carrier is chosen only
        // through CarrierBottomSheetDialog.
        mCarrierView = bind.itemFormCarrierLl
        bind.itemFormTitle.setVisible(pos > 0)

        bind.itemFormCarrierTv.text = bean.carrier
        // An empty carrier shows in light grey and a chosen one in dark text.
        if (bean.carrier.isEmpty()) {
            bind.itemFormCarrierTv.setTextColor(getColor(R.color.colorLightGrey))
        } else {
            bind.itemFormCarrierTv.setTextColor(getColor(R.color.colorTextDark))
        }

        // Gaining focus is what opens the dialog; the click listener below only routes clicks into
        // a focus request. A selection stores the carrier, revalidates, clears the row's focus and
        // advances the form. When the list has moved past two items, it also clears the title.
        bind.itemFormCarrierLl.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mFocusView = v
                mViewModel.mCurFocusObj = bean
                mViewModel.setTitleState(getString(R.string.panelnow_signup_carrier_title))
                LOG.I("123", "onFocusChange: hasFocus:$hasFocus")
                if (mCarrierShowDialog) {
                    return@setOnFocusChangeListener
                }

                // The lambda receives the carrier the user picked in the sheet.
                val dialog = CarrierBottomSheetDialog(mContext) { carrier ->
                    bind.itemFormCarrierTv.text = carrier
                    bind.itemFormCarrierTv.setTextColor(getColor(R.color.colorTextDark))
                    bean.carrier = carrier
                    checkInput()

                    bind.itemFormCarrierLl.clearFocus()
                    bean.trackEvent("select", mapOf("carrier_name" to carrier))
                    if (mList!!.size == 2) {
                        bean.trackEvent("auto", mapOf("carrier_selected" to "true"))
                    } else {
                        LOG.E("123", "onFocus change: clearTitle size=" + mList!!.size)
                        mViewModel.setTitleState("")
                    }

                    // The advance runs 100 ms later on the scheduler from AndroidSchedulers.mainThread(). The result is
                    // not stored in mDispose, so it is not cancelled by the keyboard timers.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            next(2)
                        }
                }.apply {
                    // Every dismissal, whether after a pick or a cancel, clears the guard flag,
                    // drops focus and clears the title, so the next tap can open a fresh dialog.
                    setOnDismissListener {
                        mCarrierShowDialog = false
                        bind.itemFormCarrierLl.clearFocus()
                        LOG.E("123", "onFocus dismiss change: clearTitle size=" + mList!!.size)
                        mViewModel.setTitleState("")
                    }
                }
                dialog.show()
                mCarrierShowDialog = true
            }
        }
        // A click records the row as focused and requests focus, which triggers the focus listener
        // to open the dialog. The guard flag skips this while a dialog is already open.
        bind.itemFormCarrierLl.setOnClickListener {
            mFocusView = it
            mViewModel.mCurFocusObj = bean
            LOG.I("123", "onClick: itemFormCarrierLl")
            if (mCarrierShowDialog) {
                return@setOnClickListener
            }
            bind.itemFormCarrierLl.requestFocus()
        }
        if (pos == 0) {
            bind.itemFormCarrierLl.requestFocus()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    private fun initMobile(bind: ItemSignupFormMobileBinding, bean: MobileItem, pos: Int) {
        LOG.I("123", "initMobile")

        // As with the other steps, the title is hidden while this item is the newest one.
        bind.itemFormTitle.setVisible(pos > 0)

        val et = bind.itemFormEt
        mMobileView = et

        et.setText(bean.mobile)
        // The delete icon appears on focus only if there is already text, and hides whenever focus
        // leaves.
        et.setOnFocusChangeListener { view, b ->
            if (b) {
                mFocusView = view
                mViewModel.mCurFocusObj = bean
                mViewModel.setTitleState(getString(R.string.panelnow_signup_mobile_title))
                if (!et.text.isNullOrEmpty()) {
                    LOG.I("123", "mobile hasFocus show delete")
                    bind.itemDeleteCb.visible()
                }
            } else {
                LOG.I("123", "mobile clearFocus hide delete")
                bind.itemDeleteCb.gone()
                LOG.I("123", "clear title")
                mViewModel.setTitleState("")
            }
        }
        bind.itemDeleteCb.setOnClickListener {
            bean.trackEvent("ic_delete")
            et.setText("")
        }
        // Keeps the stored mobile number in the dashed form and advances as soon as eleven digits
        // are present.
        et.addTextChangedListener(object : TextWatcher {
            // The replace below re-enters afterTextChanged, and this flag makes that nested call
            // return at once.
            private var isFormatting: Boolean = false

            override fun afterTextChanged(s: Editable?) {
                if (isFormatting) return
                isFormatting = true

                // All non-digits are stripped and the rest is cut to 11 digits before the dashes
                // are added again.
                val raw = s.toString().replace(Regex("[^\\d]"), "").take(11)
                val formatted = buildString {
                    raw.forEachIndexed { index, char ->
                        append(char)
                        // Dashes follow the third and seventh digits, and only when more digits
                        // come after them, so "1234" becomes "123-4" and "12345678901" becomes
                        // "123-4567-8901".
                        if (index == 2 && raw.length > 3) append("-") // 第一个 "-"
                        if (index == 6 && raw.length > 7) append("-") // 第二个 "-"
                    }
                }

                if (formatted != s.toString()) {
                    s?.replace(0, s.length, formatted)
                }
                if (raw.isNotEmpty()) {
                    bind.itemDeleteCb.visible()
                } else {
                    bind.itemDeleteCb.gone()
                }
                if (raw.length == 1) {
                    bean.trackEvent("form", mapOf("phone_number" to raw))
                }

                // The stored value includes the dashes, which is why checkInput strips them again
                // before counting.
                bean.mobile = formatted
                checkInput()
                // Eleven digits close the keyboard and call next(1). That adds the carrier step
                // only while the mobile item is the only one.
                if (raw.length == 11) {
                    bind.itemFormEt.clearFocus()
                    bind.itemFormEt.hideKeyboard()
                    if (mList!!.size == 1) {
                        bean.trackEvent("auto", mapOf("phone_length" to "11"))
                    } else {
                        LOG.E("123", "afterTextChanged: clearTitle size=" + mList!!.size)
                    }
                    next(1)
                }
                isFormatting = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        // Like initName, the top mobile field gets focus at once and the keyboard after the shared
        // 100 ms timer, and both are skipped when mNeedFocusTopView is false.
        if (pos == 0 && mNeedFocusTopView) {
            et.requestFocus()
            mDispose?.dispose()
            mDispose = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    et.showKeyboard()
                }
        }




        // The Next key does not check the digit count; it closes the keyboard and calls next(1)
        // whatever has been typed. When later steps already exist, it moves focus to the carrier
        // row instead.
        et.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                view.clearFocus()
                bind.itemFormEt.hideKeyboard()
                if (mList!!.size == 1) {
                    bean.trackEvent("auto", mapOf("phone_length" to "11"))
                } else {
                    LOG.E("123", "afterTextChanged: clearTitle size=" + mList!!.size)
                    mCarrierView?.requestFocus()
                }
                next(1)
                true
            } else false
        }
    }

    /**
     * Each getter uses first, which throws NoSuchElementException when the list has no item of
     * that type. So they should be read only after that step has been added; a null list returns
     * empty values.
     */
    fun getCarrier(): String {
        return mList?.let { it.first { item -> item is CarrierItem } as CarrierItem }?.carrier ?: ""
    }
    fun getName(): String {
        return mList?.let { it.first { item -> item is NameItem } as NameItem }?.name ?: ""
    }
    fun getPhone(): String {
        return mList?.let { it.first { item -> item is MobileItem } as MobileItem }?.mobile ?: ""
    }
    fun getBirthDayAndGender(): Pair<String, String> {
        return mList?.let { it.first { item -> item is BirthdayItem } as BirthdayItem }?.let { Pair(it.birthday, it.gender) } ?: Pair("", "")
    }
    /**
     * Expects exactly six characters in year-month-day order with two digits each, and returns
     * true only for a real date giving an age from 14 to 100 years. When errView is given, it
     * receives the general error text for a malformed date or the age error text for an
     * out-of-range age.
     */
    private fun checkBirthday(birthday: String, errView: TextView? = null): Boolean {
        if (birthday.length != 6) {
            errView?.text = getString(R.string.error_field_dormant_activation_failed)
            return false
        }
        // toIntOrNull turns any non-digit pair into null, which is rejected just below.
        val year = birthday.substring(0, 2).toIntOrNull()
        val month = birthday.substring(2, 4).toIntOrNull()
        val day = birthday.substring(4, 6).toIntOrNull()

        if (year == null || month == null || day == null) {
            errView?.text = getString(R.string.error_field_dormant_activation_failed)
            return false
        }

        // This range check passes day 31 in any month; a date that does not exist, such as
        // "990231", is rejected by LocalDate.of in the try block.
        if (month !in 1..12 || day !in 1..31) {
            errView?.text = getString(R.string.error_field_dormant_activation_failed)
            return false
        }

        // Two-digit years above the current one belong to the 1900s
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        val fullYear = if (year > currentYear) 1900 + year else 2000 + year

        return try {
            val birthDate = LocalDate.of(fullYear, month, day)
            // Period.between counts only completed years, so a birthday later in the current year
            // has not yet added to the age.
            val age = Period.between(birthDate, LocalDate.now()).years
            if (age in 14..100) {
                true
            } else {
                errView?.text = getString(R.string.error_field_mobile_age)
                false
            }
        } catch (e: Exception) {
            errView?.text = getString(R.string.error_field_dormant_activation_failed)
            false
        }
    }
    /**
     * The view type is read straight from the item's type field, one of the four companion
     * constants.
     */
    override fun getItemViewType(position: Int) = mList!![position].type

    /**
     * Each known type inflates its own binding class without attaching it to the parent, matching
     * the casts in init.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ViewBinding> = when (viewType) {
        TYPE_MOBILE -> BindingViewHolder(
            ItemSignupFormMobileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        TYPE_CARRIER -> BindingViewHolder(
            ItemSignupFormCarrierBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        TYPE_BIRTHDAY -> BindingViewHolder(
            ItemSignupFormBirthdayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        TYPE_NAME -> BindingViewHolder(
            ItemSignupFormNameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        else -> BindingViewHolder(
            ViewBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        )
    }
}
