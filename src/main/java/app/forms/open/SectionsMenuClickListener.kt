/*
 * A single listener class serves several controls of the sections menu, and action picks the
 * behaviour. Action 0 flips the organization switch and shows or hides the organization views with
 * it. Action 1 marks messages as picked and pushes a new selected-form value. Action 2 opens the
 * settings navigation graph, and any other value shows the schools bottom sheet.
 */
package app.forms.open

import android.view.View
import androidx.core.view.isVisible
import app.navigation.BindingAdapters
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.bralario.R
import com.branelor.bralario.databinding.SectionsMenuBinding

internal class SectionsMenuClickListener(
    val binding: SectionsMenuFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Toggles the organization selector and the views that belong to it
            0 -> {
                (binding.binding as SectionsMenuBinding).run {
                    // The new state is derived from the switch's current one and then drives every
                    // dependent view below, so they change together with the switch.
                    val checked = !switchOrganizations.isChecked
                    switchOrganizations.isChecked = checked

                    vDivider.isVisible = checked
                    rvMediaMenuOrganizationSelector.isVisible = checked
                    vDivider2.isVisible = checked
                    tvAllOrganizations.isVisible = checked
                    // The unsubscribe row also needs navigationHandled, which
                    // SectionsMenuUpdateHandler sets when the current school is listed but not
                    // selected.
                    llUnsubscribeOrganizations.isVisible =
                        checked && binding.navigationHandled
                }
            }

            1 -> {
                binding.messagesPicked = true
                // A fresh Object never equals the previous value, so observers see each click,
                // including repeats.
                binding.sectionsViewModel.selectedFormState.value = Object()
            }

            2 -> {
                BindingAdapters.findNavController(binding).navigate(R.id.settings_nav_graph, null, null, null)
            }

            else -> {
                val sections = binding.parentFragmentManager
                // The fragment manager uses the dialog's simple class name as the tag.
                SchoolsMenuBottomSheetDialog()
                    .show(
                        sections,
                        SchoolsMenuBottomSheetDialog::class.simpleName
                    )
            }
        }
    }
}
