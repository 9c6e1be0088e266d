package ud

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import lu.isPositive
import recyclerbase.LifecycleViewHolder
import wd.QuestionUI
import wd.SectionElement

abstract class QuestionViewHolder(
    val questionAdapter: FormQuestionAdapter,
    binding: ViewDataBinding
) : LifecycleViewHolder(binding) {

    init {
        // Every question layout is expected to contain a content container.
        val content: View = binding.root.findViewById(R.id.content)
    }

    val counterView: AppCompatTextView = binding.root.findViewById(R.id.questionsCounter)

    val indicatorView: View = binding.root.findViewById(R.id.sectionIndicatorView)

    /**
     * Numbers this question against the count of non-section elements, so section headers are left
     * out. With 5 questions and 2 sections, the count is 5.
     */
    fun updateCounter(){
        val question = questionAdapter.getItem(adapterPosition) as QuestionUI
        // This is null while the elements value is unset.
        val questionsCount = questionAdapter.viewModel.elements.value?.count { it !is SectionElement }
        counterView?.let {
            it.text = String.format(
                itemView.resources.getString(R.string.question_counter),
                question.questionNumber,
                questionsCount
            )
        }
        // The section indicator shows only when the question does not hide it and isPositive holds
        // for its sectionNumber.
        indicatorView.visibility =
            if (question.hideSectionIndicator || !isPositive(question.sectionNumber)) View.GONE else View.VISIBLE
    }

    /** The section rows' name for [updateCounter]. */
    fun bind() = updateCounter()

    /** The date rows' name for [updateCounter]. */
    fun invalidate() = updateCounter()

    /** The question rows' name for [updateCounter]. */
    fun bindQuestionCounter() = updateCounter()

    /** The row's position in the adapter (the question rows' names for it). */
    fun bindingPosition(): Int = bindingAdapterPosition

    fun currentPosition(): Int = bindingAdapterPosition
}
