/*
 * Inflates the permission notice layout; its OK button only dismisses the dialog, and this class
 * stores nothing about the notice having been seen.
 */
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
 * One-time notice of the permissions the app uses, shown over the intro screen.
 */
public class ProtocolDialog extends DialogFragment {

    public static ProtocolDialog newInstance() {
        return new ProtocolDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_protocol, container, false);
        // Dismissing is the only action; no result goes back to whoever showed the dialog.
        view.findViewById(R.id.buttonOk).setOnClickListener(v -> dismiss());
        return view;
    }
}
