/*
 * Binds one document row: the file and model inputs decide the action button, icon, size text,
 * name text and folder indicator. Setters mark dirty bits, and executeBindings reads and clears
 * them under the lock, then recomputes only the views those bits cover. Construction clears the
 * view tags, registers the binding on its root view and requests a full first pass.
 */
package documentbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.download.DocumentMimeType
import java.util.Locale
import textadapters.TextBindingAdapters
import viewadapters.ViewBindingAdapters

/**
 * Slot 0 of the bindings array is the root layout; slots 1 to 5 are handed to the base class as
 * views.
 */
class DocumentItemBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : BindingBase(
    view,
    bindings[3] as MaterialButton,
    bindings[2] as AppCompatImageView,
    bindings[4] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[1] as View
) {

    // Dirty bits: 1 = file, 2 = model, 4 = full rebind; 8 / 0x10 mark the child-file branch
    var mDirtyFlags: Long = -1L

    /**
     * The count of 6 matches the root plus the five child views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, null))

    init {
        actionButton.tag = null
        fileIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        fileSizeText.tag = null
        fileNameText.tag = null
        folderIndicator.tag = null
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Only the full-rebind bit is set, which makes the first executeBindings cover both
            // the file and the model paths.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind by themselves.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing the flags together means a setter that runs during this pass
            // marks a new bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val documentFile = file
        val viewModel = model
        var isFolderIndicatorVisible = false
        var fileName: String? = null
        var childFile: Boolean
        var isActionVisible: Boolean
        var isFileSizeVisible: Boolean
        var fileExtension: String?
        var fileSize: String?
        if ((dirtyFlags and 7L) != 0L) {
            // Mask 5 is the file or full bits; for example, a model-only change (2) gives 0 and
            // keeps name, size and childFile at their defaults.
            val fileChanged = dirtyFlags and 5L
            val name: String?
            if (fileChanged != 0L) {
                if (documentFile != null) {
                    name = documentFile.name
                    childFile = documentFile.childFile
                    fileSize = documentFile.fileSize
                } else {
                    childFile = false
                    name = null
                    fileSize = null
                }
                if (fileChanged != 0L) {
                    if (childFile) {
                        // These local bits record which branch applies; only 0x10 is read again,
                        // when parentFolder is looked up.
                        dirtyFlags = dirtyFlags or 0x10L
                    } else {
                        dirtyFlags = dirtyFlags or 8L
                    }
                }
            } else {
                childFile = false
                name = null
                fileSize = null
            }
            var extension: String? = null
            if (documentFile != null) {
                extension = documentFile.fileExtension
            }
            // The action button is hidden for web pages
            if (viewModel != null) {
                val lowercased = extension!!.lowercase(Locale.getDefault())
                // For example, "HTML" lowercases to "html", which contains "htm", so the button
                // hides; "pdf" keeps it visible.
                isActionVisible = !lowercased.contains("htm", false)
            } else {
                isActionVisible = false
            }
            // Links have no file size to show
            if ((dirtyFlags and 5L) != 0L) {
                val linkType = DocumentMimeType.LINK
                // The size is hidden when the extension matches LINK, either as an extension or as
                // a mime type.
                isFileSizeVisible = !(linkType.matchesExtension(extension!!) || linkType.matchesMimeType(extension))
            } else {
                isFileSizeVisible = false
            }
            fileExtension = extension
            fileName = name
        } else {
            isActionVisible = false
            isFileSizeVisible = false
            childFile = false
            fileExtension = null
            fileSize = null
        }
        val isParentFolder = if ((0x10L and dirtyFlags) != 0L && documentFile != null) documentFile.parentFolder else false
        val fileChangedFlags = dirtyFlags and 5L
        // The folder indicator can show only for child files whose parentFolder is true; otherwise
        // it stays false.
        if (fileChangedFlags != 0L && childFile) {
            isFolderIndicatorVisible = isParentFolder
        }
        if ((dirtyFlags and 7L) != 0L) {
            // The action button is also refreshed on model-only changes, since its visibility
            // depends on the model.
            ViewBindingAdapters.setVisible(actionButton, isActionVisible)
        }
        // The file views update only on file or full changes, so a model-only change leaves them
        // as they are.
        if (fileChangedFlags != 0L) {
            ViewBindingAdapters.setFileIcon(fileIcon, fileExtension)
            ViewBindingAdapters.setVisible(fileSizeText, isFileSizeVisible)
            TextBindingAdapters.bindText(fileSizeText, fileSize)
            TextBindingAdapters.bindText(fileNameText, fileName)
            ViewBindingAdapters.setVisible(folderIndicator, isFolderIndicatorVisible)
        }
    }
}
