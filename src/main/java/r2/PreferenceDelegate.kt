package r2

import android.content.SharedPreferences
import android.util.Base64
import kotlin.reflect.KProperty

/**
 * One entry of the preferences, read and written under its key; the type follows the default
 * value (String, Boolean, Int, Long, or ByteArray kept as Base64 text). A missing entry reads as
 * the default.
 */
class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) {
    @Suppress("UNCHECKED_CAST")
    fun get(): T = when (default) {
        is String -> prefs.getString(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is ByteArray -> prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: default
        else -> throw IllegalArgumentException("Unsupported preference type for $key")
    } as T

    fun set(value: T?) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is ByteArray -> editor.putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
            null -> editor.remove(key)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
