package models

/**
 * One entry of the behaviour activity log: an incentive given to the student. [type] is
 * INCENTIVE_POSITIVE, INCENTIVE_NEGATIVE or INCENTIVE_REWARD; [points] is signed.
 */
data class ActivityLogItem(
    val type: String = "",
    val points: Int = 0,
    val title: String = "",
    val index: Int = 0,
    val timeStamp: String = "",
    val reactionIndex: Int = 0
)
