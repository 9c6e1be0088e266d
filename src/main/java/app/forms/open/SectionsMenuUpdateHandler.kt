/*
 * Applies observed values to the sections menu views, and t selects which observer it serves. For
 * the selected school, it fills both school labels, recomputes navigationHandled from the current
 * schools list, and then launches a collector in the view's lifecycle scope. For the organization
 * list, it shows or hides the organizations header and selector wrapper, and it adds top margin to
 * the menu title when the list is empty. It then feeds the selected subset and the full list to
 * two adapters.
 */
package app.forms.open

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.DimensionUtils
import app.ui.attributes.PageLoadState
import app.views.ViewIds
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.bralario.databinding.SectionsMenuBinding
import kotlinx.coroutines.launch

/**
 * When t is 0, the handler receives the selected organization (the current school). Any other t
 * receives the organization list, which may be null.
 */
internal class SectionsMenuUpdateHandler(
    val binding: SectionsMenuFragment,
    val t: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (t) {
            0 -> {
                // A null school returns before any view changes. A non-null one is wrapped as a
                // PageLoadState so its title can be compared with list entries.
                val value = (p1 as app.model.School? ?: return).let { PageLoadState(it.id, it.name) }
                val menuBinding = binding.binding as SectionsMenuBinding
                menuBinding.tvSelectedSchool.text = value.title
                val h0String = value.title
                menuBinding.tvSelectedSchoolName.text = h0String
                // An organization can be unsubscribed only if it is listed and not selected
                binding.navigationHandled =
                    (binding.schoolsViewModel.schoolsMediator.value as List<PageLoadState>?)
                        ?.any {
                            // Matching is by title, not id. For example, with the list [A
                            // selected, B unselected], current school B gives true and A gives
                            // false; a null list gives false.
                            it.title == h0String && !it.isSelected
                        } == true
                // A new collector starts for every school received and is cancelled when the view
                // lifecycle is destroyed.
                binding.viewLifecycleOwner.lifecycleScope.launch {
                    SelectedOrganizationCollector(binding)
                }
            }

            else -> {
                // May be null, which the isNullOrEmpty checks below treat as empty.
                val value = p1 as List<PageLoadState>?
                val menuBinding = binding.binding as SectionsMenuBinding
                val updateHandler = menuBinding.tvMyOrganizationsTitle
                updateHandler.isVisible = !ViewIds.isNullOrEmpty(value)
                menuBinding.clSelectClassWrapper.isVisible = !ViewIds.isNullOrEmpty(value)
                if (ViewIds.isNullOrEmpty(value)) {
                    val tvMediaMenuMenuTitle = menuBinding.tvMediaMenuMenuTitle
                    val emptyId =
                        (tvMediaMenuMenuTitle.layoutParams
                                as ViewGroup.MarginLayoutParams)
                    // Only the empty case changes the margin, setting it to 24 dp.
                    emptyId.topMargin = DimensionUtils.dp(24)
                    tvMediaMenuMenuTitle.layoutParams = emptyId
                }
                // The non-null assertion makes a null list throw here, after the views above have
                // been updated. The organization adapter receives only the selected entries, and
                // the selector receives them all.
                binding.organizationAdapter.submitList(value!!.filter(PageLoadState::isSelected))
                (menuBinding.rvMediaMenuOrganizationSelector.adapter as com.branelor.app.main.menu.sections.OrganizationAdapter).submitList(value)
            }
        }
    }
}
