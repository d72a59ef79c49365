package com.galmebex.tools.snslogin.viewmodel;

import android.app.Activity;

/** The member pages' top bar: tablet layout, the title's anchor and the close button. */
public class MemberPageBarViewModel {
    private boolean isTable;
    private int titleRightOfRid;

    public void setTable(boolean isTable) {
        this.isTable = isTable;
    }

    public boolean isTable() {
        return isTable;
    }

    /** The view id the bar's title is laid out to the right of. */
    public void setTitleRightOfRid(int rid) {
        this.titleRightOfRid = rid;
    }

    public int getTitleRightOfRid() {
        return titleRightOfRid;
    }

    /** The close button leaves the login screen with no result. */
    public void onClose(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
