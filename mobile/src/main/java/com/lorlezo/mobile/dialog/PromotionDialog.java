/*
 * Shows the promotion layout and wires one button: closing stores the current time plus HIDE_SPAN
 * under KEY_PROMOTION_POPUP_UPDATE in the shared preference file, dismisses the dialog, then calls
 * the callback given to newInstance.
 */
package com.lorlezo.mobile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.util.Preference;

/**
 * Promotion shown over the survey list. Closing it keeps it away for a day
 * (Preference.getPromotionPopupUpdate) and tells the caller.
 */
public class PromotionDialog extends DialogFragment {
    /**
     * 24 × 60 × 60 × 1000 ms, one day.
     */
    public static final long HIDE_SPAN = 86400000L;

    public interface onCloseCallback {
        void onClose();
    }

    /**
     * Null when newInstance was given none, so the close handler checks it before calling.
     */
    public onCloseCallback callback;

    public static PromotionDialog newInstance(onCloseCallback callback) {
        PromotionDialog dialog = new PromotionDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_promotion, container, false);
        view.findViewById(R.id.buttonClose).setOnClickListener(v -> {
            // A Long value makes setKeyAndValue use putLong, which getPromotionPopupUpdate reads
            // back with getLong.
            Preference.setKeyAndValue(requireContext().getSharedPreferences(Preference.NAME, Context.MODE_PRIVATE),
                    Preference.KEY_PROMOTION_POPUP_UPDATE, System.currentTimeMillis() + HIDE_SPAN);
            dismiss();
            if (callback != null) {
                callback.onClose();
            }
        });
        return view;
    }
}
