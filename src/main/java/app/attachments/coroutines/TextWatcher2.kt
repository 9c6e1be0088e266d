package app.attachments.coroutines

import android.text.Editable
import android.text.TextWatcher
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.settings.ui.TimezoneListFragment
import forms.ui.ConsentQuestionHolder
import pbis.notes.NoteViewHolder

/**
 * One text watcher for several screens; kind picks the owner and what an edit does:
 * 0 Google Drive link sheet, 1 insert link sheet, 6 image editor alt text, 7 consent question,
 * 9 time zone search, 10 behaviour note reply.
 */
class TextWatcher2(
    private val kind: Int,
    private val owner: Any
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (kind) {
            // A new edit clears the error a rejected link left on the field.
            0 -> with(owner as GoogleDriveLinkBottomSheetDialog) {
                binding.linkInput.error = null
                binding.addButton.isEnabled = text.isNotBlank()
            }
            1 -> with(owner as InsertLinkBottomSheetDialog) {
                binding.linkInput.error = null
                binding.addButton.isEnabled = text.isNotBlank()
            }
            // The alt text belongs to the selected image; done follows whether every image has one.
            6 -> with(owner as ImageEditorActivity) {
                viewModel.selectedImage.value?.altDescription = text
                updateDoneButton()
            }
            // Typing clears the error shown on a consent answer.
            7 -> with(owner as ConsentQuestionHolder) {
                binding.inputLayout.error = null
            }
            // Shows the time zones whose name holds the typed text.
            9 -> with(owner as TimezoneListFragment) {
                adapter.submitList(
                    viewModel.timezones.value.filter { it.name.contains(text, ignoreCase = true) }
                )
            }
            // A reply can be sent only once it has text.
            10 -> with(owner as NoteViewHolder) {
                binding.btnSendMessage.isEnabled = text.isNotBlank()
            }
        }
    }
}
