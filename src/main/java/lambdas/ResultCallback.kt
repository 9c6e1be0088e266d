package lambdas

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

/**
 * Kind 0: hands each activity result to the callback currently held by the state.
 */
class ResultCallback(
    private val kind: Int,
    private val callback: State<*>,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (callback.value as (Any?) -> Any?).invoke(result)
    }
}
