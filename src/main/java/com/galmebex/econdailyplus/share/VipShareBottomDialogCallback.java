/*
 * Adapts one-argument callbacks to three static handlers of the bottom dialog. The incoming value
 * is cast to the type each handler expects: link text, a list of records, or an API result.
 */
package com.galmebex.econdailyplus.share;

import java.util.List;

import app.api3.ApiResult;
import functions.Function2;

public final class VipShareBottomDialogCallback implements Function2 {
    public final int actionType;
    public final VipShareBottomDialog dialog;

    public VipShareBottomDialogCallback(VipShareBottomDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type for the chosen case throws ClassCastException, and code 2 or
        // any other code uses the ApiResult cast.
        switch (actionType) {
            case 0:
                return VipShareBottomDialog.onShareLinkTextChanged(dialog, (String) value);
            case 1:
                return VipShareBottomDialog.onShareRecordsLoaded(dialog, (List) value);
            default:
                return VipShareBottomDialog.onGenLinkStateChanged(dialog, (ApiResult) value);
        }
    }
}
