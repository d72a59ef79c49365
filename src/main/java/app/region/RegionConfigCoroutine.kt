/*
 * Exposes three suspending calls on s0_2.a applied to the held source; first and second cast the
 * result to AboutScreen and read value().
 */
package app.region

import b5.AboutScreen

import com.google.android.gms.internal.mlkit_vision_face_bundled.s0_2

import f8.FavoriteRecordScreen

class RegionConfigCoroutine(private val source: FavoriteRecordScreen) {

    suspend fun first() = (s0_2.a(source) as AboutScreen).value()

    suspend fun second() = (s0_2.a(source) as AboutScreen).value()

    suspend fun third() = s0_2.a(source)
}
