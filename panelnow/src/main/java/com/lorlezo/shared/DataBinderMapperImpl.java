/*
 * Resolves this module's data-binding layout tags and binding-id names, but never builds a binding
 * itself. Both getDataBinder overloads only check tags and return null, so real bindings must come
 * from the base-adapters mapper returned by collectDependencies. Tag lookups go through
 * LayoutIdMap, id names go through BrIdNameMap, and tagRequiredLayouts decides which layouts need
 * a tagged root view.
 */
package com.lorlezo.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List collectDependencies() {
    ArrayList result = new ArrayList(1);
    // The single dependency is the library's base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // dummy implementation
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      // SparseIntArray.get yields 0 for absent keys, so only layouts with a positive entry and an
      // untagged view throw; all others return null.
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // dummy implementation
    if (views == null || views.length == 0 || tagRequiredLayouts.get(layoutId) <= 0) return null;
    // Null or empty arrays and layouts without a positive entry return early, so views[0] is only
    // read when it exists.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null one, yields 0.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id without an entry returns null.
    String tmpVal = BrIdNameMap.names.get(localId);
    return tmpVal;
  }

  public abstract static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public abstract static class BrIdNameMap {
    public static final SparseArray<String> names = new SparseArray<String>(1);
    static {
      // Id 0 maps to "_all".
      names.put(0, "_all");
    }
  }

  public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
}
