package types

/** Whether an assignment is graded (with points) or not. */
enum class AssignmentType {
    ASSIGNMENT_TYPE_UNSPECIFIED,
    ASSIGNMENT_TYPE_GRADED,
    ASSIGNMENT_TYPE_UNGRADED
}
