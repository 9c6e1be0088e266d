/*
 * Streams a Long preference into a producer scope: it emits the current value, then every change,
 * until the channel closes.
 */
package app.prefs

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PrefObserveCoroutine(
    private val store: PrefStore,
    private val key: String,
    private val defaultValue: Long
) {
    suspend operator fun invoke(target: ProducerScope<Long>) {

        val listener = PrefChangeListener(key = key, target = target, store = store, defaultValue = defaultValue)

        // Registering before the first send means a change made in between is still delivered.
        store.preferences.registerOnSharedPreferenceChangeListener(listener)
        target.trySend(store.preferences.getLong(key, defaultValue))

        // Suspends until the consumer closes or cancels, then unregisters the listener.
        target.awaitClose { store.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
