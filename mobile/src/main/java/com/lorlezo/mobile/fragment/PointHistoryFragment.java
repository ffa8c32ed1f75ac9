/*
 * Shows the user's point history in a pull-to-refresh list, with a collapsible info panel above
 * it. parseArguments looks up the views that initViews and loadData use, so it has to run before
 * them. The first load, a swipe and autoRefresh all go through loadInfo. loadInfo fetches the
 * history with the stored API token, refills the adapter, puts the first record's total into the
 * activity title and clears the new-points flag in shared preferences. autoRefresh reloads only
 * when that flag is set and no refresh is already running.
 */
package com.lorlezo.mobile.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.adapter.PointHistoryAdapter;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.PointHistory;
import com.lorlezo.mobile.api.res.RentelixPointHistory;
import com.lorlezo.mobile.base.BaseLazyLoadFragment;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.ExpandRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointHistoryFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    public TextView tvExpandableContent;
    public RelativeLayout rlFoldHead;
    public ImageView ivArrowIcon;
    public ExpandRelativeLayout expandFoldContent;
    /**
     * Whether the fold panel is open. It starts false to match initExpand(false) in parseArguments
     * and is flipped on each header tap, so it stays in step with the panel only if nothing else
     * toggles the panel.
     */
    public boolean isExpand = false;
    public SwipeRefreshLayout refreshLayout;
    public View emptyContent;
    /**
     * loadData and autoRefresh each replace this with a fresh empty adapter, and loadInfo fills
     * whichever adapter is current when its response arrives.
     */
    public PointHistoryAdapter listAdapter;
    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_history;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        listView = mRootView.findViewById(R.id.pointHistoryListView);
        emptyContent = mRootView.findViewById(R.id.empty_content);
        tvExpandableContent = mRootView.findViewById(R.id.tv_content);
        emptyContent.setVisibility(View.GONE);
        // The list shows empty_item while the adapter has no rows. This is separate from
        // emptyContent, which loadInfo shows only when the server returns zero records.
        listView.setEmptyView(mRootView.findViewById(R.id.empty_item));
        refreshLayout = mRootView.findViewById(R.id.point_history_refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        rlFoldHead = mRootView.findViewById(R.id.rl_fold_head);
        expandFoldContent = mRootView.findViewById(R.id.expand_fold_content);
        ivArrowIcon = mRootView.findViewById(R.id.iv_arrow_icon);

        // The panel text is the two info strings joined by a newline.
        String info = getString(R.string.label_point_history_info_1) + "\n" + getString(R.string.label_point_history_info_2);
        tvExpandableContent.setText(info);
        // Starting collapsed keeps the panel in agreement with isExpand being false.
        expandFoldContent.initExpand(false);
    }

    @Override
    public void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Toggles the panel, flips isExpand, then passes the inverted flag to rotationImage.
        // Opening (isExpand becomes true) passes false, which turns the arrow from 0 to 180
        // degrees; closing turns it back from 180 to 0, each over 5 ms.
        rlFoldHead.setOnClickListener(v -> {
            expandFoldContent.toggleExpand();
            isExpand = !isExpand;
            rotationImage(!isExpand, 5);
        });
    }

    @Override
    public void loadData() {
        listAdapter = new PointHistoryAdapter(activity, new ArrayList<>());
        listView.setAdapter(listAdapter);
        loadInfo();
    }

    @Override
    public void autoRefresh() {
        // Reloads only when the new-points flag is set and no load is in flight. Because the flag
        // is cleared after a successful load, repeated calls with no new points do nothing.
        if (Preference.getHaveNewPoints(getSharedPreferences()) &&
                !refreshLayout.isRefreshing()) {
            listAdapter = new PointHistoryAdapter(activity, new ArrayList<>());
            listView.setAdapter(listAdapter);
            loadInfo();
        }
    }

    @Override
    public void onRefresh() {
        loadInfo();
    }

    /**
     * Casts the host to MainActivity, so this fragment only works inside that activity. It shows
     * the spinner, then queues the request asynchronously, and all later UI changes happen in the
     * Retrofit callback.
     */
    private void loadInfo() {
        MainActivity mainActivity = (MainActivity) activity;
        refreshLayout.setRefreshing(true);
        SharedPreferences sp = getSharedPreferences();
        Call<RentelixPointHistory> call = mainActivity.getPanelsiteService()
                .getPointHistory(Preference.getPanelsiteApiToken(sp));
        call.enqueue(new Callback<RentelixPointHistory>() {
            @Override
            public void onResponse(Call<RentelixPointHistory> call, Response<RentelixPointHistory> response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // An empty result shows emptyContent and returns early, leaving the adapter's
                    // rows and the new-points flag as they were.
                    if (response.body().getData().size() == 0) {
                        emptyContent.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                    emptyContent.setVisibility(View.GONE);
                    // Clearing first keeps a swipe refresh from appending a second copy of the
                    // same records.
                    listAdapter.clear();
                    List<PointHistory> pointHistoryList = new ArrayList<>(response.body().getData());
                    if (pointHistoryList.size() > 0) {
                        // The running total comes from the first record only; for example, a
                        // formatted total of "1200" sets the title to "1200P".
                        mainActivity.setTitlePoints(String.format("%sP", pointHistoryList.get(0).getFormattedTotalPointValue()));
                    }
                    listAdapter.addAll(pointHistoryList);
                    refreshLayout.setRefreshing(false);
                    // The flag is cleared only after a non-empty successful load, so autoRefresh
                    // keeps reloading until one succeeds.
                    Preference.setHaveNewPoints(getSharedPreferences(), false);
                } else {
                    // For an error body, a meta that requires an update shows the forced-update
                    // dialog and stops, and any other meta goes to logoutOrShowError. If the body
                    // can't be parsed, a network-error toast is shown, but only while the fragment
                    // is attached, since getString needs that.
                    Base errorResponse = ErrorUtils.parseRentelixError(response);
                    if (errorResponse != null && errorResponse.getMeta() != null) {
                        if (errorResponse.getMeta().isUpdateRequired()) {
                            mainActivity.showForcingAppUpdateDialog();
                            refreshLayout.setRefreshing(false);
                            return;
                        }
                        mainActivity.logoutOrShowError(errorResponse);
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RentelixPointHistory> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                // The toast is guarded by isAdded because getString needs an attached fragment.
                if (isAdded()) {
                    Toast.makeText(activity, getString(R.string.label_error_message), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * When isExpand is true, the arrow turns from 180 back to 0 degrees; when false, it turns from
     * 0 to 180, both around the view's centre. setFillAfter keeps the final angle after the
     * animation ends, so the arrow stays pointing the new way.
     */
    public void rotationImage(boolean isExpand, long duration) {
        RotateAnimation animation;
        if (isExpand) {
            animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);
        ivArrowIcon.startAnimation(animation);
    }

}
