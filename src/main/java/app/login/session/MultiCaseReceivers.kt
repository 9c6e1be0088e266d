package app.login.session

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.forms.binding.DateOnlyQuestionBinding
import app.forms.binding.DateQuestionBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.formsv2.details.models.QuestionUI
import com.google.android.material.textfield.TextInputLayout

/** The request key under which the filters dialog hands its pick to the screen that opened it. */
internal const val FILTERS_REQUEST_KEY = "filters"

/**
 * Keeps the picked filter in the dialog's arguments (where the dialog re-checks its chip from) and
 * hands it to the opening screen as the "selected_filter_id" result.
 */
internal fun FiltersBottomSheetDialog.onFilterSelected(id: Long) {
    requireArguments().putLong("selected_filter_id", id)
    setFragmentResult(FILTERS_REQUEST_KEY, bundleOf("selected_filter_id" to id))
}

/** No filter: the unset id (0) is kept and handed back. */
internal fun FiltersBottomSheetDialog.onNoFilterSelected() =
    onFilterSelected(FiltersBottomSheetDialog.UNSET_VALUE.toLong())

// The date question rows under the names the date picker callbacks (cases 25 and 26) use.

/** The error line, shown while the question is marked as missing. */
internal val DateQuestionBinding.clearIcon: View get() = errorMessage
internal val DateQuestionBinding.container: ConstraintLayout get() = questionContainer
internal val DateQuestionBinding.inputLayout: TextInputLayout get() = dateFieldLayout
internal val DateQuestionBinding.dateText: TextView get() = dateField
internal val DateQuestionBinding.dateQuestion: QuestionUI.DateTimeQuestion? get() = question

internal val DateOnlyQuestionBinding.inputLayout: TextInputLayout get() = dateInputLayout
internal val DateOnlyQuestionBinding.dateText: TextView get() = date
internal val DateOnlyQuestionBinding.dateQuestion: QuestionUI.DateTimeQuestion? get() = question
