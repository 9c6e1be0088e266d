/*
 * Four of these names point to classes nested in QuestionUI, while QuestionAnswer lives directly
 * in the models package; each alias is the same type.
 */
package forms.model

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias AnswerOption = com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
typealias ConsentQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion
typealias DateTimeQuestion = com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion
typealias FormQuestion = com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion
typealias QuestionAnswer = com.branelor.media.formsv2.details.models.QuestionAnswer
