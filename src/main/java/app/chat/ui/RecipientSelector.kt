/*
 * Provides four selector functions picked by index. The role key orders staff before students
 * before all other roles as -1, 0 and 1, the name key is the full name, and the thread-kind key is
 * true for every view mode except ExistingThread.
 */
package app.chat.ui

import com.branelor.chat.ui.models.RecipientUI
import com.branelor.bralario.R

class RecipientSelector(
    private val index: Int
) : (Any?) -> Any? {
    companion object {
        val noOpSelector = RecipientSelector(0)
        val roleOrderSelector = RecipientSelector(1)
        val nameOrderSelector = RecipientSelector(2)
        val threadKindSelector = RecipientSelector(3)
    }

    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> { val b = arg as Boolean; Unit.also { } }
        1 -> roleKey(arg as RecipientUI)
        2 -> nameKey(arg as RecipientUI)
        else -> { val mode = arg as ViewMode; threadKindKey(mode) }
    }

    private fun nameKey(ui: RecipientUI) = ui.fullName
    private fun roleKey(ui: RecipientUI): Int = when (ui.role) {
        R.string.staff_type -> -1
        R.string.student_type -> 0
        else -> 1
    }

    private fun threadKindKey(mode: ViewMode): Boolean = mode != ViewMode.ExistingThread
}
