/*
 * setQuestion calls the inherited bind() before assigning the question to the data binding. The
 * same binding is also passed to the QuestionCounterViewHolder base.
 */
package forms.ui

import app.forms.binding.FormSectionElementItemBinding
import app.formsmodel.ReadOnlyQuestion

class QuestionViewHolder2 constructor(
    adapter: FormQuestionAdapter,
    val binding: FormSectionElementItemBinding,
) : QuestionCounterViewHolder(
        adapter,
        binding,
    ) {
    fun setQuestion(question: wd.SectionElement) {
        bind()
        binding.question = question
    }
}
