package com.branelor.media.athletics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.branelor.calendar.ui.CalendarView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The athletics screen's month calendar (its toolbar's calendar_pin): a tapped day becomes the day
 * whose scores and schedules the screen lists, and the calendar closes.
 */
class PinCalendarFragment : BottomSheetDialogFragment() {

    /** The athletics screen stays the primary navigation fragment under this dialog. */
    private val viewModel: AthleticsViewModel
        get() = (parentFragmentManager.primaryNavigationFragment as AthleticsFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A day cell sets the selected date and calls selectDay, which reloads the athletics list.
        (view as CalendarView).attach(viewModel, viewLifecycleOwner)
        viewLifecycleOwner.lifecycleScope.launch {
            // The first value is the day already selected.
            viewModel.selectedDate.asFlow().drop(1).first()
            dismiss()
        }
    }
}
