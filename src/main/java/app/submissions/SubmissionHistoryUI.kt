package app.submissions

/** The history row the list item binding shows; the same model as the history screen's rows. */
typealias SubmissionHistoryUI = app.assignment.model.SubmissionHistoryUI

/** The details part of a history row. */
typealias SubmissionHistoryItem = app.assignment.model.SubmissionDetailsUI
