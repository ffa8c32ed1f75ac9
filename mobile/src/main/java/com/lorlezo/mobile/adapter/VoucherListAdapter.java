/*
 * Fills one voucher_list_item row per voucher with its name, description and an icon chosen by
 * VoucherHelper, reusing recycled rows when the list supplies them.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.VoucherHelper;
import com.lorlezo.mobile.api.res.Voucher;

import java.util.List;

public class VoucherListAdapter extends ArrayAdapter<Voucher> {
    public VoucherListAdapter(Context context, List<Voucher> vouchers) {
        super(context, 0, vouchers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Voucher voucher = getItem(position);

        if (convertView == null) {
            // Inflating with attach set to false lets the list add the row itself while the row
            // still gets the parent's layout parameters.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.voucher_list_item, parent, false);
        }

        TextView textViewVoucherTitle = convertView.findViewById(R.id.textViewVoucherTitle);
        TextView textViewDescription = convertView.findViewById(R.id.textViewVoucherDescription);
        ImageView imageViewIcon = convertView.findViewById(R.id.imageViewIcon);

        textViewVoucherTitle.setText(voucher.getName());
        textViewDescription.setText(voucher.getDescription());
        // The icon resource id is asked from VoucherHelper for this voucher and set on every bind,
        // so a recycled row does not keep another voucher's icon.
        imageViewIcon.setImageResource(VoucherHelper.getMatchingIconId(voucher));

        return convertView;
    }
}
