package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the ScreenLoaded action: loads the thread and its participants. */
class ScreenLoadedHandler(
    private val viewModel: ThreadInfoViewModel,
    private val action: ThreadInfoArgs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThreadInfoLoader(viewModel, action).load()
    }
}

/** Runs the refresh action: tells the screen to reload. */
class RefreshHandler(
    private val viewModel: ThreadInfoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThreadInfoRefresher(viewModel).refresh()
    }
}

/** Runs the sync action: updates the current user's participant record of the thread. */
class SyncHandler(
    private val viewModel: ThreadInfoViewModel,
    private val action: ThreadInfoArgs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThreadInfoSyncer(viewModel, action).sync()
    }
}
