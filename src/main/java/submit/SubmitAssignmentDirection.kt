package submit

/** To a submission's history, with the assignment's due date. */
typealias SubmitAssignmentDirection = app.assignment.ui.ViewSubmissionHistory
