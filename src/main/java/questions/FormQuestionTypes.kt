/*
 * Gives the questions package short names for the forms v2 question models. Thirteen of the
 * aliases point at classes nested in QuestionUI, and AttachmentsPayload points at a class beside
 * it. Each alias is the same type, not a wrapper, so values pass between code using either name
 * without conversion.
 */
package questions

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias AnswerOption = com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
/**
 * Renaming or moving a nested class of QuestionUI breaks the alias that names it, and the compiler
 * reports the break in this file.
 */
typealias AttachmentQuestion = com.branelor.media.formsv2.details.models.QuestionUI.AttachmentQuestion
/**
 * Unlike every other alias in this file, this one targets a class directly in the models package
 * rather than one inside QuestionUI.
 */
typealias AttachmentsPayload = com.branelor.media.formsv2.details.models.AttachmentsPayload
typealias CheckboxQuestionUI = com.branelor.media.formsv2.details.models.QuestionUI.CheckboxQuestionUI
typealias ConsentQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion
typealias DateTimeQuestion = com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion
typealias EmailQuestion = com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion
typealias FormModel = com.branelor.media.formsv2.details.models.QuestionUI.FormModel
typealias FormQuestion = com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion
typealias FormValidator = com.branelor.media.formsv2.details.models.QuestionUI.FormValidator
typealias ListQuestionUI = com.branelor.media.formsv2.details.models.QuestionUI.ListQuestionUI
typealias NumberQuestion = com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion
typealias ReadOnlyQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ReadOnlyQuestion
typealias TextQuestion = com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion
