/*
 * Runs a short satisfaction survey as a two-step dialog on one layout. The first step asks whether
 * the user is satisfied. An answer swaps the title, image, text and button labels through
 * changeShowInfo, leading to a thanks step that can open the market or a sorry step that can open
 * InquiryActivity. The step is never stored, so onClick works out the current step from the
 * clicked button's label. Each outcome is sent to analytics only when Preference.isFirstTime
 * reports its key as new.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;

import java.util.HashMap;
import java.util.Map;

public class ShowReviewPageActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvDesc;
    public ImageView image;
    public Button btnUp;
    public Button btnDown;
    public Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_page);

        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvDesc = findViewById(R.id.tv_desc);
        btnUp = findViewById(R.id.btn_up);
        btnDown = findViewById(R.id.btn_down);
        image = findViewById(R.id.image_face);
        toolbar = findViewById(R.id.toolbar);

        btnUp.setOnClickListener(this);
        btnDown.setOnClickListener(this);
    }

    private void initData() {
        // The title and description stay hidden on the first step, and onClick shows them on the
        // first click.
        tvTitle.setVisibility(View.INVISIBLE);
        image.setImageResource(R.drawable.img_review);
        tvContent.setText(getString(R.string.label_satisfaction_question_1));
        btnUp.setText(getString(R.string.label_satisfied));
        btnDown.setText(getString(R.string.label_unsatisfied));
        tvDesc.setVisibility(View.INVISIBLE);
        toolbar.setTitle(getString(R.string.label_review));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        String textSatisfied = getString(R.string.label_satisfied);
        String textUnsatisfied = getString(R.string.label_unsatisfied);

        String textReview = getString(R.string.label_review);
        String textNextTime = getString(R.string.label_next_time);
        String textInquiry = getString(R.string.label_Inquiry);

        String textBackToSetting = getString(R.string.label_next_time);
        boolean isFirstLike = false;
        boolean isFirstUnlike = false;
        boolean isFirstReviewUpload = false;
        boolean isFirstSendInquiry = false;

        HashMap<String, Object> map = new HashMap<>();
        // Made visible on every click, because both follow-up steps fill in a title and a
        // description.
        tvTitle.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);

        // the buttons' current labels tell which step of the dialog is shown
        switch (v.getId()) {
            case R.id.btn_up:
                // contentEquals compares the button's CharSequence text with the label string.
                // Seeing the satisfied label here means the first step is still showing.
                if (textSatisfied.contentEquals(((Button) v).getText())) {
                    map.put("title", getString(R.string.label_thanks));
                    map.put("imageSrc", R.drawable.img_thanks);
                    map.put("content", getString(R.string.label_thanks_desc_1));
                    map.put("btnUp", getString(R.string.label_review));
                    map.put("btnDown", getString(R.string.label_next_time));
                    map.put("desc", getString(R.string.label_thanks_desc_2));
                    changeShowInfo(map);

                    // The event is sent only when Preference.isFirstTime reports this key as seen
                    // for the first time.
                    isFirstLike = Preference.isFirstTime(getSharedPreferences(), "review_setting_like");
                    if (isFirstLike) {
                        EventTrackUtils.trackEvent(this, "review_setting_like", null);
                    }
                } else if (textReview.contentEquals(((Button) v).getText())) {
                    // On the thanks step, this leaves for the market, records the review-upload
                    // event once, and closes the survey.
                    openMarket();
                    isFirstReviewUpload = Preference.isFirstTime(getSharedPreferences(), "review_setting_like_review_upload");
                    if (isFirstReviewUpload) {
                        EventTrackUtils.trackEvent(this, "review_setting_like_review_upload", null);
                    }
                    finish();

                } else if (textInquiry.contentEquals(((Button) v).getText())) {
                    isFirstSendInquiry = Preference.isFirstTime(getSharedPreferences(), "review_setting_unlike_send_inquiry");
                    if (isFirstSendInquiry) {
                        EventTrackUtils.trackEvent(this, "review_setting_unlike_send_inquiry", null);
                    }
                    // The inquiry screen starts before finish, so after the survey closes, back
                    // from the inquiry screen skips the survey.
                    goToSendInquiryPage();
                    finish();
                }
                break;

            case R.id.btn_down:
                // Seeing the unsatisfied label on the lower button means the first step is
                // showing, so the sorry step replaces it.
                if (textUnsatisfied.contentEquals(((Button) v).getText())) {
                    map.put("title", getString(R.string.label_sorry));
                    map.put("imageSrc", R.drawable.img_sorry);
                    map.put("content", getString(R.string.label_sorry_desc_1));
                    map.put("btnUp", getString(R.string.label_Inquiry));
                    map.put("btnDown", getString(R.string.label_next_time));
                    map.put("desc", getString(R.string.label_sorry_desc_2));
                    changeShowInfo(map);
                    isFirstUnlike = Preference.isFirstTime(getSharedPreferences(), "review_setting_unlike");
                    if (isFirstUnlike) {
                        EventTrackUtils.trackEvent(this, "review_setting_unlike", null);
                    }
                } else if (textNextTime.contentEquals(((Button) v).getText())) {
                    goBackToSettingActivity();

                } else if (textBackToSetting.contentEquals(((Button) v).getText())) {
                    goBackToSettingActivity();
                }
                break;

            default:
                break;
        }
    }

    private void goBackToSettingActivity() {
        Intent intentSetting = new Intent(ShowReviewPageActivity.this, SettingActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a SettingActivity already in the task, passes it this
        // intent and clears the screens above it. The finish call closes this screen in case no
        // such activity was below it.
        intentSetting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentSetting);
        finish();
    }

    private void goToSendInquiryPage() {
        // Starts the inquiry screen with no extras.
        Intent intentSendInquiry = new Intent(ShowReviewPageActivity.this, InquiryActivity.class);
        startActivity(intentSendInquiry);
    }

    /**
     * Expects all six keys. imageSrc must be an Integer drawable id and the other values must be
     * Strings, or the casts and the unboxing fail.
     */
    private void changeShowInfo(Map<String, Object> map) {
        tvTitle.setText((String) map.get("title"));
        image.setImageResource((Integer) map.get("imageSrc"));
        tvContent.setText((String) map.get("content"));
        btnUp.setText((String) map.get("btnUp"));
        btnDown.setText((String) map.get("btnDown"));
        tvDesc.setText((String) map.get("desc"));
    }
}
