/*
 * Lazy factory for the notes fragment: type 0 builds a new NoteAdapter on the fragment's view
 * model, and any other type returns the parent fragment.
 */
package pbis.notes

import com.branelor.pbis.behavior.StudentNotesFragment

class NotesFragmentProvider(private val context: StudentNotesFragment, private val type: Int) :
	() -> Any {

	override fun invoke(): Any {
		return when (type) {
			0 -> {
				NoteAdapter(context.viewModel , )
			}

			else -> {
				// requireParentFragment throws IllegalStateException when the fragment has no
				// parent.
				val parentFragment = this.context.requireParentFragment()
				parentFragment
			}
		}
	}
}
