package app.assignment

/** Where a student's submission of an assignment stands. */
enum class SubmissionStatus {
    NONE,
    TURNED_IN,
    RESUBMISSION_REQUIRED,
    GRADED
}
