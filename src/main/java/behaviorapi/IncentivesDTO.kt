package behaviorapi

import com.google.gson.annotations.SerializedName

/** A ward's PBIS standing as the incentives endpoint returns it. */
data class IncentivesDTO(
    @SerializedName("student") val student: IncentivesStudentDTO? = null,
    @SerializedName("rewards") val rewards: List<ClassReward>? = null,
)

/** The ward the incentives belong to; [balance] is the point total. */
data class IncentivesStudentDTO(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("balance") val balance: Int? = null,
)
