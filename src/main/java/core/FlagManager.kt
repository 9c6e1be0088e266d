package core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The feature flags the server sends with the client's subscriptions (flag name to value). Each
 * start-up load writes them again.
 */
class FlagManager {
    private val mutableFlags = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val flags: StateFlow<Map<String, Boolean>> = mutableFlags.asStateFlow()

    fun setFlag(key: String, value: Boolean) {
        mutableFlags.value = mutableFlags.value + (key to value)
    }

    /** The flag's value, or [default] when the server did not send it. */
    fun getFlag(key: String, default: Boolean = false): Boolean = mutableFlags.value[key] ?: default
}
