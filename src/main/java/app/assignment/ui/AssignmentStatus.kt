package app.assignment.ui

/** Where an assignment stands for the student, as its status chip shows it. */
enum class AssignmentStatus(private val label: String) {
    Assigned("Assigned"),
    Overdue("Overdue"),
    TurnedIn("Turned in"),
    Reviewed("Reviewed");

    override fun toString(): String = label
}
