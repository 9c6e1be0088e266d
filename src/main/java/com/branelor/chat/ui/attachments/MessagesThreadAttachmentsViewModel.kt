/*
 * Holds the paged attachment list for one chat thread. The list is built once from the shared
 * paging config and an AttachmentPagingSourceFactory; when the current source is invalidated, the
 * builder asks the factory for a new source and emits a new PagedList.
 */
package com.branelor.chat.ui.attachments

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.core.coroutines.BaseViewModel
import app.core.coroutines.pagedListConfig
import app.chat.attachments.AttachmentPagingSourceFactory
import app.attachment.AttachmentUI
import androidx.paging.LivePagedListBuilder as PagedListBuilder

class MessagesThreadAttachmentsViewModel constructor(
    val datasourceFactory: AttachmentPagingSourceFactory,
) : BaseViewModel() {

    val attachmentList: LiveData<PagedList<AttachmentUI>> = run {
        val config = pagedListConfig(PagedList.Config.Builder())
        PagedListBuilder(datasourceFactory, config).build()
    }

    /** The factory under the name the retry and refresh actions read. */
    val dataSourceFactory: AttachmentPagingSourceFactory get() = datasourceFactory
}
