package com.rentelix.partners.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SurveyListItemFactory {

    /**
     * The items of a survey list body {"data": {"profiling": [...], "research": [...]}}:
     * profiling questionnaires first, then research surveys, each in the server's order.
     */
    public static List<SurveyListItem> create(JSONObject body) throws JSONException {
        List<SurveyListItem> items = new ArrayList<>();
        JSONObject data = body.getJSONObject("data");
        JSONArray profiling = data.optJSONArray("profiling");
        for (int i = 0; profiling != null && i < profiling.length(); i++) {
            items.add(new Profiling(profiling.getJSONObject(i)));
        }
        JSONArray research = data.optJSONArray("research");
        for (int i = 0; research != null && i < research.length(); i++) {
            items.add(new Research(research.getJSONObject(i)));
        }
        return items;
    }
}
