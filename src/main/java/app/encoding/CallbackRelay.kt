package app.encoding

import results.ResultData

/**
 * The relay kinds of MultiHandler (9, 11) and of CallbackDispatcher that only carry their target
 * down a callback chain, moved here since those merged classes can't compile whole. The start's
 * config and announcement requests pass the main screen (MainActivityRef) this way.
 */
class CallbackRelay(@JvmField var target: Any?) : ResultData
