package models

/**
 * A class reward shown on the student overview; [unlocked] when the student's points reach
 * [points]. The reward rows read it as name, value, iconUrl and isSelected.
 */
data class RewardItem(
    val title: String = "",
    val desc: String = "",
    val points: Int = 0,
    val bgUrl: String = "",
    val unlocked: Boolean = false
) {
    val name: String get() = title
    val value: Int get() = points
    val iconUrl: String get() = bgUrl
    val isSelected: Boolean get() = unlocked
}
