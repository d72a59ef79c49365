/*
 * A function object whose invoke runs one of two bodies, picked by a. The arity constructor sets a
 * to 0, and the l_2 constructor sets a to 1 without storing its argument. Body 0 keeps the nr.c_2
 * items of a fetched list and passes them to xo.m_2.y. Body 1 returns a Boolean. The shared
 * instance b runs body 0.
 */
package zp

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ah_2
import kotlin.jvm.internal.Lambda

class f_2 : Lambda<Any?>, kotlin.jvm.functions.Function1<Any, Any?> {
    // Selects which of the two merged function bodies runs
    @JvmField
    val a: Int

    constructor(arity: Int) : super(arity) {
        a = 0
    }

    constructor(source: l_2) : super(1) {
        a = 1
    }

    override operator fun invoke(obj: Any): Any {
        when (a) {
            0 -> {
                val module = obj as aq.y_2
                val fragments = ah_2.a((module.B(g_2.f) as dq.y_2).e, dq.y_2.h[0]) as List<*>
                val list = ArrayList<Any?>()
                // Items of any other type are dropped, so y may receive an empty list.
                for (item in fragments) {
                    if (item is nr.c_2) {
                        list.add(item)
                    }
                }
                return xo.m_2.y(list) as nr.c_2
            }
            else -> {
                val descriptor = obj as aq.c_2
                var matches = false
                // When o() returns anything other than 1, the result is false without a lookup,
                // and l_3() is not called.
                if (descriptor.o() == 1) {
                    val classifier = descriptor.l_3()
                    val classDescriptor = classifier as aq.e_2
                    val key = cr.e_2.g(classDescriptor)
                    // Gives true only when the key computed from the descriptor is present in
                    // d_2.j.
                    if (d_2.j.containsKey(key)) {
                        matches = true
                    }
                }
                return matches
            }
        }
    }

    companion object {
        @JvmField
        val b = f_2(1)
    }
}
