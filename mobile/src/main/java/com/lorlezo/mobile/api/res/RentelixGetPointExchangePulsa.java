/*
 * Holds a list of items, each with a name, a type id and a list of options described by payout
 * amount, currency and point cost. getTypeNames and getOptionLables turn these lists into String
 * arrays in list order, with one entry per element.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class RentelixGetPointExchangePulsa extends Base {
	public List<Item> data;

	public static class Item {
		public String name;
		public List<Option> options;
		public String typeId;

		public String getName() {
			return this.name;
		}

		/**
		 * Builds one label per option at the same index, so labels[i] always matches
		 * options.get(i). options must be non-null, and an empty list gives an empty array.
		 */
		public String[] getOptionLables() {
			String[] labels = new String[this.options
			.size()];
			int size = this.options.size();
			// The loop has no condition of its own and leaves only through the return once index
			// reaches size.
			for (int index = 0;; index++) {
				if (index >= size)
					return labels;
				labels[index] = this.options
						.get(index).getLabel();
			}
		}

		public List<Option> getOptions() {
			return this.options;
		}

		public String getTypeId() {
			return this.typeId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOptions(List<Option> options) {
			this.options = options;
		}

		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}
	}

	public static class Option {
		public String payoutAmount;
		public String payoutCurrency;
		public String spendPoint;

		/**
		 * Joins currency and amount with one space, e.g. "IDR" and "5000" give "IDR 5000". A null
		 * part prints as "null" through string concatenation.
		 */
		public String getLabel() {
			String currency = getPayoutCurrency();
			String amount = getPayoutAmount();
			return currency + " " + amount;
		}

		public String getPayoutAmount() {
			return this.payoutAmount;
		}

		public String getPayoutCurrency() {
			return this.payoutCurrency;
		}

		public String getSpendPoint() {
			return this.spendPoint;
		}

		public void setPayoutAmount(String payoutAmount) {
			this.payoutAmount = payoutAmount;
		}

		public void setPayoutCurrency(String payoutCurrency) {
			this.payoutCurrency = payoutCurrency;
		}

		public void setSpendPoint(String spendPoint) {
			this.spendPoint = spendPoint;
		}
	}

	public List<Item> getData() {
		return this.data;
	}

	/**
	 * Does the same as getOptionLables one level up: names[i] is data.get(i).getName(), and a null
	 * data list throws NullPointerException.
	 */
	public String[] getTypeNames() {
		String[] names = new String[this.data.size()];
		int size = this.data.size();
		for (int index = 0;; index++) {
			if (index >= size)
				return names;
			names[index] = this.data
					.get(index).getName();
		}
	}

	public void setData(List<Item> data) {
		this.data = data;
	}
}
