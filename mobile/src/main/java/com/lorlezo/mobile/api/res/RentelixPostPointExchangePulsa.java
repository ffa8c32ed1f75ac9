/*
 * Holds the result of a point exchange as the remaining balance and a log entry. Data has the same
 * shape as in RentelixPostPointExchangePaypal, but its ExchangeLog is smaller and is its own
 * nested type.
 */
package com.lorlezo.mobile.api.res;

public class RentelixPostPointExchangePulsa extends Base {
	public Data data;

	public static class Data {
		public String balancePointValue;
		public RentelixPostPointExchangePulsa.ExchangeLog exchangeLog;

		public String getBalancePointValue() {
			return this.balancePointValue;
		}

		public RentelixPostPointExchangePulsa.ExchangeLog getExchangeLog() {
			return this.exchangeLog;
		}

		public void setBalancePointValue(String balancePointValue) {
			this.balancePointValue = balancePointValue;
		}

		public void setExchangeLog(
				RentelixPostPointExchangePulsa.ExchangeLog exchangeLog) {
			this.exchangeLog = exchangeLog;
		}
	}

	/**
	 * Records only the creation time and the points spent, both as Strings. No payout amount,
	 * currency or fee is kept here.
	 */
	public static class ExchangeLog {
		public String createdAt;
		public String spendPoint;

		public String getCreatedAt() {
			return this.createdAt;
		}

		public String getSpendPoint() {
			return this.spendPoint;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public void setSpendPoint(String spendPoint) {
			this.spendPoint = spendPoint;
		}
	}

	public RentelixPostPointExchangePulsa.Data getData() {
		return this.data;
	}

	public void setData(
			RentelixPostPointExchangePulsa.Data data) {
		this.data = data;
	}
}
