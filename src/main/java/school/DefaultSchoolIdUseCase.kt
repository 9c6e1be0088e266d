package school

import app.prefs.PrefObserveCoroutine
import app.prefs.PrefStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The id of the user's default school, kept in the preferences under [KEY]; 0 while none is set.
 */
class DefaultSchoolIdUseCase(private val store: PrefStore) {

    /** Emits the stored id at once and again on every change. */
    operator fun invoke(): Flow<Long> = callbackFlow { PrefObserveCoroutine(store, KEY, 0L)(this) }

    fun setDefaultSchoolId(id: Long) {
        store.preferences.edit().putLong(KEY, id).apply()
    }

    companion object {
        const val KEY = "default_school_id"
    }
}
