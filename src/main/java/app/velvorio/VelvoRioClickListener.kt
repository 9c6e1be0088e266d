/*
 * A single click listener class serves three views of the menu, chosen by index. Index 0 sets the
 * dropdown state to the opposite of the toggle's current checked state. Index 1 reselects the
 * repository's current tab and emits on sharedEvents. Any other index navigates to the settings
 * graph.
 */
package app.velvorio

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.branelor.classsectionmenu.VelvoRioFragment
import com.branelor.bralario.R
import kotlinx.coroutines.launch

class VelvoRioClickListener(
    private val fragment: VelvoRioFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val toggle = fragment.binding.dropdownToggle
                fragment.updateDropdownState(!toggle.isChecked)
            }

            1 -> {
                val model = fragment.viewModel
                // This reselects the tab already stored and does nothing if none is stored; the
                // event below is emitted in either case.
                model.classesRepository.selectedTab?.let { model.classesRepository.selectTab(it) }
                model.viewModelScope.launch {
                    model.sharedEvents.emit(Unit)
                }
            }

            else -> {
                val navController = fragment.findNavController()
                navController.navigate(
                    R.id.settings_nav_graph,
                    null,
                    navOptions {
                        restoreState = false
                        // Popping up to and including the start destination clears the whole back
                        // stack, so the settings graph becomes its only content. restoreState =
                        // false keeps any previously saved state from being restored.
                        popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                    },
                    null
                )
            }
        }
    }
}
