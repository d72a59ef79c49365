/*
 * Hosts the purchase screen by creating a PurchasePresenter, wiring an IabCallbackHandler as both
 * its callback and the fragment's product loader, and adding an IabFragment to flIabPage. The
 * presenter reaches the fragment through IabFragment's static fields, which are set before the
 * transaction commits.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import purchase.PurchasePresenter;
import iab.IabFragment;

/**
 * Purchase page hosting IabFragment
 **/

public class IabActivity extends AppCompatActivity {

    public PurchasePresenter billingHelper;
    public static IabActivity instance;
    public String pendingProductId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_iab);

        // Static reference to the newest instance, replaced each time onCreate runs.
        instance = this;

        billingHelper = new PurchasePresenter(this, this);
        billingHelper.callback = new IabCallbackHandler(this);
        pendingProductId = ""; // reset

        IabFragment fragment = new IabFragment();
        // shared with the fragment through static fields
        IabFragment.billingHelper = billingHelper;
        IabFragment.refreshFlag = false;
        IabFragment.fromActivity = "";

        fragment.productLoader = new IabCallbackHandler(this);

        findViewById(R.id.flIabPage).setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.flIabPage, fragment, IabFragment.class.getName());
        // Commits even if state was already saved, in which case the add can be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
