package app.rooms.classes.model

/** The class settings that gate the class tabs; all off until the settings are loaded. */
data class ClassFeatureFlags(
    val documentsEnabled: Boolean = false,
    val messagesEnabled: Boolean = false,
    val classInfoEnabled: Boolean = false,
    val announcementsEnabled: Boolean = false,
    val classworkEnabled: Boolean = false,
    val behaviorEnabled: Boolean = false,
    val materialsEnabled: Boolean = false
) {
    /** Assignments are posted to the stream when the class has classwork. */
    val assignmentsEnabled: Boolean get() = classworkEnabled
}
