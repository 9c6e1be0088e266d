package com.branelor.core.ui.customviews

/** Hears the question a HaveQuestionView sends. */
fun interface QuestionSliderTouchListener {
    fun onSendMessage(message: String)
}
