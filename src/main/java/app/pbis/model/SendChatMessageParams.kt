package app.pbis.model

/**
 * What ChatThreadHandler needs to post a behaviour note: who takes part in the thread, the ward the
 * note is about and the behaviour's text.
 */
data class SendChatMessageParams(
    val participants: Participants,
    val wardId: String,
    val behaviorName: String
) {
    data class Participants(val ids: Collection<String>)
}
