package com.galmebex.tools.snslogin.viewmodel;

import android.view.View;

/** Receives the clicks the member layouts bind to their presenter. */
public interface ClickPresenter {
    void onClick(View view);
}
