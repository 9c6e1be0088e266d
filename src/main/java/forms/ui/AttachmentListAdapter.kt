/*
 * Shows a question's attached files as RecyclerView rows, each with its name, a size in KB or MB
 * and an icon chosen from the file name. Rows come from a BaseListAdapter diffed by the shared
 * DIFF_CALLBACK. onCreateViewHolder inflates a row binding and onBindViewHolder fills it. It also
 * sends a tap on the row to the view model's sendAttachment and a tap on the delete button to an
 * AttachmentClickListener, both carrying the adapter's mode.
 */
package forms.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentType2
import app.attachment.AttachmentUI
import app.forms.binding.FormsAttachmentListItemBinding
import app.login.session.BaseListAdapter
import app.ui.adapters.ItemDiffCallback
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.bralario.R
import androidx.appcompat.content.res.AppCompatResources as DrawableCompat

class AttachmentListAdapter(
    val viewModel: FormV2DetailsViewModel,
    mode: Int
) : BaseListAdapter<AttachmentUI, AttachmentViewHolder>(DIFF_CALLBACK, mode) {

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        // The mode is copied into a local, so both click handlers capture the value it had when
        // this row was bound.
        val mode = this.mode

        holder.binding.apply {
            this.fileName.text = item.fileName
            this.fileSize.text = item.fileSize.let { size ->

                val ksize = size.toLong() / 1024
                if (ksize < 1024) "${ksize} KB" else "${ksize / 1024} MB"
            }
            this.container.setOnClickListener {
                viewModel.sendAttachment(item, mode)
            }
            // The delete button drops the file from the question (mode is the question's row).
            this.deleteButton.setOnClickListener(app.attachments.AttachmentClickListener(this@AttachmentListAdapter, item, mode, 1))

            // Every branch, including the fallback, sets the icon, so a recycled row never keeps
            // the previous file's icon.
            when (AttachmentType2.fromType(item.fileName)) {

                AttachmentType2.IMAGE -> {
                    this.icon.setImageDrawable(
                        DrawableCompat.getDrawable(
                            root.context, R.drawable.ic_photo_attachments
                        )
                    )
                }

                AttachmentType2.DOC -> {
                    this.icon.setImageDrawable(
                        DrawableCompat.getDrawable(
                            root.context, R.drawable.ic_doc
                        )
                    )
                }

                AttachmentType2.PDF -> {
                    this.icon.setImageDrawable(
                        DrawableCompat.getDrawable(
                            root.context, R.drawable.ic_pdf_attachments
                        )
                    )
                }

                else -> {
                    this.icon.setImageDrawable(
                        DrawableCompat.getDrawable(
                            root.context, R.drawable.ic_generic_file
                        )
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return AttachmentViewHolder(
            this, FormsAttachmentListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<AttachmentUI>(25)
    }
}
