/*
 * Starts MainActivity from the LoginView held as payload and finishes that LoginView, adding push
 * extras when it was opened from a push.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Bundle;

import bundles.BundleFactory;

/**
 * Leaves the splash for MainActivity: kind 5 of UiActionRunnable, moved here since that merged
 * class can't compile whole.
 */
public final class StartMainActivityTask implements Runnable {
    public final Object payload;

    public StartMainActivityTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                // The payload must be a LoginView, or this cast throws ClassCastException.
                LoginView loginView = (LoginView) payload;
                Intent intent = new Intent(loginView, MainActivity.class);
                // Extras are added only when pushMessage equals "yes", and isGoToMember can be
                // added only in that case.
                if (loginView.pushMessage != null && loginView.pushMessage.equals("yes")) {
                    Bundle bundle = BundleFactory.create("push", "yes");
                    if (loginView.openMemberPage) bundle.putBoolean("isGoToMember", true);
                    intent.putExtras(bundle);
                }
                loginView.startActivity(intent);
                loginView.finish();
    }
}
