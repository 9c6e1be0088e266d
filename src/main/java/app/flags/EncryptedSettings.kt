package app.flags

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import checks.isValid

/**
 * Settings kept in encrypted shared preferences.
 */
class EncryptedSettings(application: Application) {

  /**
   * The encrypted preferences that hold the settings.
   */
  val encryptedPrefs: SharedPreferences

  init {
    val spec = MasterKeys.AES256_GCM_SPEC
    // Reuses the keystore key for this spec if one exists and creates it otherwise. Stored values
    // decrypt only with that same key.
    val masterKey = MasterKeys.getOrCreate(spec)
    // SIV encrypts a name the same way every time, so lookups by name still work. Values use GCM.
    val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
    val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

    encryptedPrefs =  EncryptedSharedPreferences.create(
        PREFS_FILE_NAME,
        masterKey,
        application.applicationContext,
        keyScheme,
        valueScheme
    )

  }

  /**
   * Clears all settings, then stores the school client id, parent org id and application SKU
   * read before clearing again where the checks below call for it.
   */
  fun restoreDefaults() {
    // These are read before clearing so they survive it. The fallbacks apply when a value is
    // absent.
    val schoolClientID = encryptedPrefs.getInt("default_school_client_id", 49)
    val parentOrgID = encryptedPrefs.getInt("default_parent_org_id", 966)
    val applicationSKU =  getString("default_application_sku", "1003ZZ")

    val edit = encryptedPrefs.edit()
    edit.clear()
    // apply() empties the in-memory map at once, so the reads below see no stored values.
    edit.apply()

    // After the clear, getInt returns its fallback 0, so both restores depend on what isValid()
    // gives for 0.
    if (encryptedPrefs.getInt("default_school_client_id", 0).isValid()) putInt(value = schoolClientID, name = "default_school_client_id")
    if (encryptedPrefs.getInt("default_parent_org_id", 0).isValid()) putInt(value = parentOrgID, name = "default_parent_org_id")
    // After the clear this is always empty, so the SKU is always written back.
    if (getString("default_application_sku", null).isEmpty()) putString(name =  "default_application_sku", value = applicationSKU)

  }

  /**
   * Returns the string value stored under the given name, `defaultValue` if there is none,
   * or an empty string if the result would be null.
   * @param name the string name
   * @param defaultValue the default value
   */
  fun getString(name: String, defaultValue: String?) = encryptedPrefs.getString(name, defaultValue).orEmpty()

  /**
   * Returns whether the display is in Room View mode, or not.
   */
  fun isRoomsView() = encryptedPrefs.getBoolean("is_rooms_view", false)

  /**
   * Sets a boolean value for the name.
   * @param name the key
   * @param value the boolean value
   */
  fun putBoolean(name: String, value: Boolean) {
    val editor = encryptedPrefs.edit()
    editor.putBoolean(name, value)
    editor.apply()
  }

  /**
   * Sets an int value for the name.
   * @param value the integer value
   * @param name the key
   */
  fun putInt(value: Int, name: String) {
    val editor = encryptedPrefs.edit()
    editor.putInt(name, value)
    editor.apply()
  }

  /**
   * Sets a string value for the name.
   * @param name the key
   * @param value the string value
   */
  fun putString(name: String, value: String) {
    val editor = encryptedPrefs.edit()
    editor.putString(name, value)
    editor.apply()
  }

  /**
   * Returns the boolean stored under the name, or `defaultValue` if there is none.
   */
  fun getBoolean(name: String, defaultValue: Boolean = false) = encryptedPrefs.getBoolean(name, defaultValue)

  /**
   * Removes every setting, as on sign-out.
   */
  fun clear() {
    encryptedPrefs.edit().clear().apply()
  }

  private companion object {
    /** The preferences file the encrypted settings live in. */
    const val PREFS_FILE_NAME = "encrypted_settings"
  }
}
