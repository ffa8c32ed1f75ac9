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

/**
 * Lists vouchers, each row showing the voucher name and an icon picked by VoucherHelper.
 */
public class CustomLockerPointExchangeListAdapter extends ArrayAdapter<Voucher> {

    public static final String TAG = "CustomLockerPointExchangeListAdapter";

    public CustomLockerPointExchangeListAdapter(Context context,  List<Voucher> objects) {
        // Resource id 0 is passed because getView inflates its own row layout. ArrayAdapter's
        // default view creation is never reached.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Voucher voucher = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.custom_locker_point_exchange_item, parent, false);
        }

        // Lookup view for data population
        TextView voucherTitle = (TextView) convertView.findViewById(R.id.textViewVoucherTitle);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewIcon);
        // Populate the data into the template view using the data object

        voucherTitle.setText(voucher.getName());
        // Set on every bind, since a recycled row still holds the previous voucher's icon.
        imageView.setImageResource(VoucherHelper.getMatchingIconId(voucher));

        // Return the completed view to render on screen
        return convertView;
    }

}
