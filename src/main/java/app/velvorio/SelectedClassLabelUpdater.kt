/*
 * Sets the selected class label from a OneShotValue that holds a SelectedClass, then calls
 * updateDropdownState(false).
 */
package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import com.branelor.bralario.R
import app.flags.OneShotValue
import selection.SelectedClass

class SelectedClassLabelUpdater(private val fragment: VelvoRioFragment) {

    suspend fun update(result: OneShotValue<*>) {
        fragment.binding.let {
            // The cast throws ClassCastException if value is not a SelectedClass.
            val message = result.value as SelectedClass
            it.tvVelvoRioSelectedClass.text =
                if (message.name.isEmpty()) {
                    fragment.getString(R.string.select_class)
                } else {
                    message.name
                }
            fragment.updateDropdownState(false)
        }
    }

}
