/*
 * Adapts each upstream value to the form the downstream collector expects, using one conversion
 * chosen by the integer mode fixed at construction. Every value goes through emit, which casts it
 * to the type that mode assumes, so a value of another type makes emit throw ClassCastException
 * before anything is passed on. Some modes wrap a value or pull out a field, others filter and may
 * emit nothing.
 */
package app.flow3

import com.branelor.chat.provider.domain.models.Message
import device.DeviceId
import app.flags.OneShotValue
import app.flags.ValueSource
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import form.PageLoadState
import incentives.LoadIncentivesBlock
import incentives.LoadIncentivesBlocks
import kotlinx.coroutines.flow.FlowCollector
import app.core.status.Status as Outcome
import app.core.status.Success
import app.core.status.isSuccess
import app.rooms.classes.model.SelectedClass
import app.flags3.Success as DataResult
import app.flags3.FeatureFlagHolder as DataState
import app.flags3.EmptyResult

/**
 * Collector that transforms or filters each value before passing it on to [downstream].
 * The transformation is picked by [mode].
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit(Success(value as DeviceId))
            1 -> downstream.emit(Success(value as List<*>))
            // Emits true only for a single-element list: size 1 gives true, while sizes 0 or 2
            // give false.
            2 -> downstream.emit((value as List<*>).size == 1)
            3 -> {
                // Keep only the states that are still loading
                val filtered = ArrayList<Any?>()
                for (item in value as List<*>) {
                    if ((item as PageLoadState).isLoading) {
                        filtered.add(item)
                    }
                }
                // The filtered list is emitted even when it is empty, so downstream still receives
                // one list for each upstream list.
                downstream.emit(filtered)
            }
            4 -> downstream.emit((value as DeviceId).id)
            5 -> downstream.emit((value as PageLoadState).request.label)
            // Unwraps twice: the one-shot holder's value must be a ValueSource, and only the
            // result of its read goes downstream.
            6 -> downstream.emit(((value as OneShotValue<*>).value as ValueSource<*>).read())
            7 -> {
                // Requests of unknown type are dropped
                if ((value as FormRequest).type != FormType.UNKNOWN) {
                    downstream.emit(value)
                }
            }
            8 -> {
                val result = value as Outcome<*>
                // Any non-success outcome becomes an EmptyResult, and on success the wrapped value
                // is carried into the success state.
                val state: DataState = if (!result.isSuccess()) {
                    EmptyResult()
                } else {
                    DataResult((result as Success<*>).value)
                }
                downstream.emit(state)
            }
            9 -> downstream.emit(Success(value as List<*>))
            10 -> {
                // Only pass on values whose selected class has a name
                if (((value as OneShotValue<*>).value as SelectedClass).name.length > 0) {
                    downstream.emit(value)
                }
            }
            11 -> {
                // The message is only type-checked, and the block from
                // LoadIncentivesBlocks.create() is emitted instead of it.
                value as Message
                val block: LoadIncentivesBlock = LoadIncentivesBlocks.create()
                downstream.emit(block)
            }
            else -> {
                // Reached by any mode outside 0 to 11, and null values are dropped here.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
