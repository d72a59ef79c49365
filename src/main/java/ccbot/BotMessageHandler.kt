/*
 * Closes the chatbot screen when its page posts a message. A non-empty message makes the
 * fragment's host go back if that host is a CCBOTActivity, and an empty message does nothing.
 */
package ccbot

import bot.BotMessageListener
import com.galmebex.tools.ccbotmodule.CCBOTActivity

/**
 * CCBOTActivity's chatbot page messages: MultiTypeHandler's type 18, moved here unchanged since
 * that merged class can't compile whole.
 */
class BotMessageHandler : BotMessageListener {
    @JvmField
    var mInstance: Any?

    constructor(mActivity: CCBOTActivity, prompt: CCBOTFragment) {
        mInstance = prompt
    }

    override fun onMessage(message: String) {
        try {
            // Only the message's length is looked at, never its text.
            if (message.length > 0) {
                // A detached fragment has no activity, so the cast gives null and nothing is
                // closed.
                val activity = (mInstance as CCBOTFragment).activity
                val botActivity: CCBOTActivity?
                if (activity is CCBOTActivity) {
                    botActivity = activity
                } else {
                    botActivity = null
                }
                if (botActivity != null) {
                    botActivity.onBackPressed()
                }
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }
}
