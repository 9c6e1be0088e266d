package preferences

import android.content.SharedPreferences

/** The app's plain settings (server urls, remembered login, menu state...) in [sharedPreferences]. */
/** [encryptedPrefs] holds the settings kept encrypted (EncryptedSettings' file); the plain file when none is given. */
class SharedPreferencesManager(
    val sharedPreferences: SharedPreferences,
    val encryptedPrefs: SharedPreferences = sharedPreferences,
) {

    fun getString(key: String, default: String): String = sharedPreferences.getString(key, default) ?: default

    @JvmName("getStringOrNull")
    fun getString(key: String, default: String?): String? = sharedPreferences.getString(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = sharedPreferences.getInt(key, default)

    fun getLong(key: String, default: Long): Long = sharedPreferences.getLong(key, default)

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    /** The same as putInt, with the value first. */
    fun saveInt(value: Int, key: String) = putInt(key, value)

    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
}
