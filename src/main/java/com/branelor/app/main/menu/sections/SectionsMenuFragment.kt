package com.branelor.app.main.menu.sections

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.bralario.R
import core.BaseFragment
import app.core.coroutines.BaseViewModel
import core.collectInViewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import databinding.SectionsMenuFragmentBinding
import com.branelor.app.main.menu.sections.OrganizationAdapter
import app.forms.open.SectionsMenuAdapter
import app.forms.open.SectionsMenuClickListener
import app.forms.open.SectionsMenuNavigationContinuation
import app.forms.open.SectionsMenuUpdateHandler
import util.isValidDestination

/**
 * Host fragment for the sections menu. Navigation to a selected form happens at most once per
 * fragment instance.
 */
@AndroidEntryPoint
class SectionsMenuFragment :
    BaseFragment<SectionsMenuFragmentBinding>() {

    lateinit var adapter: SectionsMenuAdapter
    lateinit var organizationAdapter: OrganizationAdapter

    /**
     * Activity-scoped, so this instance is shared with other screens of the same activity. The
     * sections model below lives only as long as this fragment.
     */
    val schoolsViewModel: SchoolsMenuViewModel by activityViewModels()
    val sectionsViewModel: SectionsMenuViewModel by viewModels()
    var pendingDestination: Int? = null
    /**
     * Not reset when the view is recreated, so it holds for the whole fragment instance.
     */
    var navigationHandled = false

    /** The messages entry was picked: once the menu has closed, the class's messages open (rooms side). */
    var messagesPicked = false

    override fun getLayoutId(): Int = R.layout.sections_menu_fragment

    override fun onFragmentCreated() {
        // Both adapters must exist before setupViews runs, because lateinit throws on first read
        // otherwise.
        adapter = SectionsMenuAdapter(sectionsViewModel)
        organizationAdapter = OrganizationAdapter(sectionsViewModel, schoolsViewModel)
    }

    override fun setupViews() = with(binding) {
        sectionsMenuRecyclerView.adapter = adapter
        organizationRecyclerView.adapter = organizationAdapter
        // The organizations switch lists every school of the district (SectionsMenuUpdateHandler).
        rvMediaMenuOrganizationSelector.adapter = OrganizationAdapter(sectionsViewModel, schoolsViewModel)

        // The destination argument is read once and then dropped from the arguments
        arguments?.let {
            val dest = it.getInt("destination")
            // A missing key reads as 0 and goes through the same validity check.
            pendingDestination = if (dest.isValidDestination()) dest else null
            it.clear()
        }

        val clickListener = SectionsMenuClickListener(this@SectionsMenuFragment, 0)
        // The header row toggles the organizations switch; home and calendar open the school's home and events sections.
        clSelectClassWrapper.setOnClickListener(clickListener)
        homeButton.setOnClickListener { openFirstSection(app.ui.attributes.FormType.HOME) }
        calendarButton.setOnClickListener { openFirstSection(app.ui.attributes.FormType.EVENTS) }

        // Observers bound to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        sectionsViewModel.currentSchool.observe(
            viewLifecycleOwner, Observer(
                SectionsMenuUpdateHandler(this@SectionsMenuFragment, 0)
            )
        )

        schoolsViewModel.schoolsMediator.observe(
            viewLifecycleOwner, Observer(
                SectionsMenuUpdateHandler(this@SectionsMenuFragment, 1)
            )
        )

        sectionsViewModel.selectedForm.collectInViewLifecycle(viewLifecycleOwner) { selectFormState ->
            val action = selectFormState ?: return@collectInViewLifecycle

            if (!navigationHandled) {
                navigationHandled = true
                findNavController().navigate(action)
            }
        }

        // A pick that changes no section (the messages entry, the current section again) closes the
        // menu back to the screen it was opened over (SectionsMenuNavigationContinuation).
        sectionsViewModel.selectedFormState.collectInViewLifecycle(viewLifecycleOwner) {
            (SectionsMenuNavigationContinuation(this@SectionsMenuFragment, null) as suspend (Any?) -> Unit)(it)
            if (it != null && messagesPicked) (requireActivity() as com.branelor.app.main.activity.MainActivity).navigateTo(R.id.messagesFragment, null)
        }

        messagesButton.setOnClickListener(SectionsMenuClickListener(this@SectionsMenuFragment, 1))

        appSettingsMenuButton.setOnClickListener(SectionsMenuClickListener(this@SectionsMenuFragment, 2))

        groupsButton.setOnClickListener(SectionsMenuClickListener(this@SectionsMenuFragment, 3))
    }

    /** Opens the school's first section of [type]; with a section of that type already open, only closes the menu. */
    private fun openFirstSection(type: app.ui.attributes.FormType) = viewLifecycleOwner.lifecycleScope.launch {
        if (sectionsViewModel.currentSectionUseCase.getCurrentSection().type == type) findNavController().popBackStack()
        else sectionsViewModel.currentSectionUseCase.selectForm(type)
    }

    override fun onBindingCreated() = with(binding) {
        viewModel = sectionsViewModel
    }

    override fun getViewModel(): BaseViewModel = sectionsViewModel
}
