/*
 * Hosts two VoteFragment pages in a NoScrollViewPager, built from the panel site's vote page and
 * its question list, and switches between them with two buttons. Each button's selected state
 * marks the visible page, and onClick and autoRefresh set the page index and the selection
 * together. autoRefresh and refreshOnBack are passed only to the first page, and only after
 * loadData has created it.
 */
package com.lorlezo.mobile.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.base.BaseLazyLoadFragment;
import com.lorlezo.mobile.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuickSurveyFragment extends BaseLazyLoadFragment implements View.OnClickListener {
    public Button btnVote;
    public Button btnQuestion;
    public NoScrollViewPager vpVote;
    public VoteFragment voteFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_survey;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        vpVote = mRootView.findViewById(R.id.vp_vote);
        btnVote = mRootView.findViewById(R.id.btn_vote);
        btnQuestion = mRootView.findViewById(R.id.btn_question);
    }

    @Override
    public void initViews() {
        btnVote.setOnClickListener(this);
        btnQuestion.setOnClickListener(this);
        // The vote button starts selected to match page 0, which loadData shows.
        btnVote.setSelected(true);
    }

    @Override
    public void loadData() {
        // Both page URLs come from the same panel-site domain string, with different paths.
        String voteUrl = getString(R.string.domain_panelsite) + "/vote";
        String questionUrl = getString(R.string.domain_panelsite) + "/vote/questionlist";
        List<Fragment> fragments = new ArrayList<>();
        voteFragment = VoteFragment.newInstance(voteUrl);
        fragments.add(voteFragment);
        VoteFragment questionFragment = VoteFragment.newInstance(questionUrl);
        fragments.add(questionFragment);
        vpVote.setAdapter(new MainActivity.PagerFragmentAdapter(getChildFragmentManager(), fragments));
        // With two pages this is 1, so the page not shown stays alive and keeps what it loaded
        // when the user switches buttons.
        vpVote.setOffscreenPageLimit(fragments.size() - 1);
        vpVote.setCurrentItem(0, false);
    }

    @Override
    public void autoRefresh() {
        // voteFragment is null until loadData runs, so earlier calls do nothing. Switching back to
        // page 0 first makes the refreshed page the one on screen.
        if (voteFragment != null) {
            btnVote.setSelected(true);
            btnQuestion.setSelected(false);
            vpVote.setCurrentItem(0, false);
            voteFragment.autoRefresh();
        }
    }

    public void refreshOnBack(){
        // Only the vote page reloads, and only while its button is selected.
        if (voteFragment != null && btnVote.isSelected()){
            voteFragment.refreshOnBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vote:
                vpVote.setCurrentItem(0, false);
                btnVote.setSelected(true);
                btnQuestion.setSelected(false);
                break;
            case R.id.btn_question:
                vpVote.setCurrentItem(1, false);
                btnQuestion.setSelected(true);
                btnVote.setSelected(false);
                break;
        }
    }

}
