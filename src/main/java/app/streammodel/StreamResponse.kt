package app.streammodel

import com.google.gson.annotations.SerializedName
import streams.Stream

/** One class stream (an announcement or an assignment) with the class and the room it is in. */
data class StreamResponse(
    @SerializedName("stream") val state: Stream,
    @SerializedName("class_name") val name: String,
    @SerializedName("room") val room: StreamRoom,
)

/** The room (ward) of a stream; its name may be absent. */
data class StreamRoom(
    @SerializedName("name") val name: String?,
)
