/*
 * Binds the footer_terms_of_use layout, a LinearLayout root with three TextViews for date, history
 * and statement. bind resolves tv_date, tv_history and tv_statement in that order and throws on
 * the first one that is absent. Both inflate overloads funnel into it.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class FooterTermsOfUseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The field names reverse the id words: dateTv comes from tv_date, historyTv from tv_history
     * and statementTv from tv_statement.
     */
    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView historyTv;

    @NonNull
    public final TextView statementTv;

    public FooterTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv, @NonNull TextView historyTv, @NonNull TextView statementTv) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.historyTv = historyTv;
        this.statementTv = statementTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_terms_of_use, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterTermsOfUseBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the error path with id still
        // set to the missing view's id. If tv_date and tv_history resolve but tv_statement does
        // not, the message ends with the resource name of tv_statement.
        missingId: {
            id = R.id.tv_date;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView historyTv = ViewBindings.findChildViewById(rootView, id);
            if (historyTv == null) {
                break missingId;
            }

            id = R.id.tv_statement;
            TextView statementTv = ViewBindings.findChildViewById(rootView, id);
            if (statementTv == null) {
                break missingId;
            }

            return new FooterTermsOfUseBinding((LinearLayout) rootView, dateTv, historyTv,
                    statementTv);
        }
        // This local variable shares the label's name; Java keeps labels and variables in separate
        // namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
