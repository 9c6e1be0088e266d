package submit

/** How the student hands the work in: a first turn-in, a resubmission, or marked as done. */
enum class SubmissionType {
    TurnIn,
    Resubmit,
    MarkAsDone
}
