package app.rooms.classes.model

/** The tabs of a Rooms class (and the login entry that opens Rooms). */
enum class ClassTab {
    LOGIN,
    STREAMS,
    CLASSWORK,
    MESSAGES,
    BEHAVIOR,
    MATERIALS,
    DOCUMENTS,
    FORMS,
    CLASSINFO,
    CLASS_INFO,
}
