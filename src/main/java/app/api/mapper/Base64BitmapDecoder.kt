/*
 * Decodes a Base64 string with the default flags into bytes, then decodes the whole byte array
 * into a Bitmap.
 */
package app.api.mapper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.rxjava3.functions.Function

object Base64BitmapDecoder : Function<String, Bitmap> {
    override fun apply(o: String): Bitmap {
        val b: ByteArray = Base64.decode(o, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }
}
