/*
 * Shows FAQ questions grouped by category. initData reads the question set, inquiry email and
 * starting category from the intent, then initView builds a category grid and an expandable list
 * of the selected category's questions. Tapping a category swaps the list's questions and moves
 * the highlight, and expanding one question collapses any other open one. The close button returns
 * to settings, and the inquiry button passes the same email and question set to the inquiry form.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.adapter.CategoryGridViewAdapter;
import com.lorlezo.mobile.adapter.FaqAnimatedExpandableListViewAdapter;
import com.lorlezo.mobile.api.res.Questions;
import com.lorlezo.mobile.widget.AnimatedExpandableListView;

import java.util.List;

/**
 * show FAQ
 */
public class FaqActivity extends BaseActivity {


    //Parameter
    public Questions data;
    /**
     * Passed on unchanged to InquiryActivity by clickInquiry.
     */
    public String email;
    /**
     * Index into data used for both the initial highlight and the initial question list; it is 0
     * when the extra is absent.
     */
    public int selectCategory;

    //UI
    public GridView gvCategory;
    public AnimatedExpandableListView expandableListView;
    /**
     * Created on the first showCategoryQuestions call and reused for every later category.
     */
    public FaqAnimatedExpandableListViewAdapter faqExpandableListViewAdapter;
    public TextView tvHead;

    /**
     * Delegates to the private instance method; the raw List is passed on unchecked as a list of
     * questions.
     */
    public static void showCategoryQuestionsFor(FaqActivity activity, List list) {
        activity.showCategoryQuestions(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        initData();
        initView();
    }

    //======================================= View Creation ====================================

    private void initData() {
        // initialize Data.
        Intent intent = getIntent();
        if (intent != null) {
            data = (Questions) intent.getSerializableExtra("inquiry_datas");
            email = intent.getStringExtra("inquiry_email");
            selectCategory = intent.getIntExtra("inquiry_select_category", 0);
        }
    }

    private void initView() {
        setToolbar();

        tvHead = (TextView) findViewById(R.id.tv_head);
        String lbl_head = getString(R.string.label_inquiry_p2_message_1) + "\n"
                + getString(R.string.label_inquiry_p2_message_2);
        tvHead.setText(lbl_head);
        // showCategory
        gvCategory = (GridView) findViewById(R.id.grid_view);
        expandableListView = (AnimatedExpandableListView) findViewById(R.id.listView);

        // The footer is attached before any adapter is set on the list, and its divider is turned
        // off so it sits flush under the last question.
        View footerView = getLayoutInflater().inflate(R.layout.content_faq_foot, expandableListView, false);
        expandableListView.addFooterView(footerView);
        expandableListView.setFooterDividersEnabled(false);

        final CategoryGridViewAdapter categoryAdapter;
        categoryAdapter = new CategoryGridViewAdapter(this,
                R.layout.item_gridview_faq_category, data.getCategoryList());
        categoryAdapter.setSelectPosition(selectCategory);
        // The adapter calls these hooks to restyle its buttons: a selected category gets white
        // text on the selected shape, an unselected one grey text on the plain FAQ shape.
        categoryAdapter.setOnClickBackgroundChange(new CategoryGridViewAdapter.onClickBackgroundChange() {
            @Override
            public void onClickedBackground(Button btn) {
                btn.setTextColor(getResources().getColor(R.color.colorWhite));
                btn.setBackground(getResources().getDrawable(R.drawable.shape_category_selected));
            }

            @Override
            public void onUnClickBackground(Button btn) {
                btn.setTextColor(getResources().getColor(R.color.colorTextGrey));
                btn.setBackground(getResources().getDrawable(R.drawable.shape_category_faq));
            }
        });

        gvCategory.setAdapter(categoryAdapter);

        // Set grid category
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // category questions
                showCategoryQuestionsFor(FaqActivity.this, data.getData(position).getQuestionList());
                categoryAdapter.setSelectPosition(position);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        // set list
        showCategoryQuestions(data.getData(selectCategory).getQuestionList());
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapses every other expanded group so one question is open at a time; if group
                // 1 is open and group 4 expands, group 1 collapses with animation.
                int count = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition && expandableListView.isGroupExpanded(i)) {
                        expandableListView.collapseGroupWithAnimation(i);
                    }
                }
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click so the list's default, non-animated expand or
                // collapse does not also run.
                return true;
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen with no exit animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    private void showCategoryQuestions(List<Questions.Question> list) {
        // The adapter is built once; later calls only replace its question list.
        if (faqExpandableListViewAdapter == null) {
            faqExpandableListViewAdapter = new FaqAnimatedExpandableListViewAdapter(FaqActivity.this, list);
        }
        faqExpandableListViewAdapter.setQuestionList(list);
        // Re-attaching the adapter makes the list rebuild its groups from the new question list.
        expandableListView.setAdapter(faqExpandableListViewAdapter);
    }


    //============================= Button Event =====================================
    public void clickClose(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing SettingActivity and
        // hands it this intent instead of creating a new instance; the transition is suppressed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void clickInquiry(View view) {
        Intent send = new Intent(FaqActivity.this, InquiryActivity.class);
        // Forwards the email and question set this screen received, so the inquiry form gets the
        // same data.
        send.putExtra("inquiry_email", email);
        send.putExtra("inquiry_datas", data);
        startActivity(send);
        overridePendingTransition(0, 0);
    }

}
