package remote

/**
 * A message row of the thread's paging source (the stored message with its sender, attachments
 * and translation), as the thread's message pages hand it to the UI mapper.
 */
typealias MessageResponse = entity.MessageWithDetails
