package app.chat.usecase

/**
 * The thread lookup was refused (error code 5): the user may not message these participants.
 */
object ForbiddenMember : ApiOutcome {
    override fun toString(): String = "ForbiddenMember"
}
