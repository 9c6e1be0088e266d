/*
 * Sorts a form's elements by sortId, then position, and walks them once, turning each section into
 * a header row and each supported question element into a typed question row. Two counters run
 * across the whole walk: the section count, which every later question carries, and a question
 * count that does not restart at a new section.
 */
package mapper

import app.forms.model.ChoiceElement
import app.forms.model.DateTimeElement
import app.forms.model.EmailElement
import app.forms.model.FileUploadElement
import app.forms.model.FormElement
import app.forms.model.MultipleChoiceDropdownElement
import app.forms.model.MultipleChoiceElement
import app.forms.model.PhoneNumberElement
import app.forms.model.ScaleElement
import app.forms.model.SectionElement
import app.forms.model.SignatureElement
import app.forms.model.SingleChoiceDropdownElement
import app.forms.model.SingleChoiceElement
import com.branelor.media.formsv2.details.models.QuestionUI
import model.ApiChoiceOption
import questions.FormQuestion

/**
 * Maps the elements of a forms v2 form to the rows of the details screen. A section is a header
 * row and numbers the questions after it.
 */
class EventMapper {

    fun toElements(elements: List<FormElement>): List<FormQuestion> {
        val questions = ArrayList<FormQuestion>()
        var sectionNumber = 0
        var questionNumber = 0
        // Ties on sortId are broken by position.
        for (element in elements.sortedWith(compareBy({ it.sortId }, { it.position }))) {
            if (element is SectionElement) {
                sectionNumber++
                questions.add(QuestionUI.SectionElement(questionId(element), element.label).also {
                    it.description = element.description
                    it.sectionNumber = sectionNumber
                })
                continue
            }
            // An element toQuestion cannot map is skipped without taking a number; question,
            // unmapped element, question are numbered 1 and 2.
            val question = toQuestion(element) ?: continue
            questionNumber++
            question.label = element.label
            question.description = element.description
            question.required = element.isRequired
            // Questions before the first section carry section number 0.
            question.sectionNumber = sectionNumber
            question.questionNumber = questionNumber
            questions.add(question)
        }
        return questions
    }

    private fun toQuestion(element: FormElement): FormQuestion? {
        // A numeric id such as "12" gives 12; an id such as "abc" with sortId 4 gives 4.
        val id = questionId(element)
        val title = element.label
        // The first matching branch wins, so an element that is an instance of more than one
        // listed type takes the earlier branch.
        return when (element) {
            is EmailElement -> QuestionUI.EmailQuestion(id, title, maxLength = element.maxLength)
            is PhoneNumberElement -> QuestionUI.FormModel(id, title, maxLength = element.maxLength)
            is DateTimeElement -> QuestionUI.DateTimeQuestion(id, title, type = element.type)
            is SignatureElement -> QuestionUI.ConsentQuestion(id, title)
            is FileUploadElement -> QuestionUI.AttachmentQuestion(id, title)
            is ScaleElement -> QuestionUI.FormValidator(
                id, title, toOptions(element.elements), maxValue = element.upperBound,
                hint = element.leftLabel + " - " + element.rightLabel,
                leftLabel = element.leftLabel, rightLabel = element.rightLabel
            )
            is MultipleChoiceDropdownElement -> QuestionUI.CheckboxQuestionUI(id, title, toOptions(element.elements))
            is MultipleChoiceElement -> QuestionUI.ListQuestionUI(id, title, toOptions(element.elements))
            is SingleChoiceDropdownElement -> QuestionUI.SingleOptionQuestion(id, title, toOptions(element.elements))
            is SingleChoiceElement -> QuestionUI.NumberQuestion(id, title, toOptions(element.elements))
            is ChoiceElement -> QuestionUI.NumberQuestion(id, title, toOptions(element.elements))
            is model.FormElement -> QuestionUI.TextQuestion(id, title, maxLength = element.charLimit)
            else -> null
        }
    }

    /** The element's id where it is a number, else its place in the form. */
    private fun questionId(element: FormElement): Int = element.id.toIntOrNull() ?: element.sortId

    /**
     * A non-numeric option id falls back to the option's zero-based index; ids "a" and "7" become
     * 0 and 7.
     */
    private fun toOptions(options: List<ApiChoiceOption>): List<QuestionUI.AnswerOption> =
        options.mapIndexed { index, option ->
            QuestionUI.AnswerOption(option.id.toIntOrNull() ?: index, option.title, option.value.toInt())
        }
}
