/*
 * A failed load of the student's notes, with its message.
 */
package com.branelor.app.pbis.incentives

data class FetchStudentNotesFailure(val message: String) : FetchStudentNotesResult
