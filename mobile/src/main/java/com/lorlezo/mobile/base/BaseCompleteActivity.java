/*
 * Base activity that, on creation, may show a satisfaction dialog asking for a review. onCreate
 * reads the last exchange time stored in shared preferences and shows the dialog when no time is
 * stored or when at least 31 days have passed, then resets the stored time to now. The dialog's
 * buttons lead to the market, to InquiryActivity, or nowhere, and each tracking event is sent only
 * the first time its key is seen.
 */
package com.lorlezo.mobile.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.lorlezo.mobile.InquiryActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.CustomDialog;
import com.lorlezo.mobile.widget.VoucherActivity;

/**
 * 起動時に任意で評価ダイアログを描画のみを実装したクラスです。
 */
public abstract class BaseCompleteActivity extends VoucherActivity{


    /** 「まあまあ」を選んだ際のイベント名定数 */
    private static final String EVENT_REVIEW_DIALOG_SHOWN = "review_dialog_soso";
    /** レビューした際のイベント名定数 */
    private static final String EVENT_REVIEW_DIALOG_REVIEW = "review_dialog_compliment";

    /**
     * 遷移先の画面を呼び出し
     *
     * @param baseCompleteActivity このクラスを継承しているClass
     */
    public static void openInquiryPage(BaseCompleteActivity baseCompleteActivity) {

        // Delegates to the private goToSendInquiryPage on the given instance, so a null argument
        // throws NullPointerException.
        baseCompleteActivity.goToSendInquiryPage();
    }

    /**
     * 問い合わせ画面へ遷移
     */
    private void goToSendInquiryPage() {

        Intent intent = new Intent(this, InquiryActivity.class);
        startActivity(intent);
    }

    /**
     * フロントでダイアログを描画
     */
    private void showCommentDialog(){


        CustomDialog dialog = new CustomDialog(this, R.style.CustomDialog);
        // Not cancelable, so the user must pick one of the three buttons to close it.
        dialog.setCancelable(false);

        dialog.setTitleStr(getString(R.string.label_dialog_satisfaction_question_1) + "\n" + getString(R.string.label_dialog_satisfaction_question_2));
        dialog.setPositiveStr(getString(R.string.label_compliment));
        dialog.setNegativeStr(getString(R.string.label_so_so));
        dialog.setNeuterStr(getString(R.string.label_next_time));

        dialog.setOnDialogListener(new CustomDialog.OnDialogListener() {

            @Override
            public void onPositiveClick(){

                // The market opens on every positive click, while the check below limits only the
                // tracking event to once.
                openMarket();

                // 初回のみ送信する
                if(Preference.isFirstTime(getSharedPreferences(), EVENT_REVIEW_DIALOG_REVIEW)) {
                    EventTrackUtils.trackEvent(BaseCompleteActivity.this, EVENT_REVIEW_DIALOG_REVIEW, null);
                }
            }

            @Override
            public void onNegativeClick(){

                // 初回のみ送信する
                if(Preference.isFirstTime(getSharedPreferences(), EVENT_REVIEW_DIALOG_SHOWN)) {
                    EventTrackUtils.trackEvent(BaseCompleteActivity.this, EVENT_REVIEW_DIALOG_SHOWN, null);
                }

                // Tracking runs before navigation here, and the inquiry page opens on every
                // "so-so" click.
                openInquiryPage(BaseCompleteActivity.this);
            }

            // "Next time" does nothing, but onCreate has already saved the current time, so the
            // dialog stays hidden for another 31 days.
            @Override
            public void onNueterClick(){
            }
        });
        dialog.show();
        dialog.setButtonGravity(Gravity.START, Gravity.END, Gravity.END);
        dialog.setButtonWeight(0.333f, 0.333f, 0.333f, this);
        dialog.setShowSize(0.8, 0.25, this);
    }

    /**
     * クーポンを交換した際のイベントです。
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 前回交換時刻を取得
        long lastExchangeTime = Preference.getLastExchangeTime(getSharedPreferences());
        long nowTime = System.currentTimeMillis();

        // 初回交換時
        if (lastExchangeTime == 0L) {
			// A stored value of 0 means no exchange time has been saved yet, so the first creation
			// always shows the dialog.
			showCommentDialog();
			Preference.setLastExchangeTime(getSharedPreferences(), nowTime);
		} else if ((nowTime - lastExchangeTime) >= 2678400000L ) {
            // 前回から31日以上経過した場合
            showCommentDialog();
            // The threshold of 2678400000 ms is 31 × 24 × 3600 × 1000, i.e. 31 days; a time stored
            // 30 days ago gives 2592000000, which is below it, so nothing is shown or saved.
            Preference.setLastExchangeTime(getSharedPreferences(), nowTime);
        }
    }
}
