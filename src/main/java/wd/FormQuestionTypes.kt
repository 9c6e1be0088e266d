/*
 * Gives this package short names for the forms v2 question models. Each typealias is the same type
 * as its target, so values, is-checks and when branches written with an alias match the aliased
 * class.
 */
package wd

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias AttachmentsPayload = com.branelor.media.formsv2.details.models.AttachmentsPayload
typealias DateTimeQuestion = com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion
/**
 * ESignatureQuestion resolves to QuestionUI.ConsentQuestion, so code here naming either one means
 * the same class.
 */
typealias ESignatureQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion
typealias EmailQuestion = com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion
typealias FileUploadQuestion = com.branelor.media.formsv2.details.models.QuestionUI.AttachmentQuestion
typealias MultipleOptionQuestion = com.branelor.media.formsv2.details.models.QuestionUI.CheckboxQuestionUI
typealias MultipleSelectionQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ListQuestionUI
/**
 * PhoneNumberQuestion resolves to QuestionUI.FormModel, and ScaleQuestion resolves to
 * QuestionUI.FormValidator; this package uses the alias names.
 */
typealias PhoneNumberQuestion = com.branelor.media.formsv2.details.models.QuestionUI.FormModel
typealias QuestionUI = com.branelor.media.formsv2.details.models.QuestionUI
typealias ScaleQuestion = com.branelor.media.formsv2.details.models.QuestionUI.FormValidator
typealias SectionElement = com.branelor.media.formsv2.details.models.QuestionUI.SectionElement
typealias SingleOptionQuestion = com.branelor.media.formsv2.details.models.QuestionUI.SingleOptionQuestion
/**
 * SingleSelectionQuestion resolves to QuestionUI.NumberQuestion.
 */
typealias SingleSelectionQuestion = com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion
typealias TextQuestion = com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion
