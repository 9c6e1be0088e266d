package badge

/** The kind of item a badge counts in a class. */
enum class ClassworkType {
    CLASSWORK,
    STREAMS,
    MESSAGES,
    BEHAVIOR,
    MATERIALS,
}
