package app.feed2

import androidx.lifecycle.r0_2
import androidx.lifecycle.v0_2
import app.flags.LoadingState
import app.flags.ValueSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bundles a paged list with its load states and the actions that control it.
 */
data class Listing<T>(
    val pagedList: r0_2<T>,
    val resourceState: v0_2<ValueSource>,
    val refreshState: v0_2<ValueSource>,
    val refreshStateFlow: MutableStateFlow<ValueSource> = MutableStateFlow(LoadingState(Any())),
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val clearCoroutineJobs: () -> Unit
)
