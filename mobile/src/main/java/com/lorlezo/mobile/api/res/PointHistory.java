/*
 * One point-history row whose numbers and timestamp arrive as strings. The formatted getters parse
 * them into grouped numbers and a yyyy-MM-dd date.
 */
package com.lorlezo.mobile.api.res;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PointHistory {
  public String totalPointValue;
  public String transPointValue;
  public String createdAt;
  public String comment;

  public String getTotalPointValue() {
    return totalPointValue;
  }

  public String getTransPointValue() {
    return transPointValue;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getFormattedTotalPointValue () {
    // "#,###" inserts grouping separators, so "12345" becomes "12,345" in a comma locale.
    // Non-integer text throws NumberFormatException.
    DecimalFormat decimalFormat = new DecimalFormat("#,###");
    return decimalFormat.format(Integer.parseInt(totalPointValue));
  }

  public String getFormattedTransPointValue () {
    DecimalFormat decimalFormat = new DecimalFormat("#,###");
    return decimalFormat.format(Integer.parseInt(transPointValue));
  }

  public String getFormattedCreatedAt() {
    // createdAt is read as seconds and scaled to milliseconds, so "86400" becomes 86400000, one
    // day after the epoch. The date is rendered in the default time zone.
    long timestamp = Long.parseLong(createdAt) * 1000L;
    Date date = new Date(timestamp);

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  public String getComment() {
    return comment;
  }
}
