package app.classwork.ui

import submissionmappers.SubmissionHistoryMapper

/** Maps a submission's history entries to the rows of the history screen. */
class AssignmentSubmissionMapper : SubmissionHistoryMapper()
