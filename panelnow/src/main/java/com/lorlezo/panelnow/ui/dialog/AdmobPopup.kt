/*
 * A full-screen popup that plays a frame animation. It closes when its content or the animated
 * image is tapped, or on its own after 1.8 seconds, and it stops the animation when dismissed.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.lorlezo.panelnow.R
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdmobPopup(context: Context) : FullScreenPopupView(context) {

    private var animationDrawable: AnimationDrawable? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_admob
    }

    override fun onCreate() {
        super.onCreate()
        val ivAnim = findViewById<ImageView>(R.id.iv_animation)
        ivAnim.setBackgroundResource(R.drawable.frame_animation)
        // The cast only succeeds if frame_animation is an animation-list drawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = ivAnim.background as AnimationDrawable
        animationDrawable?.start()

        popupContentView.setOnClickListener {
            dismiss()
        }
        ivAnim.setOnClickListener {
            animationDrawable?.stop()
            dismiss()
        }

        // Close the popup automatically after a short delay
        lifecycleScope.launch {
            // The coroutine runs in the popup's own lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed.
            delay(1800)
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        // Stopping here covers all three ways of closing.
        animationDrawable?.stop()
    }
}
