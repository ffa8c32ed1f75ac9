/*
 * Builds a password dialog for reauthenticating, with a password field, an FB login button and a
 * forgot-password link. The host activity must implement OnFragmentInteractionListener; onAttach
 * enforces this, and the Complete, Cancel and FB actions all report to it. Callers set
 * errorMessage or errorMessageFb before showing the dialog, because onCreateDialog reads them once
 * while building the view.
 */
package com.lorlezo.mobile.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.util.StringUtil;

public class ReauthenticationFragment extends DialogFragment {

    /**
     * Holds the host activity from onAttach until onDetach.
     */
    public OnFragmentInteractionListener mListener;
    public String errorMessage;
    public String errorMessageFb;

    public interface OnFragmentInteractionListener {
        void clickReauthenticationComplete(String inputPassword);

        void clickReauthenticationCancel();

        void clickReauthenticationFb();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps don't dismiss the dialog, so it closes only through a
        // button.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_reauthentication, null);
        // The warning area starts hidden and is shown further down only when errorMessageFb is
        // set.
        dialogView.findViewById(R.id.layoutWarnig).setVisibility(View.GONE);
        dialogView.findViewById(R.id.textViewForgetPassword).setOnClickListener(view -> clickForgetPassword());
        dialogView.findViewById(R.id.buttonFBLogin).setOnClickListener(view -> mListener.clickReauthenticationFb());
        builder.setView(dialogView);
        final EditText passwordField = dialogView.findViewById(R.id.editTextPassword);
        // A non-null errorMessage shows as the field's error indicator as soon as the dialog
        // appears.
        if (errorMessage != null) {
            passwordField.setError(errorMessage);
        }
        if (errorMessageFb != null) {
            TextView textViewWarning = dialogView.findViewById(R.id.textViewWarning);
            textViewWarning.setText(errorMessageFb);
            dialogView.findViewById(R.id.layoutWarnig).setVisibility(View.VISIBLE);
        }

        // Complete passes the typed text, which may be empty, to the listener, then hides the soft
        // keyboard if the fragment still has an activity.
        builder.setPositiveButton(getString(R.string.label_complete), (DialogInterface dialog, int id) -> {
            mListener.clickReauthenticationComplete(passwordField.getText().toString());
            if (getActivity() != null) {
                closeSoftKeyboard(passwordField, getActivity());
            }
        })
                .setNegativeButton(getString(R.string.label_cancel), (DialogInterface dialog, int id) -> mListener.clickReauthenticationCancel());

        return builder.create();
    }

    private void closeSoftKeyboard(EditText passField, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(passField.getWindowToken(), 0);
        }
    }

    /**
     * Opens the forgot-password page of the panel site in whatever app handles ACTION_VIEW for
     * that URL.
     */
    public void clickForgetPassword() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(StringUtil.getPanelsiteUrl(getActivity(), R.string.path_forget_password)));
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that doesn't implement the listener fails at once with a
        // RuntimeException, rather than later at the first button tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * FragmentManager throws IllegalStateException when a dialog is shown after the activity's
     * state is saved. Catching it here means the dialog is just not shown in that case.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only the next time onCreateDialog builds the view.
     */
    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public void setErrorMessageFb(String message) {
        errorMessageFb = message;
    }
}
