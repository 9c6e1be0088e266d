/*
 * resume stores the resumed value, sets the sign bit of the flags and re-enters
 * FormsRepository.load with this object, so load can read its saved fields and result from here.
 */
package app.flow.state

import app.flow.collector.FormsLoadState
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// Keeps the locals of FormsRepository.load across suspensions.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
class FormsLoadStateContinuation(
    private val repository: FormsRepository,
    val completion: Continuation<Any?>
) {
    var viewModel: FormsRepository? = null
    var scope: LaunchScope? = null
    var refA: Ref.ObjectRef<*>? = null
    var refB: Ref.ObjectRef<*>? = null
    var refC: Ref.ObjectRef<*>? = null
    var values: Map<*, *>? = null
    var state: FormsLoadState? = null
    var sink: FormsLoadSink? = null
    var delayMillis: Long = 0L
    var result: Any? = null
    var resultFlags: Int = 0

    fun resume(value: Any?): Any? {
        this.result = value
        // OR with Int.MIN_VALUE sets only the sign bit and leaves the other flag bits as they are.
        this.resultFlags = (resultFlags or Int.MIN_VALUE)
        return FormsRepository.load(repository, null, this)
    }
}
