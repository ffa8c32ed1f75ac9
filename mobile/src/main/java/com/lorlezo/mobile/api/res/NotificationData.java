/*
 * Carries notification state under data: a count, a version, a time string, a new-item flag, and
 * vote ids with their count. getVoteIdsStr flattens those ids into one comma-separated string.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class NotificationData {
  public Data data;

  public NotificationData() {

  }

  public Data getData() {
    return data;
  }

  public static class Data {
    public int count;
    public int version;
    public String time;
    public boolean have_new;
    public int vote_count;
    public List<Integer> vote_id_list;

    public Data() {

    }

    public int getCount() {
      return count;
    }

    public String getTime() {
      return time;
    }

    public int getVersion() {
      return version;
    }

    public boolean isHave_new() {
      return have_new;
    }

    public int getVote_count() {
      return vote_count;
    }

    public List<Integer> getVote_id_list() {
      return vote_id_list;
    }

    /**
     * An empty list gives an empty string. Otherwise every id is followed by a comma, so [3, 7]
     * gives "3,7," with a trailing comma. vote_id_list must be non-null.
     */
    public String getVoteIdsStr() {
      String result = "";
      if (vote_id_list.size() > 0) {
        StringBuilder builder = new StringBuilder();
        for (Integer voteId : vote_id_list) {
          builder.append(voteId.intValue());
          builder.append(",");
        }

        result = builder.toString();
      }

      return result;
    }
  }
}
