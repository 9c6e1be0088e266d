package api

/** The slider's name for a choice option. */
typealias ApiChoiceOption = model.ApiChoiceOption
