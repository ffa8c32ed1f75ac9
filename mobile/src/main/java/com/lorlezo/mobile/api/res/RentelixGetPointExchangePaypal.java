/*
 * PayPal exchange terms: currency, exchange rate and minimum point amount, all kept as strings and
 * never converted to numbers here.
 */
package com.lorlezo.mobile.api.res;

public class RentelixGetPointExchangePaypal extends Base {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String currency;
        public String exchangeRate;
        public String minPointAmount;

        public String getCurrency() {
            return currency;
        }

        public String getExchangeRate() {
            return exchangeRate;
        }

        public String getMinPointAmount() {
            return minPointAmount;
        }
    }
}
