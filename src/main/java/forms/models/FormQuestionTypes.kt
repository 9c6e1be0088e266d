package forms.models

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias NumberQuestion = com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion
typealias QuestionAnswer = com.branelor.media.formsv2.details.models.QuestionAnswer
