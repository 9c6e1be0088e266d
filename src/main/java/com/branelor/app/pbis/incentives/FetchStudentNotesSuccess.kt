package com.branelor.app.pbis.incentives

import messages.SendChatMessageParams

/** The outcome of loading the student's notes. */
sealed interface FetchStudentNotesResult

/** The teachers' notes about the student, newest last as the server sends them. */
data class FetchStudentNotesSuccess(val items: List<SendChatMessageParams>) : FetchStudentNotesResult
