/*
 * Shows the given SNS items in a bottom-sheet grid through AppIconAdapter and reports taps back
 * through OnItemClickListener. The constructors store the list and the column count, and onCreate
 * reads both to build the grid, so they must be set before the popup is created. A grid tap passes
 * only the tapped position. The close icon calls cancelShare and then dismisses.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.GridView
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lorlezo.shared.data.SNS
import com.lorlezo.shared.ui.adapter.AppIconAdapter
import com.lxj.xpopup.core.BottomPopupView

class SharePopup : BottomPopupView {

    /**
     * Only the two list-taking constructors assign this, and onCreate reads it.
     */
    private lateinit var sns: List<SNS>
    private var numColumns : Int = 3
    private var listener : OnItemClickListener? = null

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, sns: List<SNS>) : this(context) {
        this.sns = sns
    }
    constructor(context: Context,  sns: List<SNS>, numColumns: Int) : this(context) {
        this.sns = sns
        this.numColumns = numColumns
    }
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun cancelShare()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * On API 35 and above, the view's height becomes its base height plus the navigation bar's
     * bottom inset, and its bottom padding equals that inset, so the base height stays above the
     * bar. For example, a 60 px base and a 48 px inset give a 108 px view with 48 px of bottom
     * padding. Earlier versions are left unchanged.
     */
    fun applyBotPadding(viewId: Int = R.id.botInd) {
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(viewId)) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val baseHeight = resources.getDimensionPixelSize(R.dimen.dp_20)
                v.layoutParams = v.layoutParams.apply {
                    height = baseHeight + bottomInset
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
                insets
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val gv : GridView = findViewById(R.id.gridView)
        gv.numColumns = numColumns
        val adapter = AppIconAdapter(context, sns)
        gv.adapter = adapter
        gv.setOnItemClickListener{ _, _, position, _ ->
            listener?.onItemClick(position)
        }

        ivClose.setOnClickListener {
            listener?.cancelShare()
            dismiss()
        }
    }
}
