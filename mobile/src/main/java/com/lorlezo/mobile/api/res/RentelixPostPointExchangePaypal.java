/*
 * Holds the result of a point exchange: the remaining point balance plus one log entry with its
 * time, points spent, payout amount, currency and handling fee. Every value is a String, so any
 * arithmetic on them needs parsing first.
 */
package com.lorlezo.mobile.api.res;

public class RentelixPostPointExchangePaypal extends Base {
	public Data data;

	/**
	 * Groups the balance left after the exchange with the log entry that describes it. Both fields
	 * stay null until they are set.
	 */
	public static class Data {
		public String balancePointValue;
		public RentelixPostPointExchangePaypal.ExchangeLog exchangeLog;

		public String getBalancePointValue() {
			return this.balancePointValue;
		}

		public RentelixPostPointExchangePaypal.ExchangeLog getExchangeLog() {
			return this.exchangeLog;
		}

		public void setBalancePointValue(String balancePointValue) {
			this.balancePointValue = balancePointValue;
		}

		public void setExchangeLog(
				RentelixPostPointExchangePaypal.ExchangeLog exchangeLog) {
			this.exchangeLog = exchangeLog;
		}
	}

	/**
	 * Records one exchange with payout and fee fields. It is a separate type from
	 * RentelixPostPointExchangePulsa.ExchangeLog, which has no payout or fee fields, so the two
	 * cannot be swapped.
	 */
	public static class ExchangeLog {
		public String createdAt;
		public String handlingFeeAmount;
		public String payoutAmount;
		public String payoutCurrency;
		public String spendPoint;

		public String getCreatedAt() {
			return this.createdAt;
		}

		public String getHandlingFeeAmount() {
			return this.handlingFeeAmount;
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

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public void setHandlingFeeAmount(String handlingFeeAmount) {
			this.handlingFeeAmount = handlingFeeAmount;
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

	public RentelixPostPointExchangePaypal.Data getData() {
		return this.data;
	}

	public void setData(
			RentelixPostPointExchangePaypal.Data data) {
		this.data = data;
	}
}
