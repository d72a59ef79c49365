/*
 * Handles the school data API response for MainActivity. It picks the product whose sub-category
 * id equals the activity's pageCount. If that product gives nonzero project and product ids, it
 * shows a SolnoTecContentFragment for them. Once a body arrives, the normal tab is shown whether
 * or not a product matched.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.FragmentManager;

import callback.ApiCallback;
import com.galmebex.econdailyplus.result.SchoolDataResult;
import app.solnotec.SolnoTecContentFragment;
import util.StringFormatter;

import retrofit2.Response;

public final class SchoolDataCallback implements ApiCallback {
    public final MainActivity activity;

    public SchoolDataCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(Response response) {
        try {
            SchoolDataResult schoolDataResult = (SchoolDataResult) response.body();
            if (schoolDataResult != null) {
                int project_id = 0;
                int product_id = 0;
                // The loop does not stop at a match, so the last matching product wins. With no
                // match, both ids stay 0.
                for (int i = 0; i < schoolDataResult.getList().size(); i++) {
                    if (((SchoolDataResult.Product) schoolDataResult.getList().get(i)).getProduct_subCat_id() == this.activity.pageCount) {
                        project_id = ((SchoolDataResult.Product) schoolDataResult.getList().get(i)).getProject_id();
                        product_id = ((SchoolDataResult.Product) schoolDataResult.getList().get(i)).getProduct_id();
                    }
                }
                showSchoolContent(project_id, product_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSchoolContent(int i, int i2) {
        MainActivity mainActivity = this.activity;
        // Either id being 0 skips the page. For example, project 12 with product 0 opens nothing,
        // but showNormalTab still runs.
        if (!(i == 0 || i2 == 0)) {
            MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(0);
            FragmentManager supportFragmentManager = mainActivity.fragmentManager;
            androidx.fragment.app.a_2 d = StringFormatter.beginTransaction(supportFragmentManager, supportFragmentManager);
            SolnoTecContentFragment w = SolnoTecContentFragment.newInstance("", i, i2, false);
            // The fragment gets a MultiCallback wrapping this callback before the transaction is
            // committed.
            w.helper = new MultiCallback(this);
            d.e(R.id.flSolnoTecContentPage, w, SolnoTecContentFragment.class.getName());
            d.j(true, true);
        }
        Boolean bool = MainActivity.isMember;
        mainActivity.showNormalTab();
    }

    @Override
    public final void onFailure(String str) {
    }
}
