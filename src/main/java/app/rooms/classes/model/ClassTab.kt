package app.rooms.classes.model

/**
 * The tabs of a Rooms class (and the login entry that opens Rooms), the first eight in the order of
 * the host's rooms destinations (SectionFlowMapper maps a tab to its screen by this position).
 */
enum class ClassTab {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS,
    DOCUMENTS,
    CLASSINFO,
}
