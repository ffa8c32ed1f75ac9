/*
 * Shows a bottom sheet where the user picks a bank from a spinner and types an account number,
 * then hands both to an OnUpdateBankListener. The caller supplies the bank list, current bank name
 * and account through setData before showing. doAfterShow rebuilds the spinner adapter from that
 * list and shows or hides the current-bank rows. onCreate binds views and wires clicks, selection
 * and a text watcher. The update button is enabled only when a bank is chosen and the account has
 * more than seven characters. onDismiss clears the input and the bank list, so setData must run
 * again before the next show.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.aries.ui.view.radius.RadiusEditText
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Bank
import com.lorlezo.shared.R as SharedR
import com.lorlezo.shared.widget.DefaultSpinner
import com.lxj.xpopup.core.BottomPopupView

class UpdateBankPopup(context: Context) : BottomPopupView(context),
    View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    private lateinit var etBankAccount: RadiusEditText
    private lateinit var btnUpdate: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvBankAccount: TextView
    private lateinit var tvBankName: TextView
    private lateinit var spinner: DefaultSpinner
    private lateinit var placeholder: TextView
    private lateinit var bankNameSection: LinearLayout
    private lateinit var bankAccountSection: LinearLayout
    /**
     * Filled by setData and emptied by onDismiss; it also backs the spinner adapter, which shows
     * each Bank through its toString.
     */
    private var banks: MutableList<Bank> = mutableListOf()
    private var listener: OnUpdateBankListener? = null
    /**
     * While true, the next onItemSelected call is treated as the spinner's automatic selection
     * after a new adapter, not as a user choice.
     */
    private var isInitial = true
    private var selectBankId: String = ""
    private var bankName: String = ""
    private var bankAccount: String = ""

    interface OnUpdateBankListener {
        fun updateBank(bankId: String, account: String)
    }

    fun setOnUpdateBankListener(listener: OnUpdateBankListener) {
        this.listener = listener
    }

    /**
     * On API 35 and later, grows the view by the navigation bar's bottom inset and pads its bottom
     * by the same amount, so its content stays above the bar. For example, with dp_56 at 168px and
     * an inset of 72px, the height becomes 240px with 72px bottom padding. The insets are returned
     * unconsumed.
     */
    fun applyBotPadding(viewId: Int = SharedR.id.btn_update) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val btnUpdate = findViewById<View>(viewId)

            ViewCompat.setOnApplyWindowInsetsListener(btnUpdate, object :
                androidx.core.view.OnApplyWindowInsetsListener {

                override fun onApplyWindowInsets(
                    view: View,
                    insets: WindowInsetsCompat
                ): WindowInsetsCompat {

                    val bottomInset = insets
                        .getInsets(
                            WindowInsetsCompat.Type.navigationBars()
                        )
                        .bottom

                    // Keep your original visual height (ex: 56dp)
                    val baseHeight =
                        resources.getDimensionPixelSize(SharedR.dimen.dp_56)

                    val params = view.layoutParams
                    params.height = baseHeight + bottomInset
                    view.layoutParams = params

                    // Move text upward so original look stays
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        bottomInset
                    )

                    return insets
                }
            })
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()

        // A fresh adapter makes the spinner report position 0, which onItemSelected turns into the
        // placeholder state because isInitial is true.
        spinner.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            banks
        )

        // reset picker to placeholder on every open
        if (!isInitial) {
            isInitial = true
        }

        // The current-bank rows appear only when setData gave a non-empty bank name.
        if (bankName.isEmpty()) {
            bankNameSection.visibility = GONE
            bankAccountSection.visibility = GONE
        } else {
            bankNameSection.visibility = VISIBLE
            bankAccountSection.visibility = VISIBLE
        }
        tvBankName.text = " $bankName"
        tvBankAccount.text = " $bankAccount"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_bank
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                // Sends the trimmed account with the selected bank id; the popup stays open.
                val bankAccount = etBankAccount.text.toString().trim()
                listener?.updateBank(selectBankId, bankAccount)
            }

            R.id.iv_close -> dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        spinner = findViewById(R.id.spinner)
        placeholder = findViewById(R.id.placeholderView)
        btnUpdate = findViewById(R.id.btn_update)
        etBankAccount = findViewById(R.id.et_bank_account)
        tvBankName = findViewById(R.id.tv_bankName)
        tvBankAccount = findViewById(R.id.tv_bankAccount)
        ivClose = findViewById(R.id.iv_close)
        bankNameSection = findViewById(R.id.bankName_section)
        bankAccountSection = findViewById(R.id.bankAccount_section)

        ivClose.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
        spinner.onItemSelectedListener = this

        etBankAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val bankAccount = s.toString()
                // Needs at least eight characters of untrimmed text and a chosen bank. For
                // example, "12345678" with a bank selected enables the button, but "1234567" does
                // not.
                btnUpdate.isEnabled = bankAccount.length > 7
                        && selectBankId.isNotEmpty()
            }

        })
    }

    override fun onDismiss() {
        // Resets the field and button so the next show starts empty and disabled.
        etBankAccount.setText("")
        btnUpdate.isEnabled = false
        banks.clear()
        super.onDismiss()
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The automatic first callback hides the auto-selected item behind the placeholder and
        // clears any earlier bank id.
        if (isInitial) {
            selectBankId = ""
            placeholder.visibility = VISIBLE
            view?.visibility = INVISIBLE
            btnUpdate.isEnabled = false
        } else {
            selectBankId = banks[position].id
            placeholder.visibility = GONE
            view?.visibility = VISIBLE
            val bankAccount = etBankAccount.text.toString().trim()
            // Only enables here; disabling on short text is left to the text watcher.
            if (bankAccount.length > 7) {
                btnUpdate.isEnabled = true
            }
        }
        isInitial = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    fun setData(elements: List<Bank>, bankName: String, bankAccount: String) {
        // Copies the list, so the caller's later changes don't reach the adapter, and onDismiss's
        // clear doesn't touch the caller's list.
        banks = elements.toMutableList()
        this.bankName = bankName
        this.bankAccount = bankAccount
    }
}
