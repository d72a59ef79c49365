package iab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.SignerAdapter;
import app.workmanager.WorkSchemaHelper;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import features.DelegatingHandler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager of purchase pages. Position 1 is the in-app fragment and every other position is the
 * subscription fragment. vipAuthority is mutable so that new authority data can be pushed in after
 * construction.
 */
public final class IabViewPagerAdapter extends FragmentStatePagerAdapter {
   public final PromoteConfig promoteConfig;
   public VipAuthorityResult vipAuthority;
   public final List subsProducts;
   public final List subsSalesInfo;
   public final List inappProducts;
   public final List inappSalesInfo;
   public IabSubsFragment iabSubsFragment;
   public final int pageCount;
   public final String timerStatus;
   public final String time1Url;
   public final String time2Url;
   public final String customPageUrl;
   public final String fromPage;
   public DelegatingHandler dataAdapter;
   public OnPageChangeListener onPageChangeListener;

   /** Told of the tab a page change selects. */
   public interface OnPageChangeListener {
      void onPageSelected(int position, String tabText);
   }

   public IabViewPagerAdapter(FragmentActivity fragment, FragmentManager fragmentManager, PromoteConfig promoteConfig, VipAuthorityResult vipAuthority, List subsProductArrayList, List subsSalesInfoArrayList, List inappProductArrayList, List inappSalesInfoArrayList, String timerStatus, String time1_url, String time2_url, String custom_page_url, String fromPage) {
      super(fragmentManager, 1);
      Intrinsics.checkNotNullParameter(subsProductArrayList, "subsProductArrayList");
      Intrinsics.checkNotNullParameter(subsSalesInfoArrayList, "subsSalesInfoArrayList");
      Intrinsics.checkNotNullParameter(inappProductArrayList, "inappProductArrayList");
      Intrinsics.checkNotNullParameter(inappSalesInfoArrayList, "inappSalesInfoArrayList");
      Intrinsics.checkNotNullParameter(timerStatus, "timerStatus");
      Intrinsics.checkNotNullParameter(time1_url, "time1_url");
      Intrinsics.checkNotNullParameter(time2_url, "time2_url");
      Intrinsics.checkNotNullParameter(custom_page_url, "custom_page_url");
      Intrinsics.checkNotNullParameter(fromPage, "fromPage");
      this.promoteConfig = promoteConfig;
      this.vipAuthority = vipAuthority;
      this.subsProducts = subsProductArrayList;
      this.subsSalesInfo = subsSalesInfoArrayList;
      this.inappProducts = inappProductArrayList;
      this.inappSalesInfo = inappSalesInfoArrayList;
      // Fixed at 1 whatever lists are passed in; c() reports this value.
      this.pageCount = 1;
      this.timerStatus = timerStatus;
      this.time1Url = time1_url;
      this.time2Url = time2_url;
      this.customPageUrl = custom_page_url;
      this.fromPage = fromPage;
   }

   @Override
   public final int getCount() {
      return this.pageCount;
   }

   @Override
   public final Fragment getItem(int position) {
      VipAuthorityResult vipAuthority = this.vipAuthority;
      String customPageUrl = this.customPageUrl;
      String fromPage = this.fromPage;
      PromoteConfig promoteConfig = this.promoteConfig;
      List subsProducts = this.subsProducts;
      List subsSalesInfo = this.subsSalesInfo;
      String timerStatus = this.timerStatus;
      String time1Url = this.time1Url;
      (this.iabSubsFragment = new IabSubsFragment(promoteConfig, vipAuthority, subsProducts, subsSalesInfo, timerStatus, time1Url, customPageUrl, fromPage)).subsBinding = new WorkSchemaHelper(8, this);
      VipAuthorityResult inappVipAuthority = this.vipAuthority;
      String time2Url = this.time2Url;
      String inappCustomPageUrl = this.customPageUrl;
      List inappProducts = this.inappProducts;
      List inappSalesInfo = this.inappSalesInfo;
      String inappTimerStatus = this.timerStatus;
      InappFragment inappFragment = new InappFragment(inappVipAuthority, inappProducts, inappSalesInfo, inappTimerStatus, time2Url, inappCustomPageUrl);
      inappFragment.callback = new SignerAdapter(this);
      if (position != 0) {
         if (position != 1) {
            IabSubsFragment subsFragment = this.iabSubsFragment;
            if (subsFragment == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iabSubsFragment");
               throw null;
            }

            return subsFragment;
         }

         return inappFragment;
      }

      IabSubsFragment subsFragment = this.iabSubsFragment;
      if (subsFragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iabSubsFragment");
         throw null;
      }

      return subsFragment;
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      List subsInfo = this.subsSalesInfo;
      String subsTitle;
      if (subsInfo != null) {
         subsTitle = "";
         for (ServerIABDataResult.SalesInfo info : (List<ServerIABDataResult.SalesInfo>) subsInfo) {
            if (info.getBuy_mode() == 1) {
               subsTitle = info.getNav_name();
            }
         }
      } else {
         subsTitle = "";
      }

      List inappInfo = this.inappSalesInfo;
      String inappTitle;
      if (inappInfo != null) {
         inappTitle = "";
         for (ServerIABDataResult.SalesInfo info : (List<ServerIABDataResult.SalesInfo>) inappInfo) {
            if (info.getBuy_mode() == 2) {
               String menuName = MainActivity.morningMenuName;
               if (menuName != null && !menuName.equals("")) {
                  inappTitle = MainActivity.morningMenuName;
                  Intrinsics.checkNotNull(inappTitle);
                  // Skips the fallback, so a non-empty menu name always wins.
                  continue;
               }

               inappTitle = "課程";
            }
         }
      } else {
         inappTitle = "";
      }

      if (position != 0) {
         if (position != 1) {
            return "";
         }

         return inappTitle;
      }

      return subsTitle;
   }

   @Override
   public final int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      return -2;
   }
}
