/*
 * Maps a Voucher to the detail activity and list icon for its exchange kind. Both methods test
 * cash, donation and then interpark, so the first matching flag wins, and a voucher that matches
 * none yields null or 0, which callers must handle.
 */
package com.lorlezo.mobile.api;

import com.lorlezo.mobile.CashInfoActivity;
import com.lorlezo.mobile.DonationInfoActivity;
import com.lorlezo.mobile.InterparkInfoActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.Voucher;

public class VoucherHelper {

    public static Class getMatchingActivity(Voucher voucher) {
        if (voucher.isCash()) return CashInfoActivity.class;
        if (voucher.isDonation()) return DonationInfoActivity.class;
        if (voucher.isInterpark()) return InterparkInfoActivity.class;
        return null;
    }

    public static int getMatchingIconId(Voucher voucher) {
        if (voucher.isCash()) return R.drawable.ic_point_exchange_list_cash;
        if (voucher.isDonation()) return R.drawable.ic_point_exchange_list_donation;
        if (voucher.isInterpark()) return R.drawable.ic_point_exchange_list_ipoint;
        return 0;
    }
}
