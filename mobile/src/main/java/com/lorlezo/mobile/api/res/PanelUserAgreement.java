/*
 * Presents a panel user-agreement entry as a HomeItem built from a start URL, a type and
 * agree/disagree point values. isUserAgreement is the only kind check that answers true; title,
 * number, footer and Loi return null. The displayed points are the agree value, and the sort key
 * depends on type.
 */
package com.lorlezo.mobile.api.res;

import java.io.Serializable;

public class PanelUserAgreement implements HomeItem {
  public String startUrl;
  public String type;
  public Point point;

  public Point getPoint() {
    return point;
  }

  public String getStartUrl() {
    return startUrl;
  }

  public String getType() {
    return type;
  }

  public void setPoint(Point point) {
    this.point = point;
  }

  public void setStartUrl(String startUrl) {
    this.startUrl = startUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String getItemLoi() {
    return null;
  }

  @Override
  public String getItemPoint() {
    // Shows only the agree reward, as text. point must be set, or reading agree throws.
    return String.valueOf(point.agree);
  }

  @Override
  public String getItemTitle() {
    return null;
  }

  @Override
  public String getItemNumber() {
    return null;
  }

  @Override
  public String getFooter() {
    return null;
  }

  @Override
  public boolean isSOPQuestionnaire() {
    return false;
  }

  @Override
  public boolean isProfileQuestionnaire() {
    return false;
  }

  @Override
  public boolean isFacebookQuestionnaire() {
    return false;
  }

  @Override
  public boolean isGoogleQuestionnaire() {
    return false;
  }

  @Override
  public boolean isCookieQuestionnaire() {
    return false;
  }

  @Override
  public boolean isQ000() {
    return false;
  }

  @Override
  public boolean isUserAgreement() {
    return true;
  }

  @Override
  public boolean isRealtime() {
    return false;
  }

  @Override
  public int getSortKey() {
    // Type "ssi" gives 21 and any other type gives 24. Matching is case-sensitive, and a switch on
    // a null type throws, so type must be set first.
    switch (type) {
      case "ssi":
        return 21;
      default:
        return 24;
    }
  }

  @Override
  public String getUrl() {
    return startUrl;
  }

  public class Point implements Serializable {
    public int agree;
    public int disagree;
  }
}
