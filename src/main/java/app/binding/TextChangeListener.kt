package app.binding

import android.text.Editable
import android.text.TextWatcher
import app.databinding2.SubmitAssignmentBinding

/**
 * The text watcher of a two-way bound field (the shrinker merged several into this class; [kind]
 * picks the field). Kind 11: the submission response typed on the submit screen goes back to its
 * view model's `submissionResponse`.
 */
class TextChangeListener(
    private val kind: Int,
    private val owner: Any?,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            11 -> {
                val binding = owner as SubmitAssignmentBinding
                val text = binding.etSubmissionResponse.text?.toString()
                val response = binding.viewModel?.submissionResponse ?: return
                if (response.value != text) response.value = text
            }
            else -> throw IllegalStateException("Unknown text watcher kind $kind")
        }
    }
}
