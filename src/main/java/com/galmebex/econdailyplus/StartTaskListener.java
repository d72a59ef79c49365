/*
 * Handles a finished start-up task by its id. Id 16 copies Remote Config strings into
 * MainActivity's statics once the fetch succeeds, and any other id stores the returned
 * app-instance id and hands it to the recommend helper. A failed task changes nothing in either
 * case.
 */
package com.galmebex.econdailyplus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galmebex.econdailyplus.helper.DDDRecommendHelper;

/**
 * MainActivityListener's onComplete, moved here unchanged since that merged listener can't compile
 * whole: the Remote Config fetch (taskId 16) and the Firebase app-instance id (other ids) that
 * initFirebase asks for at the start.
 */
public final class StartTaskListener implements OnCompleteListener {
    public final MainActivity activity;
    public final int taskId;

    public StartTaskListener(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task dedupFuture) {
        switch (this.taskId) {
            case 16:
                if (dedupFuture.isSuccessful()) {
                    ((Boolean) dedupFuture.getResult()).booleanValue();
                    MainActivity activity = this.activity;
                    // The values are read from adManager2 after any successful fetch, whatever the
                    // Boolean result says.
                    MainActivity.wallLoginText = activity.adManager2.getString("wall_login");
                    MainActivity.wallVipText = activity.adManager2.getString("wall_vip");
                    MainActivity.wallBrowserLoginText = activity.adManager2.getString("wall_browser_login");
                    MainActivity.vipMenuName = activity.adManager2.getString("audio_course_title");
                    MainActivity.shareArticlesText = activity.adManager2.getString("share_articles");
                    MainActivity.shareTimesText = activity.adManager2.getString("share_times");
                    // The VIP share pages' limits (articles a month, free reads of each share) are these values.
                    try {
                        // Each parsed number goes into two statics. A non-numeric value throws
                        // NumberFormatException, which leaves the old numbers in place; a bad
                        // share_articles also skips parsing share_times. Example: " 12 " trims to
                        // "12" and parses to 12.
                        MainActivity.shareQuota = MainActivity.articlesPerMonth = Integer.parseInt(MainActivity.shareArticlesText.trim());
                        MainActivity.freeReadCount = MainActivity.freeReadsPerArticle = Integer.parseInt(MainActivity.shareTimesText.trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A null or empty course title falls back to the built-in menu name.
                    if (MainActivity.vipMenuName == null || MainActivity.vipMenuName.equals("")) {
                        MainActivity.vipMenuName = "課程";
                    }

                }
                break;
            default:
                if (dedupFuture.isSuccessful()) {
                    // The result must be a String; it is kept in searchText, and that field is
                    // what the recommend helper receives.
                    String userPseudoId = (String) dedupFuture.getResult();
                    activity.searchText = userPseudoId;
                    DDDRecommendHelper.getInstance(activity).setFireBaseUserPseudoId(activity.searchText);
                }
        }
    }
}
