/*
 * Row holder that keeps the note binding and its owning adapter for the bind code.
 */
package pbis.notes

import app.ui.binding.StudentNoteBindingBase
import recyclerbase.LifecycleViewHolder

class NoteViewHolder(
    val adapter: NoteAdapter,
    val binding: StudentNoteBindingBase,
) : LifecycleViewHolder(binding)
