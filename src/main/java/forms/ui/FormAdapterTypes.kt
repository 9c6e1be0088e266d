package forms.ui

/** The forms v2 question list's adapter (ud.FormQuestionAdapter) and the base of its question rows. */
typealias FormV2DetailsAdapter = ud.FormQuestionAdapter
typealias FormQuestionAdapter = ud.FormQuestionAdapter
typealias QuestionCounterViewHolder = ud.QuestionViewHolder

/** An attachment row of a file question (forms/ui/QuestionViewHolder.kt holds one). */
typealias AttachmentViewHolder = QuestionViewHolder

/** The question adapter's names for the rows of an e-mail, a consent and a time question. */
typealias EmailQuestionViewHolder = TextQuestionViewHolder
typealias ConsentQuestionViewHolder = ConsentQuestionHolder
typealias TimeQuestionViewHolder = DateTimeQuestionViewHolder

/** A question found required and unanswered, at its row (the rows look it up under these names). */
typealias QuestionKey = RequiredQuestion
typealias QuestionError = RequiredQuestion

/** The footer row's buttons: 0 submits the form, 1 opens the privacy policy. */
typealias FooterClickListener = FormClickListener

/** The scale question, named without its package by the scale row. */
typealias FormValidator = questions.FormValidator
