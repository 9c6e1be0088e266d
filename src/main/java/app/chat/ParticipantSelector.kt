/*
 * Function object that turns a participant into text: index 0 passes firstName and ", " to
 * ArgUtils.join, and any other index gives fullName.
 */
package app.chat

import app.util.ArgUtils

class ParticipantSelector(val index: Int) : (ParticipantUI) -> String {
    override fun invoke(participant: ParticipantUI): String {
        val string = participant.firstName
        return when (index) {
            0 -> ArgUtils.join(string, ", ")

            else -> {
                participant.fullName
            }
        }
    }

    companion object {
        val joinNames: ParticipantSelector = ParticipantSelector(0)

        val extractName: ParticipantSelector = ParticipantSelector(1)

    }

}
