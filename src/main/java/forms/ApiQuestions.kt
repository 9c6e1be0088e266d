/*
 * Gives package forms short names for the submission package's form submission and question
 * classes. Each alias is the very same type, so values pass between the two packages without
 * conversion.
 */
package forms

/** SurveyResponseBuilder names the submission classes of package submission without their package. */
typealias ApiFormSubmission = submission.ApiFormSubmission
typealias ApiTextQuestion = submission.ApiTextQuestion
typealias ApiShortTextQuestion = submission.ApiShortTextQuestion
typealias ApiLongTextQuestion = submission.ApiLongTextQuestion
typealias ApiDateTimeQuestion = submission.ApiDateTimeQuestion
typealias ApiSingleChoiceQuestion = submission.ApiSingleChoiceQuestion
typealias ApiNumberQuestion = submission.ApiNumberQuestion
typealias ApiLabeledTextQuestion = submission.ApiLabeledTextQuestion
typealias ApiReadOnlyQuestion = submission.ApiReadOnlyQuestion
typealias ApiMultiChoiceQuestion = submission.ApiMultiChoiceQuestion
typealias ApiAttachmentQuestion = submission.ApiAttachmentQuestion
