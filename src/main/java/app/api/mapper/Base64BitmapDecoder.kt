package app.api.mapper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import vb.c_2

object Base64BitmapDecoder : c_2<String, Bitmap> {
    override fun a(o: String): Bitmap {
        // DEFAULT tolerates line breaks; malformed Base64 throws IllegalArgumentException.
        val b: ByteArray = Base64.decode(o, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }
}
