/*
 * Display data for one assignment submission: grade, status and turn-in time.
 */
package app.assignment

import java.util.Calendar

    data class AssignmentSubmissionUI(
        val grade: String,
        val status: SubmissionStatus,
        val turnedInAt: Calendar
    )
