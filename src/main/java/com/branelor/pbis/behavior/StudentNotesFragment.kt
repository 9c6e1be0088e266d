/*
 * Shows the notes tab as a list that is refilled from the notes of each state in the view model
 * shared with the parent fragment.
 */
package com.branelor.pbis.behavior

import pbis.notes.NoteAdapter
import pbis.notes.NotesScreenInitializer
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.StudentNotesListBindingBase
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel
import androidx.recyclerview.widget.DefaultItemAnimator

class StudentNotesFragment :
    Hilt_StudentNotesFragment<StudentNotesListBindingBase>() {

    override val viewModel: BehaviorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built on first use and given the view model itself, so the binding and the collector use the
     * same adapter instance.
     */
    private val notesAdapter by lazy { NoteAdapter(viewModel) }


    override fun getLayoutId(): Int = R.layout.student_notes_fragment

    override fun setupViews() {
        // Tied to the view lifecycle, not the fragment's, so the collector ends when the view is
        // destroyed and a recreated view does not gain a second one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                notesAdapter.submitList(state.notes)
            }
        }
        // Loads the notes and hands the screen's events (the reply's thread) on.
        viewLifecycleOwner.lifecycleScope.launch { NotesScreenInitializer(this@StudentNotesFragment).initialize() }
    }

    override fun onBindingCreated() {
        binding.notesList.adapter = notesAdapter
        binding.notesList.itemAnimator = DefaultItemAnimator()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
