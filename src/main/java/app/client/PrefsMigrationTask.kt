/*
 * Works as a suspend function object whose integer m picks one of four tasks to run on an untyped
 * instance. Each branch casts instance to the type it needs, so a mismatched pair throws
 * ClassCastException. Branch 1 deletes keys from SharedPreferences and cleans up once the store is
 * empty.
 */
package app.client

import android.content.SharedPreferences
import app.datastore.z_2
import cache.CachingLoader
import com.google.android.gms.internal.mlkit_vision_face_bundled.s0_2
import d1.b_2
import d1.d_2
import java.io.IOException

class PrefsMigrationTask(private val instance: Any?, private val m: Int) {
    suspend operator fun invoke(): Any? {
        return when (m) {
            0 -> {
                val _this = this.instance as FabScreen
                s0_2.a(_this.platform).get()
            }

            1 -> {
                val _this = this.instance as d_2
                val editor = (_this.e.value as SharedPreferences).edit()
                val list = _this.f
                // A null list clears every key, while an empty list removes nothing.
                if (list == null) {
                    editor.clear()
                } else {
                    list.forEach { k ->
                        editor.remove(k)
                    }
                }
                // commit writes synchronously. On failure the IOException skips the cleanup below,
                // so the key list stays intact.
                if (!editor.commit()) throw IOException("Unable to delete migrated keys from SharedPreferences.")
                val isEmpty = (_this.e.value as SharedPreferences).all.isEmpty()
                // b_2.a runs only when no entries remain and both the context and the name are
                // non-null.
                if (isEmpty) {
                    val context = _this.c
                    if (context != null) {
                        val name = _this.d
                        if (name != null) {
                            b_2.a(context, name)
                        }
                    }
                }
                // The list is emptied only after a successful commit.
                list?.clear()
                Unit
            }
            2 -> (this.instance as z_2).invoke()

            else -> (this.instance as CachingLoader).load().get()
        }

    }
}
