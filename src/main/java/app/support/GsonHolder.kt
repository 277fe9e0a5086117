/*
 * Shares one Gson instance and decodes a JSON string into the given class.
 */
package app.support

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
