/*
 * Holds point-to-cash exchange settings under data: minimum, fee rate and account fields kept as
 * strings, plus a list of Bank entries that each carry a code and a name.
 */
package com.lorlezo.mobile.api.res;

import java.util.ArrayList;

public class GetPointExchangeCash extends Base {
  public Data data;

  public Data getData() {
    return data;
  }

  public class Data {
    public String minPointSmount;
    public String handlingFeeRate;
    public String exchangeAccount;
    public String bankAccountName;
    public ArrayList<Bank> bank;

    public String getMinPointSmount() {
      return minPointSmount;
    }

    public String getHandlingFeeRate() {
      return handlingFeeRate;
    }

    public String getExchangeAccount() {
      return exchangeAccount;
    }

    public String getBankAccountName() {
      return bankAccountName;
    }

    public ArrayList<Bank> getBank() {
      return bank;
    }

    /**
     * Builds an array the same length as bank, so name i comes from bank entry i and positions
     * line up with getBank(); bank must be non-null, and an empty list gives an empty array.
     */
    public String[] getBankNames() {
      String[] bankNames = new String[bank.size()];

      for (int i = 0, size = bank.size(); i < size ; i++) {
        bankNames[i] = bank.get(i).getName();
      }

      return bankNames;
    }
  }

  public class Bank {
    public String code;
    public String name;

    public String getCode() {
      return code;
    }

    public String getName() {
      return name;
    }
  }
}
