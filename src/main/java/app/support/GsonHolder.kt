package app.support

import com.google.gson.Gson

/**
 * One shared Gson instance with default settings; Gson is thread-safe.
 */
object GsonHolder {
    val human: Gson = Gson()

    val gson: Gson
        get() = human

    fun <T> fromJson(json: String?, clazz: Class<T>): T = human.fromJson(json, clazz)
}
