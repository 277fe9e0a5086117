package app.support

import com.google.gson.Gson

/**
 * One shared Gson instance with default settings; Gson is thread-safe.
 */
object GsonHolder {
    val human: Gson = Gson()
}
