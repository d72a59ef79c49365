/*
 * Works as a two-argument suspend function object. m 0 sets the request path and then passes the
 * state to the handler. Any other m builds a NewspaperPageScreen from the store and hands it to
 * d_2.c.
 */
package app.client

import gs.d_2
import http.RequestBuilder
import pipeline.Handler
import state.DiscountHeaderState
import ui.NewspaperPageScreen
import ui.ShareRecordScreen

class PrefsWriteLambda(private val instance: Any?, private val m: Int) {
    suspend operator fun invoke(a: Any?, b: Any?): Any? {
        return when (m) {
            0 -> {
                val _this = a as DiscountHeaderState
                val _delay = b as Handler
                (_this.subject as RequestBuilder).url.path.update(this.instance as String)
                _delay.call(_this)
            }

            else -> {
                val _this = a as d_2
                val _delay = b as Throwable
                // In this branch instance must be a ShareRecordScreen, and the page is built from
                // store.read(null) with null for its other two arguments.
                val newspaperPageScreen = NewspaperPageScreen((instance as ShareRecordScreen).store.read(null), null, null)
                // The cause's message is read but not used.
                _delay.message
                _this.c(newspaperPageScreen)
            }
        }
    }
}
