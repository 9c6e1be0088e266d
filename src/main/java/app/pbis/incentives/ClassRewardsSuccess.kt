package app.pbis.incentives

import com.google.gson.annotations.SerializedName

data class ClassRewardsSuccess(val rewards: List<ClassReward>) : ClassRewardsResult

/** A reward of the class: what it costs in points and the shape its icon is drawn from. */
data class ClassReward(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("shape") val shape: String = ""
)
