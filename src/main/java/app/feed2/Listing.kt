/*
 * Bundles what a paged list exposes to the UI: the list data, the load and refresh states, and the
 * refresh, retry and cleanup actions. refreshStateFlow starts in a loading state.
 */
package app.feed2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.flags.LoadingState
import app.flags.ValueSource
import kotlinx.coroutines.flow.MutableStateFlow

data class Listing<T>(
    val pagedList: LiveData<T>,
    val resourceState: LiveData<ValueSource<*>>,
    val refreshState: LiveData<ValueSource<*>>,
    val refreshStateFlow: MutableStateFlow<ValueSource<*>> = MutableStateFlow(LoadingState(Any())),
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val clearCoroutineJobs: () -> Unit
)
