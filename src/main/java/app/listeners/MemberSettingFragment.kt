/*
 * Shows the signed-in member's profile from the companion memberData, which this class reads but
 * never assigns. onCreateView inflates the binding and hides ads in a MainActivity host.
 * onActivityCreated binds the data, derives the login provider from the text after the first ':'
 * in tokenBusiness, builds the copy texts in setupLoginActions, wires click listeners and sends a
 * screen view. onDestroyView records this screen as AppAnalytics.previousPage and shows ads again;
 * the companion fields are shared with the click listeners in this package.
 */
package app.listeners

import analytics2.AudioLessonList
import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.NoneArticleType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.audio.player.StatusDialogFragment
import app.binding.MemberProfileBindingBase
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.tools.snslogin.member.WebMemberData
import kotlin.jvm.internal.Ref

class MemberSettingFragment : Fragment() {
    lateinit var dataBinding: MemberProfileBindingBase

    companion object {
        /**
         * A null value leaves the nickname empty and makes setupLoginActions use its portal texts.
         */
        var memberData: WebMemberData? = null
        var dialog: StatusDialogFragment? = null
    }


    /**
     * The values are placed in Ref.ObjectRef boxes, so the listener built at the end holds the
     * same boxes rather than copies of their current contents.
     */
    private fun setupLoginActions() {
        val account = Ref.ObjectRef<String>()
        val memberAccount = Ref.ObjectRef<String>()
        val copyStringAccount = Ref.ObjectRef<String>()
        // accountNumber is empty when email is null or empty, so plus() then appends nothing.
        var accountNumber = memberData?.email?.let {
            if (it.isEmpty()) null else it
        } ?: ""
        // getOrNull(1) gives null when tokenBusiness has no ':', which falls to the portal
        // branch. For example, "x:google" gives "google". The
        // matches are case-sensitive.
        if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.getOrNull(1) == "FB") {
            memberAccount.element = " 透過 Facebook 登入\n".plus(accountNumber)
            copyStringAccount.element = " portal\n".plus(accountNumber)
        } else if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.getOrNull(1) == "google") {
            memberAccount.element = " 透過 Google 登入\n".plus(accountNumber)
            copyStringAccount.element = " portal\n".plus(accountNumber)
        } else if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.getOrNull(1) == "Line") {
            memberAccount.element =  " 透過 Line 登入\n".plus(accountNumber)
            copyStringAccount.element = " portal\n".plus(accountNumber)
        } else {
            memberAccount.element = " 透過 portal 登入\n".plus(accountNumber)
            copyStringAccount.element = " portal\n".plus(accountNumber)
        }
        dataBinding.cardTop.setOnClickListener(CopyAccountClickListener(this, account, copyStringAccount, memberAccount))
        // Position 3 falls to MemberClickListener's default branch, which opens the member centre
        // page.
        dataBinding.cardBottom.setOnClickListener(MemberClickListener(this, 3))
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        try {
            dataBinding.member = memberData

            // The empty nickname stays when tokenBusiness is null or has no ':'.
            dataBinding.nickname = ""
            val account = memberData?.account
            var accountNumber = memberData?.email

            if (memberData?.tokenBusiness != null) {
                var accountNumber = memberData?.tokenBusiness
                if (memberData?.tokenBusiness?.contains(":") == true) {

                    // get(1) cannot fail here because the contains(":") check guarantees at least
                    // two parts. For example, "1:FB" gives "fb", while "1:x:Line" yields "x" and
                    // so "udn".
                    if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.get(1) == "FB") {
                        dataBinding.nickname = "fb"
                    } else if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.get(1) == "google") {
                        dataBinding.nickname = "google"
                    } else if (memberData?.tokenBusiness?.split(":")?.toTypedArray()?.get(1) == "Line") {
                        dataBinding.nickname = "line"
                    } else {
                        dataBinding.nickname = "udn"
                    }
                }

            }
            // A null tokenBusiness takes setupLoginActions' portal texts.
            setupLoginActions()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        dataBinding.avatarImage.setOnClickListener(MemberClickListener(this, 0))
        dataBinding.emailView.setOnClickListener(MemberClickListener(this, 1))
        // An empty listener makes the root clickable, so taps on its empty areas are consumed
        // rather than reaching views behind it.
        dataBinding.rootLayout.setOnClickListener { }
        dataBinding.contentLayout.setOnClickListener(MemberClickListener(this, 2))
        val context = activity
        if (context != null) {
            try {
                // onDestroyView reads this lateinit field. If this assignment is skipped because
                // the activity is null or getScreenName throws, destroying the view throws
                // UninitializedPropertyAccessException.
                customPageUrl = AppAnalytics.getScreenName(NoneArticleType.INSTANCE)
                AppAnalytics.sendScreenViewFull(context, EventCategory.member_event, customPageUrl, AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, AudioLessonList.INSTANCE, null), "app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    lateinit var customPageUrl : String

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        dataBinding = MemberProfileBindingBase.inflate(inflater, viewGroup, false)
        // Setting the lifecycle owner lets LiveData used in the layout update the views.
        dataBinding.setLifecycleOwner(this);
        if (activity != null) {
            // Ads stay hidden while this screen exists and are shown again in onDestroyView.
            if (activity is MainActivity) (activity as MainActivity).setAdVisible(false)
        }
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppAnalytics.previousPage = customPageUrl
        if (activity != null) {
            if (activity is MainActivity) (activity as MainActivity).setAdVisible(true)
        }
    }
}
