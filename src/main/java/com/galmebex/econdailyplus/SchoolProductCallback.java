/*
 * Turns a school-product response into MainActivity's buy-school flag. The flag is 0 for no
 * products, and 2 or 1 depending on whether the last product is a VIP one. A VIP menu entry is
 * also added for VIP products. The activity's menu is handled again on failure and whenever the
 * flag changes.
 */
package com.galmebex.econdailyplus;

import app.encoding.SchoolDataCallback;
import app.encoding.VipAuthorityChecker;

import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.result.SchoolDataResult;

import retrofit2.Response;

public final class SchoolProductCallback implements SchoolDataCallback {
    public final MainActivity activity;

    public SchoolProductCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.encoding.SchoolDataCallback
    public final void onFailure(String str) {
        MainActivity mainActivity = this.activity;
        // A failed request leaves the stored flag untouched but still calls handleMenuClick.
        mainActivity.handleMenuClick();
    }

    @Override // app.encoding.SchoolDataCallback
    public final void onSuccess2(Response response) {
        // 0: no products, 2: last product grants VIP access, 1: otherwise
        int i = 1;
        SchoolDataResult schoolDataResult = (SchoolDataResult) response.body();
        MainActivity mainActivity = this.activity;
        // A null body keeps the value 1; a body with no list counts no products.
        if (schoolDataResult != null) {
            i = 0;
            // Each product overwrites i, so only the last one decides: a VIP product followed by a
            // non-VIP one gives 1.
            for (int i2 = 0; schoolDataResult.getList() != null && i2 < schoolDataResult.getList().size(); i2++) {
                int product_id = ((SchoolDataResult.Product) schoolDataResult.getList().get(i2)).getProduct_id();
                if (new VipAuthorityChecker().hasVipProduct(product_id, mainActivity)) {
                    // This is skipped while the stored flag is already 2. Otherwise each VIP
                    // product adds one menu entry.
                    if (mainActivity.getBuySchoolFlag() != 2) {
                        MenuDataResult menuDataResult = new MenuDataResult();
                        menuDataResult.setCode("3");
                        menuDataResult.setWeight(3);
                        menuDataResult.setFileName("");
                        menuDataResult.setName(MainActivity.vipMenuName);
                        mainActivity.channelListA.add(menuDataResult);
                    }
                    i = 2;
                } else {
                    i = 1;
                }
            }
        }
        // Example: with a stored 1 and a result of 2, the flag becomes 2, currentPageIndex becomes
        // 2 and the menu is handled again. An unchanged flag does nothing here.
        if (i != mainActivity.getBuySchoolFlag()) {
            mainActivity.saveBuySchoolFlag(i);
            mainActivity.currentPageIndex = i;
            mainActivity.handleMenuClick();
        }
    }
}
