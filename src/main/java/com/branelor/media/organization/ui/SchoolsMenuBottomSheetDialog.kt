/*
 * Runs a full-screen bottom sheet for choosing schools, with a schools list, a subscribe list and
 * a search field, sharing SchoolsMenuViewModel with the host activity so loaded lists and choices
 * outlive the dialog. onCreate builds both adapters, onCreateView attaches them, and onViewCreated
 * wires the buttons, observes three view-model LiveData values and expands the sheet. onResume and
 * onPause start and cancel the optional hint animation.
 */
package com.branelor.media.organization.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dialogs.InfoDialogs
import extensions.orFalse
import app.organization.ui.SchoolsMenuAdapter
import app.organization.ui.refreshFavorites
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.organization.ui.SchoolsMenuClickListener
import app.organization.ui.SchoolsMenuListObserver as SchoolsMenuObserver
import app.organization.ui.SubscribeItemAdapter as SubscribeSchoolsAdapter
import schoolsmenubinding.SchoolsMenuBottomSheetDialogBinding
import text.SearchTextWatcher

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    lateinit var adapter: SchoolsMenuAdapter

    lateinit var adapterSubscribe: SubscribeSchoolsAdapter

    /**
     * While null, the ?. calls in startAnimationIfNeeded and onPause do nothing.
     */
    var animator: ValueAnimator? = null

    lateinit var bottomSheetBinding: SchoolsMenuBottomSheetDialogBinding

    val viewModel: SchoolsMenuViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_Branelor_BottomSheetDialog
        )
        adapter = SchoolsMenuAdapter(viewModel, this)
        adapterSubscribe = SubscribeSchoolsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        bottomSheetBinding = SchoolsMenuBottomSheetDialogBinding.inflate(
            layoutInflater,
            container,
            false
        )
        bottomSheetBinding.rvSchools.adapter = adapter
        bottomSheetBinding.rvSubscribeSchools.adapter = adapterSubscribe

        return bottomSheetBinding.root
    }

    override fun onResume() {
        super.onResume()
        startAnimationIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // Cancelled on pause so it runs only while the sheet is visible; onResume checks the
        // conditions again before restarting it.
        animator?.cancel()
    }

    override fun getTheme() = R.style.ThemeOverlay_Branelor_BottomSheetDialog_Menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBinding.subscribeButton.setOnClickListener(SchoolsMenuClickListener(this, 0))
        // All Schools and My Schools share one listener built with code 1; Close and Done use code
        // 2, and Subscribe uses code 0.
        val schoolsToggleListener = SchoolsMenuClickListener(this, 1)
        bottomSheetBinding.btnAllSchools.setOnClickListener(schoolsToggleListener)
        bottomSheetBinding.btnMySchools.setOnClickListener(schoolsToggleListener)
        bottomSheetBinding.btnClose.setOnClickListener(SchoolsMenuClickListener(this, 2))
        // Done saves the schools ticked in the subscribe list as favourites, then shows the list again.
        bottomSheetBinding.btnDone.setOnClickListener { button ->
            viewModel.viewModelScope.launch { viewModel.refreshFavorites() }
            // launch returns at once, so the code-2 listener runs before the save finishes;
            // because the save runs in viewModelScope, it continues after the dialog closes.
            SchoolsMenuClickListener(this, 2).onClick(button)
        }
        // Each observer is tied to viewLifecycleOwner, so it is removed with the view and not
        // added twice when the view is recreated.
        viewModel.schoolsMediator.observe(
            viewLifecycleOwner,
            Observer(SchoolsMenuObserver(this, 0))
        )
        bottomSheetBinding.etSearch.addTextChangedListener(SearchTextWatcher(8, this))
        viewModel.schools.observe(
            viewLifecycleOwner,
            Observer(SchoolsMenuObserver(this, 1))
        )
        // The flag is written only in the dialog's callback, so the intro dialog reappears each
        // time the view is created until that callback runs; its texts are the StateFlows' values
        // at this moment.
        if (!viewModel.preferences.encryptedPrefs.getBoolean(
                "select_your_schools_seen",
                false
            )
        ) {
            InfoDialogs.show(
                parentFragmentManager,
                viewModel.selectSchoolsLabel.value, viewModel.customizeMenuLabel.value
            ) {
                viewModel.preferences.encryptedPrefs.edit()
                    .putBoolean("select_your_schools_seen", true)
                    .apply()
            }
        }
        viewModel.searchQuery.observe(
            viewLifecycleOwner,
            Observer(SchoolsMenuObserver(this, 2))
        )
        // -1 is MATCH_PARENT, for both width and height.
        dialog?.window?.setLayout(-1, -1)
        // The behavior sits on the sheet container, which is the parent of this fragment's view,
        // not on the view itself.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        // 3 is STATE_EXPANDED; with skipCollapsed set, dragging down hides the sheet instead of
        // stopping at the collapsed height.
        behavior.state = 3
        behavior.skipCollapsed = true
    }

    /**
     * Starts the animator only while the subscribe-button flag is unset and searchQuery's value,
     * passed through orFalse, is true.
     */
    fun startAnimationIfNeeded() {
        if (!viewModel.preferences.encryptedPrefs.getBoolean(
                "subscribe_to_schools_button_tapped",
                false
            ) && viewModel.searchQuery.value.orFalse()
        ) {
            animator?.start()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
