package ids

/**
 * Where a push notification points: a class and, in [label], the ward (student) it is about.
 */
abstract class Id {
    abstract val classId: String
    abstract val label: String?

    /** The ward the target belongs to (the first ward of the push payload). */
    val ward: String? get() = label
}
