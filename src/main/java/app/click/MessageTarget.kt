package app.click

import ids.Id

/** A push that opens a chat thread of a class. */
class MessageTarget(
    override val classId: String,
    @JvmField val threadId: String,
    override val label: String?
) : Id()
