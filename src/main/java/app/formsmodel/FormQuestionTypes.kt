package app.formsmodel

/** This package's names for the forms v2 question models (com.branelor.media.formsv2.details.models). */
typealias ReadOnlyQuestion = com.branelor.media.formsv2.details.models.QuestionUI.ReadOnlyQuestion
