/*
 * Adapts one upstream flow for a downstream collector: each value passed to emit is routed by the
 * fixed stage number to a filter, a projection or a wrapper, and whatever survives is forwarded to
 * delegate. No state is kept between values, but the stage must match the upstream element type,
 * since each branch casts the value and a mismatch throws ClassCastException. The casts to R are
 * unchecked and erased, so a wrong R only fails where the downstream consumer uses the value.
 */
package app.chat.stage

import com.branelor.chat.provider.domain.models.Message

import com.bumptech.glide.isSuccess

import district.DistrictModel

import events.ChatEventFactory

import flows.EndActionFlow
import flows.StartActionFlow

import forms.ChatRoomLoadState
import forms.FormRequest
import forms.FormType

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import app.pages.CurrentSchoolChanged
import app.pages.CurrentSectionChanged
import app.pages.OnPageSelected

import paging.CachedEventSupplier
import paging.CachedPagingData
import paging.PagedData
import paging.PagingCompletionAction
import paging.PagingStartAction

import results.DataResult
import results.DataSuccess

import state.ContentState
import state.Loading
import state.ResultState
import app.flags3.Success

import util.isValidId

/**
 * Collector shared by several flow pipelines; [stage] selects how each value is
 * filtered or mapped before it is passed on to [delegate].
 */
class StageRunner<T, R>(
    val delegate: FlowCollector<R>,
    val stage: Int
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Stages 0 to 28 have their own branch; any other number, negative included, falls to the
        // else branch, which expects a DataResult holding a list.
        when (stage) {
            0 -> {
                // Only StoreOk reaches delegate; each failure case throws, so the upstream
                // collection fails with the stored exception.
                when (val result = value as StoreResult<R>) {
                    is StoreOk -> {
                        delegate.emit(result.data)
                    }

                    is StoreError -> {
                        throw result.exception
                    }

                    is StoreDataCorruption -> {
                        throw result.exception
                    }

                    is StoreBug -> {
                        // StoreBug is reported with a newly created IllegalStateException rather
                        // than a stored one.
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                }
            }
            1 -> {
                val cached = value as CachedPagingData
                val upstream = cached.cachedFlow.downstreamFlow as Flow<*>
                val startAction = PagingStartAction(cached, null)
                // The start action wraps the upstream first and the completion action wraps that
                // result, so both actions bracket the same collection of the cached downstream
                // flow.
                val started = StartActionFlow(startAction, upstream)
                val completionAction = PagingCompletionAction(cached, null, 1)
                val completed = EndActionFlow(started, completionAction)
                val parent = cached.parent
                // The UI and hint receivers are taken from cached.parent, so the new PagedData
                // uses the parent's receivers.
                val uiReceiver = parent.uiReceiver
                val cachedEvent = CachedEventSupplier(0, cached)
                val hintReceiver = parent.hintReceiver
                delegate.emit(PagedData(completed, uiReceiver, hintReceiver, cachedEvent) as R)
            }
            2 -> {
                val second = (value as Pair<*, *>).second
                // A Pair whose second element is null is dropped; for example (a, null) emits
                // nothing and (a, b) emits b.
                if (second != null) {
                    delegate.emit(second as R)
                }
            }
            3 -> {
                // Stages 3, 4, 5, 6 and 8 share this rule: only Success values pass, unchanged,
                // and every other value is dropped.
                if (value is Success<*>) {
                    delegate.emit(value as R)
                }
            }
            4 -> {
                if (value is Success<*>) {
                    delegate.emit(value as R)
                }
            }
            5 -> {
                if (value is Success<*>) {
                    delegate.emit(value as R)
                }
            }
            6 -> {
                if (value is Success<*>) {
                    delegate.emit(value as R)
                }
            }
            7 -> {
                // Every state is forwarded as whatever data() returns, with no filtering.
                val state = value as ResultState<*>
                delegate.emit(state.data() as R)
            }
            8 -> {
                if (value is Success<*>) {
                    delegate.emit(value as R)
                }
            }
            9 -> {
                // Stages 9 to 13 forward every value that is not Loading, unchanged.
                if (value !is Loading) {
                    delegate.emit(value as R)
                }
            }
            10 -> {
                if (value !is Loading) {
                    delegate.emit(value as R)
                }
            }
            11 -> {
                if (value !is Loading) {
                    delegate.emit(value as R)
                }
            }
            12 -> {
                if (value !is Loading) {
                    delegate.emit(value as R)
                }
            }
            13 -> {
                if (value !is Loading) {
                    delegate.emit(value as R)
                }
            }
            14 -> {
                // Stages 14 and 16 emit the original ContentState, not the district, and only when
                // its name is not empty; content that is not a DistrictModel throws
                // ClassCastException.
                val district = (value as ContentState<*>).content as DistrictModel
                val name = district.name

                if (name.isNotEmpty()) {
                    delegate.emit(value as R)
                }
            }
            15 -> {
                // The value is only cast, so a non-Message throws; the emitted event is built by
                // ChatEventFactory.create() with no input from the message.
                value as Message
                val chatEvent = ChatEventFactory.create()
                delegate.emit(chatEvent as R)
            }
            16 -> {
                val district = (value as ContentState<*>).content as DistrictModel
                val name = district.name

                if (name.isNotEmpty()) {
                    delegate.emit(value as R)
                }
            }
            17 -> {
                val featureFlagHolder = value as FeatureFlagHolder<*>
                var trackingStatus: Any? = null
                // Only a FeatureFlagHolder.Success contributes a value; other holders, and a
                // Success whose value is null, emit nothing.
                if (featureFlagHolder is FeatureFlagHolder.Success<*>) {
                    trackingStatus = featureFlagHolder.value
                }
                trackingStatus?.let { delegate.emit(it as R) }
            }
            18 -> {
                // Stages 18 and 23 both project the load state to its loadingDelay.
                val chatRoomLoadState = value as ChatRoomLoadState
                delegate.emit(
                    chatRoomLoadState.loadingDelay as R
                )
            }
            19 -> {
                val request = value as FormRequest

                // Stages 19 and 20 both project the request to its formId.
                val formId = request.formId
                delegate.emit(formId as R)
            }
            20 -> {
                val request = value as FormRequest

                val formId = request.formId
                delegate.emit(formId as R)
            }
            21 -> {
                val displayId = value as Long
                // The check result is emitted for every id, so false values reach delegate as
                // well.
                val validId = isValidId(displayId)

                delegate.emit(validId as R)
            }
            22 -> {
                val chatRoomLoadState = value as ChatRoomLoadState

                // Forwards only the key of the loaded chat room.
                delegate.emit(
                    chatRoomLoadState.chatRoom.chatRoomKey as R
                )
            }
            23 -> {
                val chatRoomLoadState = value as ChatRoomLoadState
                delegate.emit(
                    chatRoomLoadState.loadingDelay as R
                )
            }
            24 -> {
                val request = value as FormRequest
                // Requests of any other FormType are dropped; matching ones pass unchanged.
                if (request.formType == FormType.PAGES) {
                    delegate.emit(value as R)
                }
            }
            25 -> {
                // Stages 25 to 27 each let through one event type and drop the rest.
                if (value is CurrentSchoolChanged) {
                    delegate.emit(value as R)
                }
            }
            26 -> {
                if (value is CurrentSectionChanged) {
                    delegate.emit(value as R)
                }
            }
            27 -> {
                if (value is OnPageSelected) {
                    delegate.emit(value as R)
                }
            }
            28 -> {
                val result = value as DataResult<*>
                // A result for which isSuccess is false becomes EmptyResult and any success
                // becomes Success of its data, even when that data is null or empty.
                val trackingStatus: FeatureFlagHolder<Any?> =
                    if (!result.isSuccess()) EmptyResult() else FeatureFlagHolder.Success(
                        (result as DataSuccess<*>).data
                    )
                delegate.emit(trackingStatus as R)
            }
            else -> {
                val result = value as DataResult<*>
                val trackingStatus: FeatureFlagHolder<Any?> =
                    if (!result.isSuccess()) EmptyResult() else {
                        // Unlike stage 28, an empty list also becomes EmptyResult; for example a
                        // success with an empty list emits EmptyResult, while a success with a
                        // one-item list emits Success holding that list. Data that is not a List
                        // throws ClassCastException.
                        val pages = (result as DataSuccess<*>).data as List<*>
                        if (pages.isEmpty()) {
                            EmptyResult()
                        } else {
                            FeatureFlagHolder.Success(pages)
                        }
                    }
                delegate.emit(trackingStatus as R)
            }
        }
    }
}
