package app.support

import com.tencent.mmkv.MMKV

/**
 * 本地缓存辅助
 */
object KvStore {

    /**
     * The lazy delay means MMKV is not touched until first use, so it must be initialized by then.
     */
    private val mmkvLazy = lazy {
        MMKV.defaultMMKV()
    }

    val mmkv: MMKV by mmkvLazy

    /**
     * 获取boolean
     * @param key  key
     * @param defaultValue 默认值
     * @return 值
     */
    fun getBoolean2(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * 获取String
     * @param key  key
     * @param defaultVal 默认值
     * @return 值
     */
    fun getString2(key: String, defaultVal: String = ""): String {
        // A missing or null value returns an empty string, never null.
        return mmkv.decodeString(key, defaultVal) ?: ""
    }

    /**
     * 保存String
     * @param key  key
     * @param value 值
     */
    fun putString2(key: String, value: String) {
        mmkv.putString(key, value)
    }

    /**
     * 保存boolean
     * @param key  key
     * @param value 值
     */
    fun putBoolean2(key: String, value: Boolean) {
        mmkv.putBoolean(key, value)
    }

    // The names that callers use for the members above.
    val instance: KvStore
        get() = this

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = getBoolean2(key, defaultValue)

    @JvmOverloads
    fun getString(key: String, defaultVal: String = ""): String = getString2(key, defaultVal)

    fun putString(key: String, value: String) = putString2(key, value)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)
}
