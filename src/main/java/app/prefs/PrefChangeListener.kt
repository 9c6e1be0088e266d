/*
 * Preference listener that pushes the stored Long into a producer channel whenever its own key
 * changes.
 */
package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class PrefChangeListener(
    private val key: String,
    private val target: ProducerScope<Long>,
    private val store: PrefStore,
    private val defaultValue: Long,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        observedKey: String?
    ) {
        if (observedKey == key)
            // trySend does not suspend, and a value it cannot deliver is dropped without an error.
            target.trySend(store.preferences.getLong(key, defaultValue))
    }
}
