package com.branelor.media.formsv2.details.models

import app.attachment.AttachmentUI
import java.util.TimeZone

/**
 * One row of a form (forms v2): a section header or a question. The questions hold the answer the
 * user gives, so the list is the form's state; [id] is the element id the answer is sent with.
 * The other packages of the forms code name these classes through typealiases (wd, questions,
 * forms.model, forms.models, app.forms.model, app.forms.questions, app.formsmodel).
 */
sealed class QuestionUI {
    abstract val id: Int
    abstract val title: String
    @JvmField
    var description: String = ""
    var sectionNumber: Int = 0
    var questionNumber: Int = 0
    var hideSectionIndicator: Boolean = false

    /** A section header: groups the questions after it; it takes no answer. */
    class SectionElement(
        id: Int,
        title: String
    ) : ReadOnlyQuestion(id, title)

    /** A question of any kind; subclasses hold the answer. */
    sealed class FormQuestion : QuestionUI() {
        @JvmField
        var label: String = ""
        @JvmField
        var required: Boolean = false
        var isHidden: Boolean = false

        /** Set when submitting found the question required and unanswered. */
        var showError: Boolean = false

        val isRequired: Boolean get() = required
        val hidden: Boolean get() = isHidden

        abstract fun hasAnswer(): Boolean

        fun hasValue(): Boolean = hasAnswer()

        val isAnswered: Boolean get() = hasAnswer()

        fun hasError(): Boolean = showError

        fun isMissingRequiredAnswer(): Boolean = required && !isHidden && !hasAnswer()
    }

    /** A free text answer; [maxLength] 0 means no limit. */
    class TextQuestion(
        override val id: Int,
        override val title: String,
        @JvmField var answer: String = "",
        @JvmField val maxLength: Int = 0,
        val blankAnswerSize: Int = 0
    ) : FormQuestion() {
        var text: String
            get() = answer
            set(value) {
                answer = value
            }

        override fun hasAnswer(): Boolean = answer.isNotBlank()
    }

    /** An e-mail address answer. */
    class EmailQuestion(
        override val id: Int,
        override val title: String,
        var text: String = "",
        @JvmField val maxLength: Int = 0,
        val blankAnswerSize: Int = 0
    ) : FormQuestion() {
        var answer: String
            get() = text
            set(value) {
                text = value
            }

        override fun hasAnswer(): Boolean = text.isNotBlank()
    }

    /** A phone number (short text) answer. */
    class FormModel(
        override val id: Int,
        override val title: String,
        text: String = "",
        @JvmField val maxLength: Int = 0
    ) : FormQuestion() {
        /** The answer, under the name by which the phone row's binding shows it in the field. */
        @JvmField
        var hint: String = text

        var text: String
            get() = hint
            set(value) {
                hint = value
            }

        override fun hasAnswer(): Boolean = text.isNotBlank()
    }

    /**
     * A date, a time or both, by [type] ("date", "time", else both). [date] is yyyy-MM-dd, [time]
     * the time as shown (h:mm AM/PM).
     */
    class DateTimeQuestion(
        override val id: Int,
        override val title: String,
        val type: String = "",
        var date: String = "",
        var time: String = ""
    ) : FormQuestion() {
        val kind: String get() = type

        /** The picked time under the date-time row's name (TimePickerClickListener): the answer's [time]. */
        var timeText: String
            get() = time
            set(value) {
                time = value
            }

        /** The picked date (yyyy-MM-dd) under the date rows' name: the answer's [date]. */
        var answerDate: String
            get() = date
            set(value) {
                date = value
            }

        override fun hasAnswer(): Boolean = when (type) {
            "date" -> date.isNotBlank()
            "time" -> time.isNotBlank()
            else -> date.isNotBlank() && time.isNotBlank()
        }

        companion object {
            /** The device's time zone, sent with times. */
            fun timeZone(): String = TimeZone.getDefault().id
        }
    }

    /** Several options picked from a dropdown. */
    class CheckboxQuestionUI(
        override val id: Int,
        override val title: String,
        val options: List<AnswerOption> = emptyList()
    ) : FormQuestion() {
        /** The picked options by id. */
        fun selection(): Map<Int, AnswerOption> = options.filter { it.isSelected }.associateBy { it.id }

        override fun hasAnswer(): Boolean = options.any { it.isSelected }
    }

    /** Several options ticked in a list. */
    class ListQuestionUI(
        override val id: Int,
        override val title: String,
        val options: List<AnswerOption> = emptyList()
    ) : FormQuestion() {
        override fun hasAnswer(): Boolean = options.any { it.isSelected }
    }

    /** One option picked with radio buttons; the answer is the option's id. */
    open class NumberQuestion(
        override val id: Int,
        override val title: String,
        val options: List<AnswerOption> = emptyList()
    ) : FormQuestion() {
        fun selectedAnswer(): AnswerOption? = options.firstOrNull { it.isSelected }

        /** The id of the option picked, as text; null while none is. */
        fun selectedOptionId(): String? = selectedAnswer()?.id?.toString()

        fun numberValue(): String = selectedAnswer()?.id?.toString().orEmpty()

        override fun hasAnswer(): Boolean = selectedAnswer() != null
    }

    /** One option picked from a dropdown. */
    class SingleOptionQuestion(
        id: Int,
        title: String,
        options: List<AnswerOption> = emptyList()
    ) : NumberQuestion(id, title, options)

    /** A value on a scale (slider): [answer] is the option value picked, up to [maxValue]. */
    class FormValidator(
        override val id: Int,
        override val title: String,
        val options: List<AnswerOption> = emptyList(),
        val maxValue: Int = 0,
        val hint: String = "",
        var answer: Int = 0,
        var answered: Boolean = false,
        val leftLabel: String = "",
        val rightLabel: String = ""
    ) : FormQuestion() {
        val choices: List<AnswerOption> get() = options

        /** The id of the option whose value is the answer. */
        val selectedId: Int?
            get() = if (answered) options.firstOrNull { it.value == answer }?.id else null

        override fun hasAnswer(): Boolean = answered
    }

    /** A consent (e-signature): [text] is the signer's name, [acceptedAt] when they agreed. */
    class ConsentQuestion(
        override val id: Int,
        override val title: String,
        var text: String = "",
        var acceptedAt: String = ""
    ) : FormQuestion() {
        var answer: String
            get() = text
            set(value) {
                text = value
            }

        override fun hasAnswer(): Boolean = acceptedAt.isNotBlank()
    }

    /** Files attached as the answer; at most [maxFiles]. */
    class AttachmentQuestion(
        override val id: Int,
        override val title: String,
        val attachments: MutableList<AttachmentUI> = mutableListOf(),
        val maxFiles: Int = 0
    ) : FormQuestion() {
        override fun hasAnswer(): Boolean = attachments.isNotEmpty()
    }

    /** Text shown in the form that takes no answer. */
    open class ReadOnlyQuestion(
        override val id: Int,
        override val title: String
    ) : FormQuestion() {
        override fun hasAnswer(): Boolean = false
    }

    /**
     * An option of a choice question: [text] is shown, [value] is its number on a scale, [code]
     * its id as text.
     */
    data class AnswerOption(
        val id: Int,
        val text: String = "",
        val value: Int = 0,
        var isSelected: Boolean = false
    ) {
        val label: String get() = text
        val code: String get() = id.toString()

        @set:JvmName("setSelectedOption")
        var selected: Boolean
            get() = isSelected
            set(value) {
                isSelected = value
            }

        /** Whether the option is picked, as the option's radio button shows it. */
        var checked: Boolean
            get() = isSelected
            set(value) {
                isSelected = value
            }
    }
}
