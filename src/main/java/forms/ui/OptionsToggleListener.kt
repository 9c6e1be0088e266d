/*
 * Click handler for the checkbox dropdown that flips its options list between visible and gone.
 * switchId 0 first clears dropdownLayout's error, while every other id only toggles.
 */
package forms.ui

import android.view.View
import androidx.core.view.isVisible

class OptionsToggleListener(
    private val owner: CheckboxQuestionViewHolder,
    private val switchId: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (switchId) {
            0 -> {
                owner.binding.dropdownLayout.error = null

                with(owner.binding) {
                    options.isVisible = !options.isVisible
                }
            }

            else -> {
                with(owner.binding) {
                    options.isVisible = !options.isVisible
                }
            }
        }
    }
}
