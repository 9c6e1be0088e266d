/*
 * Passes each Task success result unchanged to the stored callback; every kind value takes the
 * same cast-and-call path.
 */
package app.flow.callback

import com.google.android.gms.tasks.OnSuccessListener

@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
class CallbackListenerAdapter(
    val kind: Int,
    val callback: Function1<*, *>
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (callback as (Any?) -> Unit)(result)
            1 -> (callback as (Any?) -> Unit)(result)
            else -> (callback as (Any?) -> Unit)(result)
        }
    }
}
