package com.branelor.core.coroutines

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while [owner] is at least started; the same as [collectState]. */
fun <T> collectWith(
    flow: Flow<T>,
    owner: LifecycleOwner,
    action: suspend (T) -> Unit,
): Job = collectState(flow, owner, action)
