/*
 * Copies the signed-in member's account details to the clipboard when clicked, after logging an
 * analytics click event, and then shows a success status dialog. The three strings arrive as
 * Ref.ObjectRef boxes shared with MemberSettingFragment, so their contents are read at click time.
 * The member ID comes from MemberSettingFragment's static memberData.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import analytics2.AudioLessonList
import analytics2.AppAnalytics
import analytics2.EventSource
import analytics2.NoneArticleType
import analytics2.SpecialEventParameters
import app.audio.player.StatusDialogFragment
import com.galmebex.econdailyplus.R
import dialog.DismissCallback
import kotlin.jvm.internal.Ref

class CopyAccountClickListener(
    private val mFragment: MemberSettingFragment,
    private val copyStringAccount: Ref.ObjectRef<String>,
    private val accountNumber: Ref.ObjectRef<String>,
    private val memberAccount: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            // Analytics runs in its own try block, so a failure while logging is printed and the
            // copy still happens.
            val eventParameters = SpecialEventParameters(null, "複製會員資訊", null, null, null, null, null, null, null, null, null, null)
            val context = mFragment.context
            if (context != null) {
                AppAnalytics.sendEvent(context, "click_item", "member_event", AppAnalytics.getScreenName(NoneArticleType.INSTANCE), AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, AudioLessonList.INSTANCE, null), "app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE), specialParameters = eventParameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A non-empty accountNumber adds a bound-account line. For example, ID "A1", accountNumber
        // "x" and memberAccount "y" give "ID:A1\n綁定帳號:x\n登入方式:y"; otherwise the middle line is
        // left out. A null memberData is concatenated as the text "null".
        if (accountNumber.element?.isNotEmpty() == true) {
            copyStringAccount.element = "ID:" + (MemberSettingFragment.memberData?.account) + "\n" + "綁定帳號:" + accountNumber.element + "\n" + "登入方式:" + memberAccount.element
        } else {
            copyStringAccount.element = "ID:" + (MemberSettingFragment.memberData?.account) + "\n" + "登入方式:" + memberAccount.element
        }
        // A detached fragment yields a null context, and casting null to ClipboardManager throws.
        val clipboard = mFragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", copyStringAccount.element)
        clipboard.setPrimaryClip(clip)
        // The dialog is stored in MemberSettingFragment's companion field. Showing it needs the
        // context to be an AppCompatActivity, because it uses that activity's support fragment
        // manager.
        MemberSettingFragment.dialog = StatusDialogFragment.newInstance(true, false, mFragment.activity?.getString(R.string.copy_success_member))
        MemberSettingFragment.dialog?.show((mFragment.context as AppCompatActivity).supportFragmentManager, "Dialog")
        MemberSettingFragment.dialog?.mDismissCallback = object : DismissCallback {}
    }
}
