package com.lorlezo.mobile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorlezo.mobile.R;

/**
 * Asks whether to turn on the Huvle browser feature; its OK (sap_res_btn_ok) and cancel
 * (sap_res_btn_can) buttons go to the listener that the caller sets.
 */
public class HuvlePopupDialog extends DialogFragment {

    public View.OnClickListener onClickListener;

    public static HuvlePopupDialog newInstance() {
        return new HuvlePopupDialog();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_huvle_popup, container, false);
        view.findViewById(R.id.sap_res_btn_ok).setOnClickListener(onClickListener);
        view.findViewById(R.id.sap_res_btn_can).setOnClickListener(onClickListener);
        return view;
    }
}
