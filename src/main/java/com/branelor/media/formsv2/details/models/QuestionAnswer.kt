package com.branelor.media.formsv2.details.models

/**
 * A consent question's approval, kept while the form is open: which question ([questionId]) at
 * which row ([position]), when it was approved ([approvedAt], as shown) and whether it was.
 */
data class QuestionAnswer(
    val questionId: Int = 0,
    var position: Int = 0,
    val approvedAt: String = "",
    val approved: Boolean = false
) {
    /** The approval time as the submission sends it. */
    val acceptedAtTimestamp: String get() = approvedAt
}
