package submission

/** Where a form section's answers are sent (a full URL). */
data class SubmitTarget(val submitUrl: String)
