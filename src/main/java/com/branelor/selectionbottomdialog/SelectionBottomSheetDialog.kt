/*
 * Bottom sheet list for choosing one or several IdName items. All settings travel through the
 * arguments built by the companion's show; onCreate copies them into SelectionViewModel (single
 * mode, preselected items, lock, search flag, saving flag) and fills the adapter. onCreateView
 * binds the search layout to that view model, and onViewCreated attaches the adapter and closes
 * the sheet on any actionState value. When the sheet is shown it opens fully expanded and hands
 * itself to BottomSheetShowListener. When saving is active, the caller saves the choice and then
 * calls hideProgress on success or updateAcceptButton on failure.
 */
package com.branelor.selectionbottomdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.BottomSheetShowListener
import app.news.ui.SwitchLambda
import app.ui.util.showSnackbar
import items.IdName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.selection.SelectionListAdapter
import app.selection.SelectionViewModel
import app.selection.binding.SearchBinding
import app.selection.binding.SelectionBarBinding

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {


    /**
     * Scoped to this dialog fragment, so the view model lives exactly as long as the sheet.
     */
    val viewModel: SelectionViewModel by viewModels()

    lateinit var binding: SearchBinding

    var searchTextWatcher: (() -> Unit)? = null
    lateinit var adapter: SelectionListAdapter
    /**
     * Set in onCreate from the "selected_items" argument.
     */
    lateinit var initSelectedItems: Array<IdName>
    var itemCallback: (List<IdName>, List<IdName>) -> Unit = { _, _ -> }
    var selectionListener: ((List<T>) -> Unit)? = null
    var dismissListener: ((List<T>) -> Unit)? = null
    /**
     * Null until doneBinding is set; dismissOnItemSelected then skips the bar through the safe
     * call.
     */
    private var continueButtonBinding: SelectionBarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBoolean yields false for an absent key, so each flag defaults to off.
        requireArguments().getBoolean("single_selection").apply {
            viewModel.sharedSingle.value = this
        }
        requireArguments().getSerializable("selected_items").apply {
            // show builds this as an Array<IdName> with toTypedArray, so the cast matches arrays
            // it stores.
            initSelectedItems = this as Array<IdName>

        }
        // Copied into a new mutable list, so later selection changes leave initSelectedItems as
        // passed in.
        viewModel.mutableSelectedItems.value = initSelectedItems.toMutableList()
        requireArguments().getBoolean("min_one_selected").apply {
            viewModel.selectionLocked.value = this
        }
        requireArguments().getBoolean("is_search_active").apply {
            viewModel.mutableSelectAll.value = this
        }
        requireArguments().getBoolean("is_saving_active").apply {
            // emit is a suspend call, so it is launched in the view model's scope instead of
            // running inline.
            viewModel.viewModelScope.launch {
                viewModel.isSavingActive.emit(this@apply)
            }
        }
        // Built here, before any view exists, so onViewCreated only has to attach it.
        adapter = SelectionListAdapter(viewModel)
        adapter.submitList((requireArguments().getSerializable("items") as Array<IdName>).toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding.inflate(
            inflater,
            container, false
        ).apply {
            // Without a lifecycle owner, LiveData bindings in the layout would not update.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionBottomSheetDialog.viewModel
        }
        binding.setSearchText(requireArguments().getString("title"))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.resultList.adapter = adapter

        // The emitted value is ignored; any emission closes the sheet.
        viewModel.actionState.observe(viewLifecycleOwner) {
            dismiss()
        }

        lifecycleScope.launch {
        }
        // The items accepted with the done bar go to the sheet's callbacks.
        viewModel.itemList.observe(viewLifecycleOwner) { SwitchLambda(9, this).onListChanged(it) }
    }

    /**
     * Does not close the sheet: it clears loading, makes the cancel button usable again with the
     * given text and no icon, and shows an error snackbar only for a non-null resource id.
     */
    fun dismissOnItemSelected(itemId: Int?, text: String) {
        viewModel.loading = false

        continueButtonBinding?.run {
            cancelButton.isClickable = true
            cancelButton.isEnabled = true

            cancelButton.icon = null
            cancelButton.text = text
            // Show the given message resource under the dialog
            itemId?.let {
                showSnackbar(binding.root, it, isError = true)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent returns a BottomSheetDialog, whose behavior is needed to expand it.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // Set on every show, so the sheet opens at full height rather than at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The done bar under the list.
            BottomSheetShowListener(dialog, this, 4).onShow(it)
        }

        return dialog
    }

    /** The done bar the show hook adds under the list; a failed save makes its button usable again. */
    var doneBinding: SelectionBarBinding
        get() = continueButtonBinding!!
        set(value) { continueButtonBinding = value }

    /** Gets the chosen item of a single-choice sheet. */
    var onSingleSelection: (IdName) -> Unit = {}

    /** Gets the chosen items of a multiple-choice sheet. */
    var onMultiSelection: (List<IdName>) -> Unit = {}

    /** The save after a choice succeeded: the sheet closes. */
    fun hideProgress() {
        // Clears loading before closing, so the view model does not remain in a loading state.
        viewModel.loading = false
        dismiss()
    }

    /** The save after a choice failed: the accept button is usable again and shows [text]. */
    fun updateAcceptButton(messageRes: Int?, text: String) {
        // Same steps as dismissOnItemSelected; the sheet stays open.
        dismissOnItemSelected(messageRes, text)
    }

    companion object {
        /**
         * Shows a selection sheet of [items] with [selectedItems] checked. A single-choice sheet
         * reports through [onItemSelected], a multiple-choice one through [onItemsSelected].
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            selectedItems: Array<out IdName>,
            isSearchActive: Boolean = false,
            singleSelection: Boolean = false,
            minOneSelected: Boolean = false,
            isSavingActive: Boolean = false,
            onItemSelected: ((IdName) -> Unit)? = null,
            onItemsSelected: ((List<IdName>) -> Unit)? = null,
        ): SelectionBottomSheetDialog<IdName> {
            val dialog = SelectionBottomSheetDialog<IdName>()
            // These keys must match the ones onCreate reads; the items are remapped to
            // Array<IdName> so the casts there hold.
            dialog.arguments = bundleOf(
                "title" to title,
                "items" to items.map { it }.toTypedArray<IdName>(),
                "selected_items" to selectedItems.map { it }.toTypedArray<IdName>(),
                "single_selection" to singleSelection,
                "min_one_selected" to minOneSelected,
                "is_search_active" to isSearchActive,
                "is_saving_active" to isSavingActive,
            )
            // The callbacks are stored as fields, not in the bundle, so only this instance holds
            // them; a null callback keeps the no-op default.
            onItemSelected?.let { dialog.onSingleSelection = it }
            onItemsSelected?.let { dialog.onMultiSelection = it }
            // Tagged with the class's simple name in the given fragment manager.
            dialog.show(fragmentManager, SelectionBottomSheetDialog::class.java.simpleName)
            return dialog
        }

        /**
         * A multiple-choice sheet whose choice is saved before it closes; the caller sets
         * [itemCallback] to save it.
         */
        fun createDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            initialValue: Array<out IdName>,
        ): SelectionBottomSheetDialog<IdName> =
            show(fragmentManager, title, items, initialValue, isSavingActive = true)

        /** A multiple-choice filter sheet; [onFiltersSelected] gets the chosen filters. */
        fun showDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            selectedFilters: Array<out IdName>,
            onFiltersSelected: (List<IdName>) -> Unit,
        ): SelectionBottomSheetDialog<IdName> =
            show(fragmentManager, title, items, selectedFilters, onItemsSelected = onFiltersSelected)
    }
}
