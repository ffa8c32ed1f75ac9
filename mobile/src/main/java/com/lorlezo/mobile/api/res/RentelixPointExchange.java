/*
 * Wraps a list of Voucher entries in a capitalised field named Data, reached through getData and
 * setData.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class RentelixPointExchange extends Base {
	public List<Voucher> Data;

	public List<Voucher> getData() {
		return this.Data;
	}

	public void setData(List<Voucher> list) {
		this.Data = list;
	}
}
