package app.forms.questions

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias AttachmentQuestion = com.branelor.media.formsv2.details.models.QuestionUI.AttachmentQuestion
typealias ConsentQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion
typealias EmailQuestion = com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion
