package behaviorapi

import com.google.gson.annotations.SerializedName

/** A reward of the class: what it costs in points and the shape its icon is drawn from. */
data class ClassReward(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("shape") val shape: String = ""
)

/** A student's behaviour overview: who, the point balance and the incentives received. */
data class StudentOverview(
    @SerializedName("id") val id: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("incentives") val incentives: List<StudentIncentive> = emptyList()
)

/** One incentive given to the student; [type] is INCENTIVE_POSITIVE, INCENTIVE_NEGATIVE or INCENTIVE_REWARD. */
data class StudentIncentive(
    @SerializedName("type") val type: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("index") val index: Int = 0,
    @SerializedName("timestamp") val timestamp: String = "",
    @SerializedName("reactions") val reactions: Int = 0
)

/** A teacher's behaviour note about the student, as the notes endpoint returns it. */
data class BehaviorNoteDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("subject") val subject: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("author") val author: BehaviorNoteAuthorDTO = BehaviorNoteAuthorDTO(),
    @SerializedName("date") val date: String = "",
    @SerializedName("flag") val flag: Boolean = false
)

/** The teacher who wrote a note. */
data class BehaviorNoteAuthorDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = ""
)
