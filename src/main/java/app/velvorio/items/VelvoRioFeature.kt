package app.velvorio.items

import app.rooms.classes.model.ClassTab

/**
 * A tab (feature) row of the rooms menu: its title and icon, badge count, and whether it is the
 * selected tab. A tap opens [destination], or the row's own tab when none is set.
 */
data class VelvoRioFeature(
    val titleRes: Int,
    val iconRes: Int,
    val badgeCount: Int,
    val tab: ClassTab?,
    val selected: Boolean,
    private val target: ClassTab?
) {
    val id: Int get() = tab?.ordinal ?: titleRes

    val isSelected: Boolean get() = selected

    val destination: ClassTab? get() = target ?: tab
}
