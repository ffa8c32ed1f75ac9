/*
 * Binds each point-history entry to a row of the point_history_item layout, showing its comment,
 * formatted point change, date and running total. The point change and its unit label are coloured
 * one way when the raw change is negative and another way otherwise.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.PointHistory;

import java.util.List;

public class PointHistoryAdapter extends ArrayAdapter<PointHistory> {
    public PointHistoryAdapter(Context context, List<PointHistory> pointHistories) {
        super(context, 0, pointHistories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointHistory pointHistory = getItem(position);

        // A row is inflated only when the list has no recycled view to hand over; otherwise the
        // old row is refilled in place, so every field below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.point_history_item, parent, false);
        }

        TextView textViewTitle = convertView.findViewById(R.id.textViewTitle);
        TextView textViewMoney = convertView.findViewById(R.id.textViewMoney);
        TextView textViewPointUnit = convertView.findViewById(R.id.textViewPointUnit);
        TextView textViewDate = convertView.findViewById(R.id.textViewDate);
        TextView textViewTotalPoint = convertView.findViewById(R.id.textViewTotalPoint);

        textViewTitle.setText(pointHistory.getComment());
        textViewMoney.setText(pointHistory.getFormattedTransPointValue());
        textViewDate.setText(pointHistory.getFormattedCreatedAt());
        textViewTotalPoint.setText(pointHistory.getFormattedTotalPointValue());

        // The sign test runs on the raw, unformatted value, so "-50" takes the minus colour while
        // "50" and "0" take the plus colour. Both branches set a colour because a recycled row
        // keeps the tint its previous entry gave it.
        if(pointHistory.getTransPointValue().startsWith("-")) {
            textViewMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPointMinus));
            textViewPointUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPointMinus));
        } else {
            textViewMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPointPlus));
            textViewPointUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPointPlus));
        }

        return convertView;
    }
}
