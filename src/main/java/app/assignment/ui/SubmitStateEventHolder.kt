package app.assignment.ui

/** Which action the submit button offers: a first submit, a resubmit, or marking as done. */
enum class SubmitStateEventHolder {
    LAUNCH_SUBMIT,
    LAUNCH_RESUBMIT,
    LAUNCH_MARK_AS_DONE
}
