/*
 * Maps layout resource ids to the generated binding classes for five member screens. getDataBinder
 * turns a resource id into a local constant from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag equals the expected "layout/<name>_0" string before constructing
 * the matching BindingImpl. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns BR ids into names through InnerBrLookup.
 * collectDependencies lists the base-adapters and LINE SDK mappers so their layouts resolve too.
 */
package com.galmebex.tools.snslogin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.tools.snslogin.databinding.ActivityMemberListBindingImpl;
import com.galmebex.tools.snslogin.databinding.FragmentMemberBindedBindingImpl;
import com.galmebex.tools.snslogin.databinding.FragmentMemberBindingBindingImpl;
import com.galmebex.tools.snslogin.databinding.FragmentMemberListBindingImpl;
import com.galmebex.tools.snslogin.databinding.MemberPageBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means "not
   * a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYMEMBERLIST = 1;

  private static final int LAYOUT_FRAGMENTMEMBERBINDED = 2;

  private static final int LAYOUT_FRAGMENTMEMBERBINDING = 3;

  private static final int LAYOUT_FRAGMENTMEMBERLIST = 4;

  private static final int LAYOUT_MEMBERPAGEBAR = 5;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the static block
   * fills all five.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_list, LAYOUT_ACTIVITYMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_binded, LAYOUT_FRAGMENTMEMBERBINDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_binding, LAYOUT_FRAGMENTMEMBERBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list, LAYOUT_FRAGMENTMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_page_bar, LAYOUT_MEMBERPAGEBAR);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for the two dependencies added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0, 16, 22 and 23 are registered: for example 22 gives "viewModel", while 8 (item in BR)
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.member_page_bar resolves to 5 and reaches the LAYOUT_MEMBERPAGEBAR case,
    // while a layout owned by a dependency resolves to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before the switch so each case can compare the tag string without a null test.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEMBERLIST: {
          // Only the exact tag string is accepted; a known layout id with any other tag throws
          // IllegalArgumentException rather than returning null, and the same rule holds for the
          // four cases below.
          if ("layout/activity_member_list_0".equals(tag)) {
            return new ActivityMemberListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERBINDED: {
          if ("layout/fragment_member_binded_0".equals(tag)) {
            return new FragmentMemberBindedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_binded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERBINDING: {
          if ("layout/fragment_member_binding_0".equals(tag)) {
            return new FragmentMemberBindingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLIST: {
          if ("layout/fragment_member_list_0".equals(tag)) {
            return new FragmentMemberListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPAGEBAR: {
          if ("layout/member_page_bar_0".equals(tag)) {
            return new MemberPageBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for member_page_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Keys must match the tag strings tested in getDataBinder; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Values must agree with the BR constants of the same names; an id missing here converts to
     * null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(16, "presenter");
      sKeys.put(22, "viewModel");
      sKeys.put(23, "vm");
    }

    /**
     * Private constructor: the class is only a holder for the static table.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks: five tag strings, each mapped to its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_member_list_0", R.layout.activity_member_list);
      sKeys.put("layout/fragment_member_binded_0", R.layout.fragment_member_binded);
      sKeys.put("layout/fragment_member_binding_0", R.layout.fragment_member_binding);
      sKeys.put("layout/fragment_member_list_0", R.layout.fragment_member_list);
      sKeys.put("layout/member_page_bar_0", R.layout.member_page_bar);
    }

    private InnerLayoutIdLookup() {}
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for the five known layouts this overload constructs no binding; it only insists that
    // the first view carries a tag.
    return null;
  }

}
