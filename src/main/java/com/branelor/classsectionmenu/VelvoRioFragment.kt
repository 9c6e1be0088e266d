/*
 * Shows a drawer menu of wards, classes and class features, backed by a fragment-scoped
 * VelvoRioViewModel. onCreate starts a flow that combines the selected class, classes, wards and
 * badges and feeds them to VelvoRioBadgeUpdater, then builds the feature adapter. onCreateView
 * inflates the binding. onViewCreated attaches the three adapters, collects dropdown open/close
 * events while the view exists, and wires the click listeners. updateDropdownState switches the
 * class dropdown between its expanded and collapsed looks.
 */
package com.branelor.classsectionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.velvorio.ClassAdapter
import app.velvorio.VelvoRioBadgeUpdater
import app.velvorio.FeatureAdapter
import app.velvorio.VelvoRioWardAdapter
import w9.VelvoRioBinding
import androidx.fragment.app.activityViewModels
import app.velvorio.VelvoRioActionLambda
import app.velvorio.VelvoRioClickListener
import app.velvorio.VelvoRioVisibilityContinuation
import app.velvorio.collectLifecycle
import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class VelvoRioFragment : Hilt_VelvoRioFragment() {

    val viewModel: VelvoRioViewModel by viewModels()

    /** The main activity's view model, which runs the drawer around this menu. */
    val flowActivityVM: MainActivityViewModel by activityViewModels()

    /**
     * Assigned in onCreate, which runs before onViewCreated attaches it to
     * rvVelvoRioClassFeatureSelector.
     */
    lateinit var wardsAdapter: FeatureAdapter
    /**
     * Built on first access in onViewCreated; it shares the view model's searchQuery flow rather
     * than holding its own copy.
     */
    val classAdapter by lazy { ClassAdapter(viewModel.searchQuery, app.velvorio.VelvoRioActionLambda(this, 0)) }
    val featureAdapter by lazy { VelvoRioWardAdapter(viewModel) }
    /**
     * Set in onCreateView; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VelvoRioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val classesRepository = viewModel.classesRepository
        // Emits only after each of the four flows has emitted at least once, then again on any
        // change. The Eagerly start in viewModelScope keeps it running past this fragment's view
        // until the view model is cleared.
        combine(
            classesRepository.selectedClassHolder,
            classesRepository.classes,
            classesRepository.wards,
            viewModel.badgesNotifier.badges
        ) { selectedClass, classes, wards, badges ->
            VelvoRioBadgeUpdater(viewModel).update(selectedClass, classes, wards, badges)
        }.stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)

        wardsAdapter = FeatureAdapter { featureItem ->
            VelvoRioActionLambda(this, 1).invoke(featureItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VelvoRioBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            // setup views
            tvVelvoRioSelectClassDropdownTitle.text = viewModel._classesState.value.data.name
            // The names cross here: featureAdapter, a VelvoRioWardAdapter, fills the wards list,
            // and wardsAdapter, a FeatureAdapter, fills the class-feature list.
            rvVelvoRioWardsSelector.adapter = featureAdapter
            rvVelvoRioClassSelector.adapter = classAdapter
            rvVelvoRioClassFeatureSelector.adapter = wardsAdapter

            // Tied to viewLifecycleOwner, so both collections stop when the view is destroyed, not
            // when the fragment is.
            viewLifecycleOwner.lifecycleScope.launch {
                // A picked ward opens the class dropdown, a picked class closes it.
                launch {
                    // collectLatest cancels a still-running handler when a newer event arrives.
                    // The cast lets the continuation object act as the collector function.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.navigationEvents.collectLatest(
                        VelvoRioVisibilityContinuation(this@VelvoRioFragment, null) as suspend (Boolean) -> Unit
                    )
                }
                // The inner launch returns at once, so this call runs alongside the navigation
                // collector rather than waiting for it.
                collectLifecycle()
            }

            // set listeners
            val handleClicks = View.OnClickListener {
                // The title and the icon share this listener, which passes the inverse of the
                // icon's current checked state.
                updateDropdownState(!cbVelvoRioSelectClassDropdownIcon.isChecked)
            }
            tvVelvoRioSelectClassDropdownTitle.setOnClickListener(handleClicks)
            cbVelvoRioSelectClassDropdownIcon.setOnClickListener(handleClicks)
            fabCloseVelvoRio.setOnClickListener {
                viewModel.closeMenu()
            }
            btnClassSettings.setOnClickListener {
                VelvoRioClickListener(this@VelvoRioFragment, 2).onClick(it)
            }
        }
    }

    /**
     * Expanded shows the divider and class list, hides the badge and titles the dropdown
     * select_class. Collapsed reverses this and shows the selected class name. For example, a
     * collapsed dropdown with a class named "Biology" shows "Biology" with its badge visible.
     */
    fun updateDropdownState(isExpanded: Boolean) {
        binding.apply {
            val className =
                if (isExpanded) getString(R.string.select_class)
                else {
                    viewModel._classesState.value.data.name.ifEmpty {
                        getString(R.string.select_class)
                    }
                }
            tvVelvoRioSelectClassDropdownTitle.text = className

            cbVelvoRioSelectClassDropdownIcon.isChecked = isExpanded
            vDivider3.isVisible = isExpanded
            rvVelvoRioClassSelector.isVisible = isExpanded
            vVelvoRioSelectClassDropdownBadge.isVisible = !isExpanded
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
