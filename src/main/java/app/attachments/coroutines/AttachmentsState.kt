package app.attachments.coroutines

/** The attachments sheet's state: an upload is running, or no more attachments may be added. */
data class AttachmentsState(
    @JvmField val loading: Boolean,
    @JvmField val limitReached: Boolean
)
