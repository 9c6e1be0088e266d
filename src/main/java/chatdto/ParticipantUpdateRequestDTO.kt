package chatdto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of PATCH v1/chat_threads/{chat_thread_id}/participants/{participantId}. */
@Keep
data class ParticipantUpdateRequestDTO(
    @SerializedName("hide") val hide: Boolean
)
