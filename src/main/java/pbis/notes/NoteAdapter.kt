/*
 * Binds each NoteUI into a StudentNoteBindingBase row. An expanded note shows the teacher's text,
 * the reply input and the buttons; a collapsed one shows only its date and the expand icon. The
 * date and icon clicks build NoteToggleClickListener instances that send a copy of the note with a
 * new expanded value to the shared BehaviorViewModel, so the row changes only when the view
 * model's state comes back as a new list. createHolder gives every NoteViewHolder the adapter
 * itself, which is how the bind code reaches the view model through holder.adapter.
 */
package pbis.notes

import android.graphics.Typeface
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.attachments.coroutines.TextWatcher2
import com.branelor.app.core.coroutines.ThrottledClickListener
import app.news.ui.DiffCallback
import lambdas.DispatchLambda
import com.branelor.pbis.behavior.BehaviorViewModel
import recyclerbase.ListAdapterBase
import app.ui.binding.StudentNoteBindingBase

class NoteAdapter(val viewModel: BehaviorViewModel) :
    ListAdapterBase<NoteUI, NoteViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NoteUI> =
            DiffCallback<NoteUI>(7)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val noteUI = getItem(position)
        val binding = holder.binding
        val adapter = holder.adapter

        binding.noteDate.text = noteUI.date
        binding.teachersNote.text = noteUI.teachersNote
        val isExpanded = noteUI.isExpanded

        binding.apply {
            // The icon is the inverse of every other toggled view: it is visible only while the
            // note is collapsed.
            expandCollapseIcon.isVisible = !isExpanded
            teacherNoteWrapper.isVisible = isExpanded
            noteSeparator.isVisible = isExpanded
            sendMessageText.isVisible = isExpanded
            charactersCount.isVisible = isExpanded
            messageWrapper.isVisible = isExpanded
            cancelButton.isVisible = isExpanded
            sendButton.isVisible = isExpanded

            // configure reply group
            val replyToMessagesEnabled =
                adapter.viewModel.flagManager.isEnabled("rooms-behavior-notes-as-messages")
            // With the flag on, the reply group follows the expanded state; with it off, the group
            // stays GONE for every note, expanded or not.
            if (replyToMessagesEnabled) {
                replyGroup.isVisible = isExpanded
            } else {
                // hide reply to messages if flag is disabled
                replyGroup.visibility = View.GONE
            }


            when (isExpanded) {
                true -> {
                    noteDate.typeface = Typeface.DEFAULT_BOLD
                }
                false -> {
                    noteDate.typeface = Typeface.DEFAULT
                }
            }
            // The date click passes type 0, which collapses the note; the icon click passes type
            // 1, and any non-zero type expands it.
            noteDate.setOnClickListener(
                NoteToggleClickListener(adapter, noteUI, type = 0),
            )
            expandCollapseIcon.setOnClickListener(
                NoteToggleClickListener(adapter, noteUI, type = 1),
            )
        }
        (binding.messageInput.tag as? TextWatcher)?.let { binding.messageInput.removeTextChangedListener(it) }
        val messageWatcher = TextWatcher2(10, holder)
        binding.messageInput.addTextChangedListener(messageWatcher)
        binding.messageInput.tag = messageWatcher
        binding.sendButton.setOnClickListener(
            ThrottledClickListener(
                DispatchLambda(8, adapter, noteUI, holder),
            ),
        )
        binding.cancelButton.setOnClickListener(
            ThrottledClickListener(
                NoteReplyCancel(
                    25,
                    adapter,
                    noteUI,
                ),
            ),
        )
        // Flushes pending binding updates now instead of on the next frame, so the recycled row
        // holds this note's values at once.
        binding.executePendingBindings()
    }

    override fun createHolder(parent: androidx.recyclerview.widget.RecyclerView, viewType: Int): NoteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            StudentNoteBindingBase.inflate(layoutInflater, parent, false)
        return NoteViewHolder(adapter = this, binding = binding)
    }
}
