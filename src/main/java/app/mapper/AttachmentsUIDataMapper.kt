package app.mapper

import javax.inject.Inject

/**
 * The message thread's attachment mapper; the thread view model maps attachments through
 * MessageMapper and calls none of its members yet.
 */
class AttachmentsUIDataMapper @Inject constructor()
