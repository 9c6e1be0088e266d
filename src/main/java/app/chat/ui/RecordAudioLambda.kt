/*
 * A no-argument function picked by index: 0 unchecks the record toggle and returns Unit, and any
 * other index returns the fragment's default view model factory.
 */
package app.chat.ui

import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordAudioLambda(
    private val fragment: RecordAudioMessageFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            fragment.binding.recordToggle.isChecked = false
            Unit
        }
        else -> fragment.defaultViewModelProviderFactory
    }
}
