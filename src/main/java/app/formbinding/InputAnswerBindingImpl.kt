package app.formbinding

/**
 * The binding of a form's input question (the phone row, TaggedHolder kind 27): the edited view
 * ([app.forms.binding.TextInputFieldBinding.getInput]) and the question it fills.
 */
typealias InputAnswerBindingImpl = app.forms.binding.TextInputFieldBinding
