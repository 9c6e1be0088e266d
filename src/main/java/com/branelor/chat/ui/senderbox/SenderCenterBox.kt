package com.branelor.chat.ui.senderbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.attachments2.AttachmentActionListener
import app.attachments2.AttachmentSpacingDecoration
import app.attachments2.DocumentAttachmentAdapter
import app.attachments2.ImageAttachmentAdapter
import app.attachments2.SenderBoxListener
import app.click.ClickHandler
import app.coroutines.FormFragment
import app.login.session.ItemClickListener
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Compose box for chat messages. It inflates the sender box layout into itself and shows image and
 * document attachments in two lists. Open, download and share events go to the listener. Remove
 * and select events are ignored.
 */
class SenderCenterBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AttachmentActionListener {
    /**
     * Property initializers run in declaration order before the init block, so both adapters
     * already exist when init assigns them to their lists.
     */
    private val imagesAdapter: ImageAttachmentAdapter = ImageAttachmentAdapter(this)
    private val documentsAdapter: DocumentAttachmentAdapter = DocumentAttachmentAdapter(this)
    var listener: SenderBoxListener? = null
    private val imagesRecyclerView: RecyclerView
    private val documentsRecyclerView: RecyclerView
    val messageEditText: TextInputEditText
    private val attachmentController: FormFragment

    init {
        // With this view as root, the layout is attached to this view, so v is this view and the
        // lookups below search its children.
        val v = inflate(context, R.layout.sender_box_component, this)
        val textInputLayout: TextInputLayout = v.findViewById(R.id.textInputLayout)
        imagesRecyclerView = v.findViewById(R.id.rvImagesAttachments)
        documentsRecyclerView = v.findViewById(R.id.rvDocumentsAttachments)
        messageEditText = v.findViewById(R.id.messageEditText)
        val callAddAttachmentsButton: ImageButton = v.findViewById(R.id.btnaddAttachment)

        imagesRecyclerView.addItemDecoration(AttachmentSpacingDecoration())
        imagesRecyclerView.adapter = imagesAdapter
        documentsRecyclerView.adapter = documentsAdapter

        callAddAttachmentsButton.setOnClickListener(ClickHandler(12, this))

        // Built last because it needs the text layout and both lists, which are assigned above.
        attachmentController = FormFragment(
            textInputLayout,
            documentsRecyclerView,
            imagesRecyclerView,
            ItemClickListener(17, this)
        )
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        listener?.onAttachmentOpened(attachment)
    }

    override fun onAttachmentSelected(
        message: MessageUI, attachment: AttachmentUI, isOptimistic: Boolean
    ) {}

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        listener?.onAttachmentDownloaded(attachment)
    }

    override fun onAttachmentShared(attachment: AttachmentUI) {
        listener?.onAttachmentShared(attachment)
    }

    /**
     * Called with the full current list. An empty list sets GONE so the row takes no space. The
     * controller is refreshed after every change.
     */
    fun setDocuments(documents: List<AttachmentUI>) {
        documentsAdapter.submitList(documents)
        documentsRecyclerView.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsRecyclerView.smoothScrollToPosition(documentsAdapter.itemCount)

        attachmentController.update()
    }

    fun setImages(images: List<AttachmentUI>) {
        imagesAdapter.submitList(images)
        imagesRecyclerView.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesRecyclerView.smoothScrollToPosition(imagesAdapter.itemCount)

        attachmentController.update()
    }

    /**
     * Until this is called, open, download and share events are dropped.
     */
    @JvmName("attachListener")
    fun setListener(l: SenderBoxListener) {
        listener = l
    }

    /** The message text field, under the name the thread screen uses. */
    val messageText: TextInputEditText get() = messageEditText

    /** Receives the text when the user sends it (see [sendMessage]). */
    var onSend: ((String) -> Unit)? = null

    /** The message the next message answers, or null. */
    var respondToMessage: MessageUI? = null
        private set

    /** Sends the typed text, if any, and clears the field. */
    fun sendMessage() {
        val text = messageEditText.text?.toString().orEmpty()
        if (text.isBlank()) return
        onSend?.invoke(text)
        messageEditText.setText("")
        setRespondToMessage(null)
    }

    /**
     * Marks the message being answered; the field's hint quotes it until the answer is sent or
     * the reply is cleared.
     */
    fun setRespondToMessage(message: MessageUI?) {
        respondToMessage = message
        messageEditText.hint = message?.message
    }

    /** Opens the voice memo recorder (set by the thread screen where voice memos are offered). */
    var onRecordAudio: (() -> Unit)? = null

    /**
     * A touch on the field's end drawable (the voice memo icon) opens the recorder
     * ([onRecordAudio]); any other touch is left to the field.
     */
    fun onMessageTextTouch(view: View, event: android.view.MotionEvent): Boolean {
        val endDrawable = messageEditText.compoundDrawablesRelative[2] ?: return false
        if (event.action != android.view.MotionEvent.ACTION_UP) return false
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val width = endDrawable.bounds.width()
        val onDrawable = if (isRtl) event.x <= view.paddingStart + width
            else event.x >= view.width - view.paddingEnd - width
        if (onDrawable) onRecordAudio?.invoke()
        return onDrawable
    }

    /** Shows the attachments waiting to be sent: images in one row, documents in the other. */
    fun setPendingAttachmentList(attachments: List<AttachmentUI>) = setAttachmentsList(attachments)

    /** Shows the given attachments: images in the images row, the rest in the documents row. */
    fun setAttachmentsList(attachments: List<AttachmentUI>) {
        val (images, documents) = attachments.partition { it.mimeType.startsWith("image/") }
        setImages(images)
        setDocuments(documents)
    }
}
