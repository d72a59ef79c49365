/*
 * Handles clicks on the member settings screen, choosing its action from the position fixed at
 * construction. MemberSettingFragment wires 0 to the avatar, 1 to the email view, 2 to the
 * delete-account area and 3 to the bottom card. Positions 0 and 1 hand off to MainActivity, 2 logs
 * an event and pushes MemberDeleteFragment, and any other value logs an event and opens the member
 * centre page in an external browser. Each analytics call sits in its own try block, so a logging
 * failure does not stop the action.
 */
package app.listeners

import android.app.Activity
import android.os.Bundle
import android.view.View
import analytics2.AudioLessonList
import analytics2.AppAnalytics
import analytics2.EventSource
import analytics2.NoneArticleType
import analytics2.SpecialEventParameters
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R

class MemberClickListener(private val mFragment: MemberSettingFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> {
                // onAvatarClick is called only when the fragment's activity is a MainActivity.
                val hostActivity = mFragment.activity
                if (hostActivity != null && hostActivity is MainActivity) {
                    hostActivity.onAvatarClick()
                }
            }
            1 -> {
                try {
                    mFragment.activity
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The cast below is not inside a try block, so a host that is not a MainActivity,
                // or a null context, throws from here.
                val context = mFragment.context
                (context as MainActivity).onEmailClick("")
            }
            2 -> if (mFragment.activity != null) {
                try {
                    // The event label is passed as the second SpecialEventParameters argument; the
                    // other click events here use the same call with a different label.
                    val eventParameters = SpecialEventParameters(null, "申請刪除帳號", null, null, null, null, null, null, null, null, null, null)
                    val context = mFragment.context
                    if (context != null) {
                        AppAnalytics.sendEvent(context, "click_item", "member_event", AppAnalytics.getScreenName(NoneArticleType.INSTANCE), AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, AudioLessonList.INSTANCE, null), "app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE), specialParameters = eventParameters)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val memberDeleteFragment = MemberDeleteFragment()
                    val bundle = Bundle()
                    memberDeleteFragment.arguments = bundle
                    val activity = mFragment.activity
                    if (activity != null) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        // Replace swaps whatever is in the fragment_delet container for the delete
                        // screen, and adding to the back stack lets Back undo it and return here.
                        transaction.replace(R.id.fragment_delet, memberDeleteFragment, null as String?)
                        transaction.addToBackStack(null)
                        // commit() only schedules the transaction; if the activity has already
                        // saved its state it throws IllegalStateException, which the catch prints.
                        transaction.commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val eventParameters = SpecialEventParameters(null, "前往會員中心", null, null, null, null, null, null, null, null, null, null)
                    val context = mFragment.context
                    if (context != null) {
                        AppAnalytics.sendEvent(context, "click_item", "member_event", AppAnalytics.getScreenName(NoneArticleType.INSTANCE), AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, AudioLessonList.INSTANCE, null), "app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE), specialParameters = eventParameters)
                    }
                    val activity = mFragment.activity
                    if (activity != null) {
                        // The browser is opened through the activity, so this happens only while
                        // the fragment is attached.
                        AppAnalytics.openInExternalBrowser(activity, "https://money.portal.example/member/member_data")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
