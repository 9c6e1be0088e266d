/*
 * Holds the submission history screen's toolbar and list, found by id, plus a
 * SubmissionHistoryViewModel reference that the binding itself never reads. Nothing is bound or
 * observed, so assigning viewModel writes no view and requests no rebind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.google.android.material.appbar.MaterialToolbar

/** Binding of layout submission_history_fragment: the toolbar and the history list. */
class SubmissionHistoryFragmentBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val recyclerViewSubmissionHistory: RecyclerView = root.findViewById(R.id.recycler_view_submission_history)
    var viewModel: SubmissionHistoryViewModel? = null

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Variables set by id are refused, so viewModel is set only through its property.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmissionHistoryFragmentBinding {
            // Only the three-argument factory exists; callers without a parent pass null and
            // false, which leaves the view detached.
            val binding = SubmissionHistoryFragmentBinding(inflater.inflate(R.layout.submission_history_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): SubmissionHistoryFragmentBinding = SubmissionHistoryFragmentBinding(view)
    }
}
