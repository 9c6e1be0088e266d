package app.chat.attachments

import app.chat.repository.ChatRepository2
import app.chat.ui.MessageMapper
import app.feed2.PagedDataSource
import app.feed2.FeedViewModelBase
import app.attachment.AttachmentUI

class AttachmentPagingSourceFactory(
    private val repository: ChatRepository2,
    private val mapper: MessageMapper
) : FeedViewModelBase<AttachmentUI>() {
    /**
     * Read only when createInitialState runs, so set it before a new source is built.
     */
    var chatThreadId: String? = null

    override fun createInitialState(): PagedDataSource<*> =
        AttachmentPagingSource(repository, mapper, chatThreadId)

    /** The source built last, which refresh, retry and cancel act on. */
    val currentSource: AttachmentPagingSource? get() = currentState as AttachmentPagingSource?

    /** The current source, under the name the attachments screen invalidates it by. */
    val dataSource: AttachmentPagingSource? get() = currentSource
}
