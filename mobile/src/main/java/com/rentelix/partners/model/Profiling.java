/*
 * Wraps one JSON record holding a name, title and url, keeping the raw object alongside the
 * extracted strings. The same values are exposed twice: through plain getters and through the
 * SurveyListItem label methods, which here return name, title and url unchanged.
 */
package com.rentelix.partners.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Profiling implements SurveyListItem {
    public JSONObject json;
    public String name;
    public String title;
    public String url;

    /**
     * Each getString throws JSONException when its key is absent, so construction fails rather
     * than leaving a field unset.
     */
    public Profiling(JSONObject json) throws JSONException {
        this.json = json;
        name = json.getString("name");
        title = json.getString("title");
        url = json.getString("url");
    }

    public JSONObject getJson() {
        return json;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSurveyIdLabel() {
        return name;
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

    @Override
    public String getLoiLabel() {
        // This record type has no length value, so the list label is always empty.
        return "";
    }
}
