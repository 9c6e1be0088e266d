package app.pbis.incentives

import com.google.gson.annotations.SerializedName

data class StudentIncentivesSuccess(val value: StudentOverview) : StudentIncentivesResult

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
