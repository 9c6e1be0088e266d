/*
 * Shows a bottom sheet with one chip per filter passed in the arguments, and keeps the user's
 * choice as an id in that same arguments bundle. Checking a chip stores the matching filter's id
 * and enables Apply, and a stored id re-checks its chip when the view is rebuilt. The view model's
 * date-range LiveData also writes its label into the arguments and can open a date-range picker.
 * The picker's confirmed range goes to a listener taken from the arguments, or else back into the
 * view model.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import filtersbinding.FiltersDialogBinding
import filtersbinding.FiltersDialogItemBinding
import extensions.isNotNullNorUnset
import items.IdName
import app.binding.FiltersViewModel
import app.login.session.MultiCaseLambda

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val UNSET_VALUE = 0
    }

    lateinit var binding: FiltersDialogBinding
    var viewModelFactory: Function1<*, *>? = null
    var adapterFactory: Function0<*>? = null
    private val viewModel: FiltersViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Attaching the view lifecycle owner lets LiveData expressions in the layout refresh while
        // the view exists.
        binding = FiltersDialogBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = getFiltersViewModel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Chips are added in this array's order, so a chip's child index equals its filter's
        // index; the restore step below relies on that.
        val filters = requireArguments().getSerializable("filters") as Array<IdName>
        val layoutInflater = LayoutInflater.from(requireContext())
        // Each chip is inflated against the chip group for its layout params but not attached
        // (false), then added explicitly.
        filters.forEach { filter ->
            val filterDialogItemBinding = FiltersDialogItemBinding.inflate(
                layoutInflater, binding.chipGroup, false
            ).apply {
                text = filter.name
            }
            binding.chipGroup.addView(filterDialogItemBinding.root)
        }

        // The checked chip is matched back to its filter by visible text. With filters [A id 3, B
        // id 7], checking "B" finds index 1 and stores 7. If two filters share a name, the first
        // one wins.
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            group.findViewById<Chip>(checkedIds.single())?.let {
                filters.indexOfFirst { found ->
                    found.name == it.text.toString()
                }.let {
                    filters[it]
                }.also {
                    requireArguments().putLong("selected_filter_id", it.id)
                }
            }
            // Apply stays disabled while no chip is checked.
            binding.apply.isEnabled = checkedIds.isNotEmpty()
        }
        // Apply hands the checked filter to the screen that opened the sheet and closes it.
        binding.apply.setOnClickListener { MultiCaseLambda(6, this).invoke(requireArguments().getLong("selected_filter_id")) }

        // Restore the previously selected filter chip, if any
        val selectedFilterId = requireArguments().getLong("selected_filter_id")
        // indexOfFirst returns -1 for an unknown id, and getChildAt then gives null, so nothing
        // gets checked.
        if (selectedFilterId.isNotNullNorUnset()) {
            filters.indexOfFirst { it.id == selectedFilterId }
                .let { binding.chipGroup.getChildAt(it) }
                ?.let { binding.chipGroup.check(it.id) }
        }

        getFiltersViewModel().dateRange.observe(viewLifecycleOwner) {
            // A null range stores a null label, replacing any earlier one.
            requireArguments().putString("selected_date_range_label", it?.label)
        }

        getFiltersViewModel().dateRangeView.observe(viewLifecycleOwner) {
            // Every non-null emission builds and shows a new picker.
            it?.let {
                val datePickerDialogFragment = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText(getString(R.string.title_date_picker))
                    .build().also {
                        // The selection holds the range's start and end as millisecond values. A
                        // listener stored under "date_range_listener" takes priority. Otherwise
                        // the range is written to the view model, which can emit a new dateRange.
                        it.addOnPositiveButtonClickListener { selection ->
                            selection?.let {
                                ((requireArguments().getSerializable("date_range_listener") as? DateRangeDialogListener)
                                    ?: findNavController()).let {
                                    when (it) {
                                        is DateRangeDialogListener -> it.onConfirm(
                                            selection.first!!,
                                            selection.second!!
                                        )

                                        is NavController -> getFiltersViewModel().setDateRange(
                                            selection.first!!,
                                            selection.second!!
                                        )
                                    }
                                }
                            }
                        }
                    }
                datePickerDialogFragment.show(parentFragmentManager, "date_picker")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            setOnShowListener {
                // Setting the state on every show opens the sheet fully, not at its peek height.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun getFiltersViewModel(): FiltersViewModel = viewModel
}
