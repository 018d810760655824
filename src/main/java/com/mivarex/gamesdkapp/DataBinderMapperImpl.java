/*
 * Resolves data-binding layouts in this module to their generated binding classes. getDataBinder
 * turns a resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then picks
 * the binding class from the root view's tag string; for two layouts the tag also tells the layout
 * and layout-land variants apart. getLayoutId maps a tag back to its resource id,
 * convertBrIdToString maps a binding variable index to its name, and collectDependencies adds the
 * base adapters mapper so its bindings can be resolved too.
 */
package com.mivarex.gamesdkapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sdk.util.SdkUtils;
import app.ui.binding.CheckBoxTextBindingImpl;
import app.ui.binding.DialogButtonsBindingImpl;
import app.ui.binding.GameLayoutBindingAltImpl;
import app.ui.binding.GameLayoutBindingImpl;
import app.ui.binding.ListLayoutBindingImpl;
import app.ui.binding.HomeBinding;
import app.ui.binding.LoginActivityBindingImpl;
import app.ui.binding.WebPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_LAYOUTCANCELLOGIN = 1;

  private static final int LAYOUT_LAYOUTFIRSTLOGIN = 2;

  private static final int LAYOUT_LAYOUTLOGINAGREEMENT = 3;

  private static final int LAYOUT_VIEWFORLOGIN = 4;

  private static final int LAYOUT_VIEWFORPAYMENT = 5;

  private static final int LAYOUT_VIPSETPAYMENT = 6;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cancel_login, LAYOUT_LAYOUTCANCELLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_first_login, LAYOUT_LAYOUTFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_agreement, LAYOUT_LAYOUTLOGINAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_for_login, LAYOUT_VIEWFORLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_for_payment, LAYOUT_VIEWFORPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_set_payment, LAYOUT_VIPSETPAYMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.view_for_payment gives 5. An id that is not in the table gives 0,
    // skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTCANCELLOGIN: {
          if("layout/layout_cancel_login_0".equals(tag)) {
            return new DialogButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for layout_cancel_login is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTFIRSTLOGIN: {
          if("layout/layout_first_login_0".equals(tag)) {
            return new CheckBoxTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for layout_first_login is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTLOGINAGREEMENT: {
          if("layout/layout_login_agreement_0".equals(tag)) {
            return new WebPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for layout_login_agreement is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWFORLOGIN: {
          if("layout/view_for_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for view_for_login is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWFORPAYMENT: {
          // view_for_payment has two variants. The layout-land tag builds GameLayoutBindingAltImpl
          // and the layout tag builds GameLayoutBindingImpl; any other tag throws and reports the
          // tag it received.
          if("layout-land/view_for_payment_0".equals(tag)) {
            return new GameLayoutBindingAltImpl(component, view);
          }
          if("layout/view_for_payment_0".equals(tag)) {
            return new GameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for view_for_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_VIPSETPAYMENT: {
          // vip_set_payment also has two variants: the layout tag builds ListLayoutBindingImpl and
          // the layout-land tag builds HomeBinding.
          if("layout/vip_set_payment_0".equals(tag)) {
            return new ListLayoutBindingImpl(component, view);
          }
          if("layout-land/vip_set_payment_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException(SdkUtils.concatObject("The tag for vip_set_payment is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a known layout only the first view's tag is checked,
    // and no case builds a binding from several views, so every path returns null or throws.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout-land/vip_set_payment_0" gives R.layout.vip_set_payment, the same id as
    // its "layout/" variant.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Indexes 0 through 5 have names. Any other index, for example 6, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "avatar");
      sKeys.put(2, "blackVip");
      sKeys.put(3, "coupon");
      sKeys.put(4, "hsId");
      sKeys.put(5, "nickName");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Two layouts each have two variant tags that share one resource id, so eight tags cover six
     * layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/layout_cancel_login_0", R.layout.layout_cancel_login);
      sKeys.put("layout/layout_first_login_0", R.layout.layout_first_login);
      sKeys.put("layout/layout_login_agreement_0", R.layout.layout_login_agreement);
      sKeys.put("layout/view_for_login_0", R.layout.view_for_login);
      sKeys.put("layout-land/view_for_payment_0", R.layout.view_for_payment);
      sKeys.put("layout/view_for_payment_0", R.layout.view_for_payment);
      sKeys.put("layout/vip_set_payment_0", R.layout.vip_set_payment);
      sKeys.put("layout-land/vip_set_payment_0", R.layout.vip_set_payment);
    }
  }
}
