package core

import app.flags.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The feature flags the server sends with the client's subscriptions and mobile settings (flag
 * name to value). Each start-up load writes them again, into the app's flag store ([FeatureFlags],
 * feature_flags_prefs) that the screens read.
 */
class FlagManager(private val featureFlags: FeatureFlags) {
    private val mutableFlags = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val flags: StateFlow<Map<String, Boolean>> = mutableFlags.asStateFlow()

    fun setFlag(key: String, value: Boolean) {
        mutableFlags.value = mutableFlags.value + (key to value)
        featureFlags.putBoolean(key, value)
    }

    /** The flag's value, or [default] when the server did not send it. */
    fun getFlag(key: String, default: Boolean = false): Boolean = mutableFlags.value[key] ?: default
}
