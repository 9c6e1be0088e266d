/*
 * The view model behind an attachments sheet: it keeps LiveData for the attached files, added
 * links, loading, validity, limits and one-shot messages, plus an AttachmentsState flow from
 * BaseFlowViewModel that loadData seeds. Files enter through uploadAttachment, which first rejects
 * a duplicate file name. For the "forms_attachments" source it writes the bytes locally and
 * publishes an Attachment. For any other source it either writes the document, saves the image
 * each time the repository's create flow emits, or marks a submission. Links pass through addLink
 * and checkLimitReached, which caps them at ten. The three Int counters feed StringUtils checks
 * that decide which LiveData onAttachmentsChanged and validateAttachment update.
 */
package com.branelor.attachments

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.bralario.R
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.coroutines.BaseFlowViewModel
import app.core.coroutines.DimensionUtils
import app.attachments.coroutines.AssignmentLink
import app.attachments.coroutines.AttachmentDocument
import dialog.AttachmentSubmission
import app.attachments.coroutines.AttachmentsState
import app.imageeditor.ImageEdit
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.launch
import mapping.ClassInfoMapper
import attachments.upload.AttachmentsRepository
import app.attachment.AttachmentType2
import utils.StringUtils

/**
 * Takes the repository used for non-form image uploads and a ClassInfoMapper that is only handed
 * out again through attachmentMapper.
 */
class AttachmentsDialogViewModel(
    val repository: AttachmentsRepository,
    private val mapper: ClassInfoMapper
) : BaseFlowViewModel<AttachmentsState, Any>() {

    /**
     * Null until onAttachmentsChanged publishes a list. validateAttachment and isAlreadyAdded
     * search it for duplicates by file name.
     */
    val attachments = MutableLiveData<ArrayList<Attachment>>()
    /**
     * Receives each new Attachment, both from the forms branch of uploadAttachment and from
     * onAttachmentUploaded.
     */
    private val mutableAddedAttachments = MutableLiveData<Attachment>()
    val addedAttachments: LiveData<Attachment> = mutableAddedAttachments
    /**
     * Starts false and is changed only in onAttachmentsChanged.
     */
    private val mutableAllImages = MutableLiveData(false)
    val allImages: LiveData<Boolean> = mutableAllImages

    /**
     * Starts as an empty list so addLink can append in place. Adding to the list does not notify
     * observers of links itself; linkAdded and hasLinks carry the change.
     */
    val links = MutableLiveData<ArrayList<AssignmentLink>>(arrayListOf())
    private val mutableLinkAdded = MutableLiveData<AssignmentLink>()
    val linkAdded: LiveData<AssignmentLink> = mutableLinkAdded
    /**
     * Rewritten on every checkLimitReached call, so it follows whichever list was checked last.
     */
    private val mutableLimitReached = MutableLiveData(false)
    val limitReached: LiveData<Boolean> = mutableLimitReached

    /**
     * Chooses the upload path. Only the exact, case-sensitive value "forms_attachments" keeps
     * files local; any other value, null included, takes the repository branch.
     */
    val mutableSourceKey = MutableLiveData<String>()
    /**
     * Holds the submitted file name after an AttachmentSubmission, and false after resetSubmitted;
     * submitted maps both to a Boolean.
     */
    val mutableSubmitted = MutableLiveData<Any>()

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableHasLinks = MutableLiveData(false)
    val hasLinks: LiveData<Boolean> = mutableHasLinks

    val mutableEnabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    val mutableValid = MutableLiveData(false)
    val valid: LiveData<Boolean> = mutableValid

    val mutableErrorMessage = MutableLiveData<Int>()
    val mutableSuccessMessage = MutableLiveData<Int>()
    val successMessage: LiveData<Int> = mutableSuccessMessage

    /**
     * These counters are read through StringUtils.isEnabled/isDisabled, and imageAttachmentCount
     * is also compared with the number of images.
     */
    var imageAttachmentCount: Int = 0
    var pendingLoadCount: Int = 0
    var attachmentLimitEnabled: Int = 0

    override fun loadData(): AttachmentsState {
        return AttachmentsState(false, false)
    }

    /**
     * Appends only while fewer than ten links are held. The second checkLimitReached call
     * refreshes limitReached after the add. Example: with 9 links the first check sees 9 (false),
     * the link is added, and the second check sees 10 and sets true; a further call adds nothing.
     * With a null list nothing is stored, yet linkAdded and hasLinks are still set.
     */
    fun addLink(link: AssignmentLink) {
        if (!checkLimitReached(links.value)) {
            links.value?.add(link)
            mutableLinkAdded.value = link
            mutableHasLinks.value = true
        }
        checkLimitReached(links.value)
    }

    /**
     * Posts one message for an attachment already published: an error for a name already in the
     * list, otherwise success. Here the limit is more than ten files (11 or more), unlike the
     * ten-or-more rule for links. A null list yields neither limit nor duplicate, so success is
     * shown.
     */
    fun validateAttachment(attachment: Attachment) {
        val attachments = this.attachments.value
        val limitReached = attachments?.size?.let {
            it > 10
        } ?: false

        val limitEnabled = StringUtils.isEnabled(attachmentLimitEnabled)
        // Duplicates are only reported while the attachment limit is not exceeded
        if (!limitEnabled || !limitReached) {
            val alreadyAdded = attachments?.any {
                it.fileName == attachment.fileName
            } == true
            if (alreadyAdded) {
                showErrorMessage(R.string.attachment_already_added)
            } else {
                showSuccessMessage(R.string.forms_success_message)
            }
        }
    }

    /** Whether the list already holds a file named [fileName]: then it says so, and the file is not uploaded and handed in again. */
    fun isAlreadyAdded(fileName: String): Boolean =
        (attachments.value?.any { it.fileName == fileName } == true).also { if (it) showErrorMessage(R.string.attachment_already_added) }

    /**
     * The mimeType argument serves as a directory: it becomes the Attachment's path and the prefix
     * of the written file. width becomes size, and on the forms branch a null width throws at the
     * !!. On the forms branch an AttachmentSubmission does nothing.
     */
    fun uploadAttachment(
        inputStream: InputStream?,
        mimeType: String?,
        attachment: Any,
        fileName: String,
        width: Long?
    ) {
        // Returns before anything is written or requested; isAlreadyAdded has already posted the
        // error.
        if (isAlreadyAdded(fileName)) return
        if (mutableSourceKey.value.equals("forms_attachments", ignoreCase = false)) {
            when (attachment) {
                is ImageEdit -> {
                    val imageType = attachment.mimeType

                    // With a null stream nothing is saved, but the Attachment is still published.
                    inputStream?.let {
                        // BitmapFactory.decodeStream returns null for data it cannot decode.
                        val bitmap = BitmapFactory.decodeStream(it)
                        DimensionUtils.saveBitmap(bitmap, fileName, mimeType)
                    }

                    val mappedMimeType = fileName.getMimeType()
                    // imageMimeType keeps the editor's own type, while mime_type is derived from
                    // the file name.
                    val newAttachment = Attachment(
                        path = mimeType,
                        fileName = fileName,
                        mime_type = mappedMimeType,
                        imageMimeType = imageType,
                        isUploaded = false,
                        size = width!!
                    )
                    // Published first; validateAttachment then only posts a message and does not
                    // put the file into attachments.
                    mutableAddedAttachments.value = newAttachment
                    validateAttachment(newAttachment)
                }
                is AttachmentDocument -> {
                    inputStream?.let {
                        val path = "$mimeType/$fileName"
                        // Writes only when the path resolves strictly inside the directory. With
                        // dir "/data/x", "a.pdf" gives /data/x/a.pdf and is written, while
                        // "../a.pdf" resolves to /data/a.pdf and the stream is only closed.
                        if (isInsideDirectory(mimeType, path)) {
                            it.saveStreamToFile(path)
                        } else {
                            it.close()
                        }
                    }
                    val mappedMimeType = fileName.getMimeType()
                    // Unlike the image case, imageMimeType is left unset.
                    val newAttachment = Attachment(
                        path = mimeType,
                        fileName = fileName,
                        mime_type = mappedMimeType,
                        isUploaded = false,
                        size = width!!
                    )
                    mutableAddedAttachments.value = newAttachment
                    validateAttachment(newAttachment)
                }
            }
        } else {
            when (attachment) {
                is ImageEdit -> {
                    val imageType = attachment.mimeType

                    // The request carries the name, the MIME type derived from the name and the
                    // editor's type, in that order.
                    val attachmentDTO = CreateAttachmentRequestDTO(
                        fileName,
                        fileName.getMimeType(),
                        imageType
                    )
                    // A null source key is sent as an empty string.
                    val resourceFlow = repository.createAttachment(
                        mutableSourceKey.value ?: "",
                        attachmentDTO
                    )
                    // The image is decoded and saved only when the repository flow emits, once per
                    // emission; the emitted value is ignored and no Attachment is published on
                    // this path.
                    resourceFlow.onEach { _ ->
                            inputStream?.let {
                                DimensionUtils.saveBitmap(BitmapFactory.decodeStream(it), fileName, mimeType)
                            }
                        }.launchIn(
                        viewModelScope
                    )
                }

                is AttachmentDocument -> {
                    // viewModelScope runs on the main dispatcher, so this copy happens on the main
                    // thread.
                    viewModelScope.launch {
                        val path = "$mimeType/$fileName"
                        if (isInsideDirectory(mimeType, path)) {
                            inputStream?.saveStreamToFile(path)
                        } else {
                            inputStream?.close()
                        }
                    }
                }
                is AttachmentSubmission -> {
                    viewModelScope.launch {
                        // A non-null, non-false value, which submitted maps to true.
                        mutableSubmitted.value = fileName
                    }
                }
            }
        }
    }

    /**
     * Makes three independent checks: allImages when imageAttachmentCount is enabled, republishing
     * the list when pendingLoadCount is enabled, and valid only when both are disabled.
     */
    fun onAttachmentsChanged(attachments: ArrayList<Attachment>?) {
        if (StringUtils.isEnabled(imageAttachmentCount)) {
            val images = attachments?.filter {
                val attachmentType = AttachmentType2.findFileType(it.mime_type)
                AttachmentType2.IMAGE == attachmentType
            }
            // Example: with the count at 2 and a list of two images and a PDF, the filter keeps 2
            // and allImages becomes true. A null list gives null, which is not equal to 2, so the
            // result is false.
            mutableAllImages.value = (images?.size == imageAttachmentCount)
        }
        if (StringUtils.isEnabled(pendingLoadCount)) {
            viewModelScope.launch {
                // The list is replaced only in this case; otherwise the duplicate checks keep
                // using the previous list.
                this@AttachmentsDialogViewModel.attachments.value = attachments
            }
        }
        if (StringUtils.isDisabled(imageAttachmentCount) && StringUtils.isDisabled(pendingLoadCount)) {
            viewModelScope.launch {
                // false for a null or an empty list.
                mutableValid.value = !attachments.isNullOrEmpty()
            }
        }
    }

    private fun String.getMimeType(): String {
        // "report.pdf" yields "pdf". A name without a dot gives lastIndexOf -1, so substring(0)
        // keeps the whole name as the extension.
        val name = substring(lastIndexOf('.') + 1)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name)
            ?: "application/octet-stream"
    }

    /**
     * Ten or more items count as reached, and null counts as not reached. The result is posted to
     * limitReached on every call, so refreshLinks can move it with a list passed in from
     * elsewhere.
     */
    fun checkLimitReached(links: ArrayList<*>?) : Boolean {
        val limitReached = links?.size?.let {
            it > 10 || it == 10
        } ?: false

        return limitReached.also {
            mutableLimitReached.value = it
        }
    }

    fun showErrorMessage(
        message: Int
    ) {
        // postValue can be called from any thread and applies later on the main thread; the
        // message is set from a viewModelScope coroutine.
        mutableLoading.postValue(false)
        viewModelScope.launch {
            mutableErrorMessage.value = message
        }
    }

    fun showSuccessMessage(
        message: Int
    ) {
        mutableLoading.postValue(false)
        viewModelScope.launch {
            mutableSuccessMessage.value = message
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A target equal to the
     * directory is rejected. A null dir becomes the text "null/", resolved against the working
     * directory.
     */
    private fun isInsideDirectory(dir: String?, path: String): Boolean {
        val base = File("$dir/").canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }

    private fun InputStream.saveStreamToFile(
        filename: String
    ) {
        // The nested use blocks close the output and then the input, even when copyStream throws.
        use { input ->
            FileOutputStream(
                File(filename)
            ).use { output ->
                StringUtils.copyStream(input, output)
            }
        }
    }

    /** The mapper that turns a created attachment into the sheet's Attachment. */
    val attachmentMapper: ClassInfoMapper get() = mapper

    /** The sheet's state (loading, limit reached), as its first value comes from loadData. */
    @Suppress("UNCHECKED_CAST")
    val mutableState: MutableStateFlow<AttachmentsState> get() = stateFlow as MutableStateFlow<AttachmentsState>

    /**
     * The same flow as mutableState, read-only, with the JVM getter named getAttachmentsState.
     */
    @get:JvmName("getAttachmentsState")
    val state: StateFlow<AttachmentsState> get() = mutableState

    /** How many images may be attached; 0 means no limit. */
    var imageAttachmentLimit: Int
        get() = imageAttachmentCount
        set(value) {
            imageAttachmentCount = value
        }

    /** How many documents may be attached; 0 means no limit. */
    var documentAttachmentLimit: Int
        get() = pendingLoadCount
        set(value) {
            pendingLoadCount = value
        }

    /**
     * Backed by attachmentLimitEnabled, which validateAttachment checks. It leaves the ten-link
     * cap in checkLimitReached unchanged.
     */
    var linksAttachmentLimit: Int
        get() = attachmentLimitEnabled
        set(value) {
            attachmentLimitEnabled = value
        }

    /** The section the files are attached to ("assignments", "chat_threads", "forms_attachments"). */
    val sourceKey: MutableLiveData<String> get() = mutableSourceKey

    /** Whether the sheet hides the link sources. */
    val linksVisibility = MutableLiveData(false)

    /** Whether the sheet offers the camera video source. */
    val videoAttachmentVisibility = MutableLiveData(false)

    /** True once no more links may be added. */
    val linksLimitEnabled: LiveData<Boolean> get() = limitReached

    /** Each finished upload; the sheet enables attaching again on each. */
    val foldersResults = MutableSharedFlow<Attachment>(extraBufferCapacity = 1)

    /** True once a submitted file was handed on; the sheet then closes. */
    val submitted: LiveData<Boolean> = mutableSubmitted.map { it != null && it != false }

    /** The sheet's events, as it rebinds on each. */
    val event: SharedFlow<Any?> get() = readonlyEvents as SharedFlow<Any?>

    /** The message of the last rejected file. */
    val errorMessage = MutableLiveData<String>()

    /** The link added last, handed back when the sheet closes. */
    val addedLinks: LiveData<AssignmentLink> get() = linkAdded

    fun resetSubmitted() {
        // submitted maps false to false, so the earlier submission no longer reads as true.
        mutableSubmitted.value = false
    }

    /**
     * Behaves exactly as onAttachmentsChanged.
     */
    fun refreshAttachments(attachments: ArrayList<Attachment>?) = onAttachmentsChanged(attachments)

    /** Takes the links already attached: they count towards the limit. */
    fun refreshLinks(links: ArrayList<AssignmentLink>?) {
        mutableHasLinks.value = !links.isNullOrEmpty()
        // Updates only limitReached; the links field itself is untouched, so addLink still counts
        // its own list.
        checkLimitReached(links)
    }

    /** An upload finished: the attachment is added to the sheet and checked. */
    fun onAttachmentUploaded(attachment: Attachment, isImage: Boolean) {
        // Runs in a coroutine because emit suspends; with one extra buffer slot it waits only when
        // a collector lags and that slot is full.
        viewModelScope.launch {
            mutableAddedAttachments.value = attachment
            validateAttachment(attachment)
            foldersResults.emit(attachment)
        }
    }

    /** What the sheet asks its screen to do with the attachment at a position. */
    sealed class Event {
        data class OpenAttachmentPicker(val position: Int) : Event()

        data class ClearAttachment(val position: Int) : Event()
    }

    /**
     * Public counterparts of the private extension helpers, usable without an instance and working
     * the same way.
     */
    companion object {
        /** The MIME type of a file name's extension, or application/octet-stream. */
        fun getMimeType(fileName: String): String {
            val name = fileName.substring(fileName.lastIndexOf('.') + 1)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name) ?: "application/octet-stream"
        }

        /** Copies the stream into the file at [path], closing both. */
        fun saveStreamToFile(stream: InputStream, path: String) {
            stream.use { input ->
                FileOutputStream(File(path)).use { output -> StringUtils.copyStream(input, output) }
            }
        }
    }
}
