package app.pbis.model

/** A ward's PBIS standing: who, the total points and the rewards on offer. */
data class StudentIncentivesModel(
    val wardFirstName: String,
    val wardLastName: String,
    val wardEmail: String,
    val avatarUrl: String,
    val userId: String,
    val wardTotalPbisPoints: Int,
    val wardPbisRewards: List<Any?>
)
