package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.core.status.isSuccess as isStatusSuccess

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

/** True for a success of either result family (Status and the app.flags3 results). */
fun Any?.isSuccess(): Boolean = isStatusSuccess()

/** Collects this flow while [owner] is at least in [state]; the job ends with the owner. */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        collect { action(it) }
    }
}
