package messages

import com.google.gson.annotations.SerializedName

/** The author of a note. */
data class SenderInfo(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = ""
)
