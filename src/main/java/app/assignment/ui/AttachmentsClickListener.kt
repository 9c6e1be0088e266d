/*
 * Click handler that, whatever codeIndex holds, toggles etlAttachments and then calls expand on
 * attachmentsExpander in the holder's binding.
 */
package app.assignment.ui

import android.view.View

class AttachmentsClickListener(
  private val holder: AttachmentViewHolder,
  private val codeIndex: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (codeIndex) {
      0 -> {
        holder.binding.etlAttachments.toggle()
        holder.binding.attachmentsExpander.expand()
      }
      else -> {
        holder.binding.etlAttachments.toggle()
        holder.binding.attachmentsExpander.expand()
      }
    }
  }
}
