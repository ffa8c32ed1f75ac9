/*
 * Builds a dialog asking the user to agree to the terms. Its two links open the terms of use and
 * the privacy policy in WebViewActivity, and Agree and Cancel report to the host activity's
 * OnFragmentInteractionListener. onAttach requires the host to implement that listener.
 */
package com.lorlezo.mobile.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.WebViewActivity;
import com.lorlezo.mobile.util.StringUtil;

public class UserAgreementFragment extends DialogFragment {

    public UserAgreementFragment.OnFragmentInteractionListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses and outside taps don't dismiss the dialog, so the user must choose Agree or
        // Cancel.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_user_agreement, null);
        dialogView.findViewById(R.id.textViewTermOfUse).setOnClickListener(view -> clickTermOfUse());
        dialogView.findViewById(R.id.textViewPrivacyPolicy).setOnClickListener(view -> clickPrivacyPolicy());
        builder.setView(dialogView);

        // Each button only forwards to the listener; the dialog itself keeps no record of the
        // choice.
        builder.setPositiveButton(getString(R.string.label_recontract_agree), (DialogInterface dialog, int id) -> mListener.clickAgree())
                .setNegativeButton(getString(R.string.label_cancel), (DialogInterface dialog, int id) -> mListener.clickDisagree());

        return builder.create();
    }

    /**
     * Opens WebViewActivity with key_url set to the panel-site terms page and key_title set to its
     * label. overridePendingTransition comes right after startActivity so the slide-in animation
     * applies to that transition.
     */
    public void clickTermOfUse() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("key_url", StringUtil.getPanelsiteUrl(getActivity(), R.string.path_term_of_use));
        intent.putExtra("key_title", getResources().getString(R.string.label_terms_of_use));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    /**
     * Same flow as clickTermOfUse, but with the privacy policy path and title.
     */
    public void clickPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("key_url", StringUtil.getPanelsiteUrl(getActivity(), R.string.path_privacy_policy));
        intent.putExtra("key_title", getResources().getString(R.string.label_privacy_policy));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener makes attach fail with a RuntimeException.
        if (context instanceof UserAgreementFragment.OnFragmentInteractionListener) {
            mListener = (UserAgreementFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void clickAgree();

        void clickDisagree();
    }
}
