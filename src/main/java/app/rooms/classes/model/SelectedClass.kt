package app.rooms.classes.model

/**
 * The class chosen in the Rooms menu, with the settings that gate its tabs. The empty instance
 * (all defaults) stands for "no class selected".
 */
data class SelectedClass(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val classId: String = "",
    val code: String = "",
    val items: List<Any> = emptyList(),
    val features: ClassFeatureFlags = ClassFeatureFlags(),
) {
    /** The class's display name. */
    val name: String get() = title
}
