package app.forms.model

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias AnswerOption = com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
typealias DateTimeQuestion = com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion
