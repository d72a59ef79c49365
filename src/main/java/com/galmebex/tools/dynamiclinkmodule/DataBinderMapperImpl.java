/*
 * Data-binding mapper whose layout lookup table starts empty, so both getDataBinder overloads
 * return null whenever they return normally. getLayoutId turns a tag into a layout id through
 * UrlCache.cache and maps a missing entry to 0. collectDependencies hands the framework the
 * base-adapters mapper so that mapper is consulted as well. convertBrIdToString only knows id 0.
 */
package com.galmebex.tools.dynamiclinkmodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import link.api.UrlCache;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Public and mutable, but nothing shown puts entries in it; SparseIntArray.get returns 0 for an
   * absent key, so the tag checks below are skipped while it stays empty.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

@Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every layout id ends here, because this mapper never constructs a binding of its own.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal = UrlCache.cache.get(tag);
    // A missing entry becomes 0 instead of unboxing null, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }


  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 has a name; every other id yields null.
    return localId == 0 ? "_all" : null;
  }

}
