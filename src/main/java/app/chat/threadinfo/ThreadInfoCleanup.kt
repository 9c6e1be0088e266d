package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

/**
 * Actions on the current data source:
 * - 0 invalidates it
 * - 1 runs and clears its pending retry action
 * - any other index cancels its job
 */
class ThreadInfoCleanup(
    private val viewModel: ThreadInfoViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> viewModel.datasourceFactory.currentSource?.invalidate()
            1 -> viewModel.datasourceFactory.currentSource?.let { source ->
                val retry = source.retryAction
                source.retryAction = null
                retry?.invoke()
            }
            else -> viewModel.datasourceFactory.currentSource?.job?.cancel()
        }
    }
}
