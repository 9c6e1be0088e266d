package app.flags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import app.core.extensions.orFalse

/**
 * Feature flags: the remote flags are read from LaunchDarkly, all others from local preferences.
 */
class FeatureFlags(application: Application) {

  /**
   * Names listed here are read from the remote client in isEnabled. Every other name is read from
   * prefs, so local values under a listed name are never used.
   */
  val remoteFlagNames = listOf(
    "enabled_behavior",
    "rooms-materials-vue",
    "rooms-messages-voice-memos",
    "rooms-messages-seen-receipts",
    "rooms-messages-translations",
    "rooms-behavior-notes-as-messages"
  )
  /**
   * Locally stored flag values.
   */
  private val prefs: SharedPreferences = application
    .getSharedPreferences("feature_flags_prefs", Context.MODE_PRIVATE)

  /** The locally stored flag values, for readers of a single flag. */
  val preferences: SharedPreferences get() = prefs

  /**
   * LaunchDarkly SDK client
   */
   private val client: LDClient?

  init {
    val config = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Disabled)
      .mobileKey("<launchdarkly-mobile-key>")
      .build()
    // An anonymous evaluation context with an empty key.
    val context = LDContext.create("")

    // With 0 the SDK does not wait for the flags: until they arrive every remote flag reads false.
    val INIT_TIMEOUT_SECONDS = 0
    client = LDClient.init(application, config, context, INIT_TIMEOUT_SECONDS)
  }


  /**
   * Returns true if the flag is enabled, otherwise false. Returns false if the flag doesn't exist.
   * @param flagName the flag
   */
  fun isEnabled(flagName: String): Boolean {
    return if (flagName in remoteFlagNames) {
      client?.boolVariation(flagName, false).orFalse()
    }  else {
      // getBoolean throws ClassCastException if putValue stored a non-Boolean value under this
      // name.
      prefs.getBoolean(flagName, false)
    }
  }

  /**
   * Int, Boolean, Long and String keep their type, and anything else is stored as its toString()
   * text. apply() updates memory at once and writes to disk later.
   */
  fun putValue(value: Any, flagName: String) {
    when (value) {
      is Int -> prefs.edit().putInt(flagName, value).apply()
      is Boolean -> prefs.edit().putBoolean(flagName, value).apply()
      is Long -> prefs.edit().putLong(flagName, value).apply()
      is String -> prefs.edit().putString(flagName, value).apply()
      else -> prefs.edit().putString(flagName, value.toString()).apply()
    }
  }

  fun putBoolean(flagName: String, enabled: Boolean) {
    prefs.edit().putBoolean(flagName, enabled).apply()
  }
}
