/*
 * Parses one survey record from JSON into string fields plus two nested objects, blocked_devices
 * and extra_info, and keeps the raw object. Numeric-looking values and flags such as cpi, ir, loi
 * and is_answered are kept as unparsed strings. The SurveyListItem methods supply list labels,
 * where the survey id gets an "r" prefix. isMobileBlocked is the only method that interprets data,
 * reading the MOBILE entry of blocked_devices.
 */
package com.rentelix.partners.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Research implements SurveyListItem {
  public JSONObject json;
  public String surveyId;
  public String quotaId;
  public String cpi;
  public String ir;
  public String loi;
  public String isAnswered;
  public String isClosed;
  public String title;
  public String url;
  public String isFixedLoi;
  public String isNotifiable;
  public String date;
  public JSONObject blockedDevices;
  public JSONObject extraInfo;
  /**
   * Key looked up inside the blocked_devices object, not the top-level record.
   */
  public static final String MOBILE_BLOCKED = "MOBILE";

  /**
   * Every key read here is required: a missing string key or a missing or non-object
   * blocked_devices or extra_info throws JSONException, so no half-filled Research is returned.
   */
  public Research(JSONObject json) throws JSONException {
    this.json = json;

    surveyId = json.getString("survey_id");
    quotaId = json.getString("quota_id");
    cpi = json.getString("cpi");
    ir = json.getString("ir");
    loi = json.getString("loi");
    isAnswered = json.getString("is_answered");
    isClosed = json.getString("is_closed");
    title = json.getString("title");
    url = json.getString("url");
    isFixedLoi = json.getString("is_fixed_loi");
    isNotifiable = json.getString("is_notifiable");
    date = json.getString("date");
    blockedDevices = json.getJSONObject("blocked_devices");
    extraInfo = json.getJSONObject("extra_info");
  }

  public JSONObject getBlockedDevices() {
    return blockedDevices;
  }

  public String getCpi() {
    return cpi;
  }

  public String getDate() {
    return date;
  }

  public JSONObject getExtraInfo() {
    return extraInfo;
  }

  public String getIr() {
    return ir;
  }

  public String getIsAnswered() {
    return isAnswered;
  }

  public String getIsClosed() {
    return isClosed;
  }

  public String getIsFixedLoi() {
    return isFixedLoi;
  }

  public String getIsNotifiable() {
    return isNotifiable;
  }

  public String getLoi() {
    return loi;
  }

  @Override
  public String getLoiLabel() {
    return loi;
  }

  public String getQuotaId() {
    return quotaId;
  }

  public String getSurveyId() {
    return surveyId;
  }

  @Override
  public String getSurveyIdLabel() {
    // Prefix marks the id in labels, e.g. survey_id "4071" gives "r4071"; getSurveyId returns the
    // bare value.
    return "r" + surveyId;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String getTitleLabel() {
    return title;
  }

  @Override
  public String getURL() {
    return url;
  }
  
  public String getUrl() {
    return url;
  }

  public boolean isMobileBlocked() {
    // A missing MOBILE entry counts as not blocked.
    if (blockedDevices.has(MOBILE_BLOCKED)) {
      try {
        // Only the integer 1 means blocked, e.g. 1 gives true while 0 or 2 give false.
        return (1 == blockedDevices.getInt(MOBILE_BLOCKED)) ? true : false;
      } catch (JSONException e) {
        return false;
      }
    } else {
      return false;
    }
  }
}
