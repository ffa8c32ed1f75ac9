/*
 * Holds category groups of question entries, each group tagged with the devices it applies to. The
 * outer class and its nested types all implement Serializable. getCategoryList, size and
 * getData(index) read the same data list, where null means no groups.
 */
package com.lorlezo.mobile.api.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Questions extends Base implements Serializable {
  public ArrayList<Data> data;

  /**
   * Returns null rather than an empty list when data is null. Otherwise it returns category names
   * in data order, with duplicates kept.
   */
  public ArrayList<String> getCategoryList() {
    if (data == null) {
      return null;
    }

    ArrayList<String> categoryList = new ArrayList<>();
    for (int i = 0; i < data.size() ; i ++) {
      categoryList.add(data.get(i).category);
    }

    return  categoryList;
  }

  public ArrayList<Data> getData() {
    return data;
  }

  /**
   * Counts a null data list as zero groups, unlike getCategoryList, which returns null in that
   * case.
   */
  public int size() {
    return data == null ? 0 : data.size();
  }

  /**
   * Has no null or range check, so index must lie in 0..size()-1.
   */
  public Data getData(int index) {
    return data.get(index);
  }

  public static class Data implements Serializable {
    public int id;
    public String category;
    public String placeholder;
    public boolean is_placeholder_show;
    public String[] available_device;
    public List<Question> list;

    public String getCategory() {
      return category;
    }

    public int getId() {
      return id;
    }

    public String getPlaceholder() {
      return placeholder;
    }

    public boolean isPlaceholderShow() {
      return is_placeholder_show;
    }

    public List<Question> getQuestionList() {
      return list;
    }

    /**
     * True only when some entry equals "android" exactly, matched case-sensitively.
     * available_device must be non-null.
     */
    public boolean isAndroidAvailable() {
      for (String device : available_device) {
        if ("android".equals(device)) {
          return true;
        }
      }

      return false;
    }
  }

  public static class Question implements Serializable {
    public int id;
    public String title;
    public String description;

    public String getQuestion() {
      return this.title;
    }

    /**
     * Wraps description in a new single-element list, even when description is null.
     */
    public List<String> getAnswer() {
      ArrayList<String> answer = new ArrayList<>();
      answer.add(this.description);

      return answer;
    }
  }
}
