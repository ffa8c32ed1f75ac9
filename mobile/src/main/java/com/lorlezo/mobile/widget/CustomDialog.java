/*
 * Dialog with a title, a body and up to three buttons, inflated from R.layout.dialog_compliment.
 * Texts must be set before the dialog is first shown, because onCreate reads them once: it binds
 * the views, shows each view whose text is non-null and attaches the click handlers. Each button
 * calls the listener, if one is set, and then dismisses the dialog. setButtonGravity and
 * setButtonWeight do nothing until onCreate has bound the views, while setShowSize sizes the
 * window as fractions of the activity's display.
 */
package com.lorlezo.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.util.ContextUtil;

public class CustomDialog extends Dialog {

    /**
     * Callbacks for the positive, negative and neuter buttons, each called before the dialog
     * dismisses itself.
     */
    public interface OnDialogListener {
        void onPositiveClick();
        void onNegativeClick();
        void onNueterClick();
    }

    /**
     * Bound in initView, so these stay null until onCreate runs.
     */
    public TextView tvTitle, tvContent, tvPositive, tvNegative, tvNeuter;

    public String titleStr;        //제목
    public String contentStr;      //내용
    public String positiveStr;         //확인 버튼
    public String negativeStr;         //취소 버튼
    public String neuterStr;

    public OnDialogListener onDialogListener;

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only a non-null string updates its view and makes it visible; the view for a null string
     * keeps the text and visibility the layout gives it.
     */
    private void initData() {
        if (titleStr != null) {
            tvTitle.setText(titleStr);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (contentStr != null) {
            tvContent.setText(contentStr);
            tvContent.setVisibility(View.VISIBLE);
        }

        if (positiveStr != null) {
            tvPositive.setText(positiveStr);
            tvPositive.setVisibility(View.VISIBLE);
        }

        if (negativeStr != null) {
            tvNegative.setText(negativeStr);
            tvNegative.setVisibility(View.VISIBLE);
        }

        if (neuterStr != null) {
            tvNeuter.setText(neuterStr);
            tvNeuter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener field is read at click time, so setOnDialogListener still takes effect after
     * the dialog is showing.
     */
    private void initEvent() {
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onPositiveClick();
                }
                // dismiss comes after the callback, so the callback runs while the dialog is still
                // on screen.
                CustomDialog.this.dismiss();
            }
        });

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onNegativeClick();
                }
                CustomDialog.this.dismiss();
            }
        });

        tvNeuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogListener != null) {
                    onDialogListener.onNueterClick();
                }
                CustomDialog.this.dismiss();
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvPositive = findViewById(R.id.tv_positive);
        tvNegative = findViewById(R.id.tv_negative);
        tvNeuter = findViewById(R.id.tv_neuter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because findViewById searches it, and initData
        // and initEvent need the bound views.
        setContentView(R.layout.dialog_compliment);

        initView();
        initData();
        initEvent();
    }

    /**
     * A value of 0 leaves that button's gravity unchanged; any other value, such as
     * Gravity.CENTER, is passed to setGravity.
     */
    public void setButtonGravity(int neu, int neg, int pos) {
        if (tvNeuter != null && tvNegative != null && tvPositive != null) {
            if (pos != 0) {
                tvPositive.setGravity(pos);
            }

            if (neg != 0) {
                tvNegative.setGravity(neg);
            }

            if (neu != 0) {
                tvNeuter.setGravity(neu);
            }
        }
    }

    public void setButtonWeight(float pos, float neg, float neu, Context context) {
        if (tvNeuter != null && tvNegative != null && tvPositive != null) {
            // Zero widths with layout weights make the parent share its free width by weight, so
            // weights 1, 1 and 1 split it equally among the visible buttons.
            LinearLayout.LayoutParams layoutParamsPos = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, pos);
            LinearLayout.LayoutParams layoutParamsNeg = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, neg);
            LinearLayout.LayoutParams layoutParamsNeu = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, neu);

            // Every button gets a 10dp top margin and a 20dp bottom margin, converted to pixels by
            // ContextUtil.dp2px for this context.
            int pxTop = ContextUtil.dp2px(10.0f, context);
            int pxBot = ContextUtil.dp2px(20.0f, context);

            layoutParamsPos.setMargins(0, pxTop, 0, pxBot);
            layoutParamsNeg.setMargins(0, pxTop, 0, pxBot);
            layoutParamsNeu.setMargins(0, pxTop, 0, pxBot);

            tvNeuter.setLayoutParams(layoutParamsPos);
            tvNegative.setLayoutParams(layoutParamsNeg);
            tvPositive.setLayoutParams(layoutParamsNeu);
        }
    }

    /**
     * The setters only store values, which reach the views in initData during onCreate, so calls
     * after the first show change nothing on screen.
     */
    public void setContentStr(String str) {
        contentStr = str;
    }

    public void setNegativeStr(String str) {
        negativeStr = str;
    }

    public void setNeuterStr(String str) {
        neuterStr = str;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        onDialogListener = listener;
    }

    public void setPositiveStr(String str) {
        positiveStr = str;
    }

    /**
     * width and height are fractions of the display, so 0.9 and 0.5 on a 1080×2340 display give a
     * 972×1170 px window; a zero in either, or a null or finishing activity, skips resizing.
     */
    public void setShowSize(double width, double height, Activity activity) {
        if (activity == null || activity.isFinishing() || width == 0 || height == 0) {
            return;
        }

        Window window = getWindow();
        WindowManager.LayoutParams layoutParamsWindow = null;
        Display display = activity.getWindowManager().getDefaultDisplay();

        if (window != null) {
            layoutParamsWindow = window.getAttributes();
        }

        if (layoutParamsWindow != null) {
            layoutParamsWindow.height = (int) (display.getHeight() * height);
            layoutParamsWindow.width = (int) (display.getWidth() * width);
        }

        if (window != null) {
            // Changes to the attribute object take effect only when passed back through
            // setAttributes.
            window.setAttributes(layoutParamsWindow);
        }
    }

    public void setTitleStr(String str) {
        titleStr = str;
    }
}
