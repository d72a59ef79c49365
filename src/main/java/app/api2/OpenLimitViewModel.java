/*
 * Answers access questions from the list of open-limit entries held in openLimits, combined with
 * the login state reported by MainActivity. findLimit picks the entry that applies to a
 * permission. isRestricted uses that entry. canAccess combines isRestricted for PAY_ARTICLE with
 * an open-range type passed in by the caller.
 */
package app.api2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.api.model.OpenLimitData;

import java.util.List;

public final class OpenLimitViewModel extends ViewModel {
    public final MutableLiveData<List<OpenLimitData.Data>> openLimits = new MutableLiveData<>();

    /**
     * Simplifies to: a matching entry exists and either the user is logged in or the entry's
     * action type is 1. With no entry, it is never restricted.
     */
    public final boolean isRestricted(PermissionType permission) {
        boolean isLogined = MainActivity.isLoggedIn();
        OpenLimitData.Data limit = findLimit(permission);
        return limit != null && ((!isLogined && limit.getActionType() == 1) || isLogined);
    }

    /**
     * For example, a logged-out user with range type 1 gets false, unless PAY_ARTICLE is
     * restricted. A logged-in user with range type 1 gets true.
     */
    public final boolean canAccess(int openRangeType) {
        boolean isLogined = MainActivity.isLoggedIn();
        return isRestricted(PermissionType.PAY_ARTICLE) ||
                (!isLogined && (openRangeType == 2 || openRangeType == 3)) ||
                (isLogined && openRangeType != 0);
    }

    /**
     * Returns the first entry in list order, so an entry with open range 1 placed earlier wins
     * over an exact match. Returns null while openLimits holds no list.
     */
    public final OpenLimitData.Data findLimit(PermissionType permission) {
        List<OpenLimitData.Data> limits = openLimits.getValue();
        if (limits != null) {
            for (OpenLimitData.Data limit : limits) {
                if (limit.getOpenRange() == permission.openRange || limit.getOpenRange() == 1) {
                    return limit;
                }
            }
        }
        return null;
    }
}
