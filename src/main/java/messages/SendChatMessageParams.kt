package messages

import com.google.gson.annotations.SerializedName

/**
 * A teacher's behaviour note as the notes API returns it, and as it is handed on when the parent
 * replies to it.
 */
data class SendChatMessageParams(
    @SerializedName("id") val id: String = "",
    @SerializedName("subject") val subject: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("author") val author: SenderInfo = SenderInfo(),
    @SerializedName("date") val date: String = "",
    @SerializedName("flag") val flag: Boolean = false
)
