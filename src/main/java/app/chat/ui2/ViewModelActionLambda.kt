/*
 * Runs one paging action on the view model's current data source, doing nothing when there is
 * none. Mode 0 invalidates it, mode 1 runs its pending retry once, and any other mode cancels its
 * job.
 */
package app.chat.ui2

import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel

class ViewModelActionLambda(
    private val viewModel: MessagesThreadAttachmentsViewModel,
    private val mode: Int
) : Function0<Unit> {
    fun runAction() {
        when (mode) {
            0 -> viewModel.dataSourceFactory.currentSource?.invalidate()
            1 -> viewModel.dataSourceFactory.currentSource?.let {
                it.retryAction?.also { retryAction ->
                    it.retryAction = null
                    retryAction()
                }
            }
            else -> {
                viewModel.dataSourceFactory.currentSource?.job?.cancel()
            }
        }
    }

    override fun invoke(): Unit = runAction()
}
