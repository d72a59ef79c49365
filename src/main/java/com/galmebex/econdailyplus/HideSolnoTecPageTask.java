/*
 * Hides the flSolnoTecContentPage container and removes the SolnoTecContentFragment, which is
 * found by using its class name as the tag, from the fragment manager of the owner's MainActivity.
 * Action 0 does this unconditionally, and any other action does it only while the container is
 * shown. The removal uses commitAllowingStateLoss, so it still goes through if the activity has
 * already saved its state by the time the delayed task runs.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.FragmentManager;

import app.support.DispatchAdapter;
import app.solnotec.SolnoTecContentFragment;

/**
 * SolnoTecPageListener posts this 700 ms after a call: action 0 comes from release(), and 1 from
 * stop().
 */
public final class HideSolnoTecPageTask implements Runnable {

    /**
     * 0 selects the unconditional hide, and any other value hides only a page that is currently
     * visible.
     */
    public final int action;
    /**
     * Supplies the DispatchAdapter whose extra field is cast to MainActivity to reach the fragment
     * manager.
     */
    public final SolnoTecPageListener listener;

    public HideSolnoTecPageTask(SolnoTecPageListener owner, int action){
        this.action = action;
        this.listener = owner;
    }

    @Override
    public final void run() {
        SolnoTecContentFragment fragment;
        FragmentManager supportFragmentManager;
        DispatchAdapter owner;
        switch (action) {
            case 0:
                // 8 is View.GONE, so the container also gives up its layout space.
                MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(8);
                owner = listener.owner;
                fragment = (SolnoTecContentFragment) ((MainActivity)owner.extra).getSupportFragmentManager()
                        .findFragmentByTag(SolnoTecContentFragment.class.getName());
                // A null lookup means no fragment is attached under that tag, and no transaction
                // is started.
                if (fragment != null) {
                    supportFragmentManager = ((MainActivity)owner.extra).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            default:
                owner = listener.owner;
                // isShown also requires every ancestor to be visible. A page hidden through its
                // parent is therefore left alone, and so is its fragment.
                if (MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).isShown()) {
                    MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(8);
                    fragment = (SolnoTecContentFragment) ((MainActivity)owner.extra).getSupportFragmentManager()
                        .findFragmentByTag(SolnoTecContentFragment.class.getName());
                    if (fragment != null) {
                        supportFragmentManager = ((MainActivity)owner.extra).getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
        }

    }
}
