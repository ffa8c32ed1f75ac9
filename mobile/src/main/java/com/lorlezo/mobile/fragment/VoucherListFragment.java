/*
 * Loads the user's point-exchange vouchers from the service and shows them in a list, and opens a
 * voucher-specific screen when a row is tapped. onAttach caches the host activity, and
 * onCreateView inflates the layout, binds an empty adapter and then starts the request. The
 * request runs asynchronously, and its callback hides the progress bar and then either fills the
 * adapter or routes the error. voucherList stays null until a successful response, and onItemClick
 * indexes into it by row position. The host activity must be a BaseActivity, because initData
 * casts to it.
 */
package com.lorlezo.mobile.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlezo.mobile.BaseActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.adapter.VoucherListAdapter;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.VoucherHelper;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixPointExchange;
import com.lorlezo.mobile.api.res.Voucher;
import com.lorlezo.mobile.util.Preference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherListFragment extends Fragment implements AdapterView.OnItemClickListener {

    public Activity mActivity;
    public ListView listView;
    public ProgressBar progressBar;

    public VoucherListAdapter listAdapter;
    public List<Voucher> voucherList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because initView and initData run before the fragment could otherwise reach
        // its activity, and they use it for the adapter, the service and preferences.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voucher_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        // The adapter starts empty so the list can show at once, and onResponse adds rows when
        // data arrives.
        listAdapter = new VoucherListAdapter(mActivity, new ArrayList<Voucher>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }


    private void initData() {
        // Any host that is not a BaseActivity makes this cast throw a ClassCastException.
        final BaseActivity baseActivity = ((BaseActivity) mActivity);
        // The API token is read from the "preference" shared-preferences file in mode 0, which is
        // private mode.
        baseActivity.getPanelsiteService().getPointExchange(Preference.getPanelsiteApiToken(
                mActivity.getSharedPreferences("preference", 0)))
                .enqueue(new Callback<RentelixPointExchange>() {
                    @Override
                    public void onResponse(Call<RentelixPointExchange> call, Response<RentelixPointExchange> response) {
                        // The progress bar is hidden before branching so it goes away on success
                        // and on every error path alike.
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            listAdapter.addAll(response.body().getData());
                            // This keeps the same data that was given to the adapter, so a tapped
                            // position in onItemClick selects the matching voucher.
                            voucherList = response.body().getData();
                        } else {
                            // The checks run in order: a missing user agreement, then a required
                            // update, then the generic logout-or-error handling. A null error or a
                            // missing meta falls through to the toast.
                            Base error = ErrorUtils.parseRentelixError(response);
                            if (error != null && error.getMeta() != null) {
                                if(error.getMeta().isNoUserAgreemnt()) {
                                    baseActivity.showUserAgreementDialog();
                                } else if(error.getMeta().isUpdateRequired()){
                                    baseActivity.showForcingAppUpdateDialog();
                                } else {
                                    baseActivity.logoutOrShowError(error);
                                }
                            } else if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RentelixPointExchange> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        if(isAdded()) {
                            Toast.makeText(mActivity, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // VoucherHelper chooses which activity class handles the tapped voucher.
        startActivity(new Intent(mActivity, VoucherHelper.getMatchingActivity(voucherList.get(position))));
        // This is called right after startActivity so the custom enter and exit animations apply
        // to that transition.
        mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

}
