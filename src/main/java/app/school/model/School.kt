package app.school.model

/**
 * A school the user can pick; state is the value the current-school setting holds for it.
 */
data class School(val state: Long)
