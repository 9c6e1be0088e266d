/*
 * Turns a participant into a name string, and kind picks both the input type and how the name
 * parts are joined. Kind 1 expects a ParticipantRecord, and every other kind expects a
 * ParticipantDTO. Kinds 0 and 1 drop null parts before joining with a space. Kinds 2 and 3
 * interpolate both parts directly, so a null lastName produces the first name, a space and the
 * text null.
 */
package app.generated.switchmap

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import kotlin.jvm.internal.Lambda
import entity.ParticipantRecord

class ParticipantNameFormatter(val kind: Int) : Lambda<String>(1), Function1<Any?, String> {

    fun format(dto: ParticipantDTO): String = when (kind) {
        0 -> listOfNotNull(dto.firstName, dto.lastName).joinToString(" ")
        2 -> "${dto.firstName} ${dto.lastName}"
        else -> "${dto.firstName} ${dto.lastName}"
    }

    override fun invoke(p1: Any?): String = when (kind) {
        0 -> format(p1 as ParticipantDTO)
        1 -> {
            val record = p1 as ParticipantRecord
            listOfNotNull(record.firstName, record.lastName).joinToString(" ")
        }
        2 -> format(p1 as ParticipantDTO)
        else -> format(p1 as ParticipantDTO)
    }

    companion object {
        @JvmField
        val fullName = ParticipantNameFormatter(0)

        @JvmField
        val pairName = ParticipantNameFormatter(1)

        @JvmField
        val userNameFormatter = ParticipantNameFormatter(2)

        @JvmField
        val displayName = ParticipantNameFormatter(3)

        /** The thread list's title formatter: names joined as fullName does, nulls dropped. */
        @JvmField
        val DEFAULT = fullName
    }
}
