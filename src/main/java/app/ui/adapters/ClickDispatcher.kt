/*
 * Routes clicks from many different list rows through one View.OnClickListener, choosing the
 * action from the integer type given at construction. Each branch casts owner and item to the
 * types it expects, so a type number paired with the wrong objects throws ClassCastException on
 * the first tap. Depending on the branch, a click launches work in a view model's viewModelScope,
 * emits an event or navigation action, calls a stored callback, navigates, shows a date picker or
 * confirmation dialog, or reveals views with a ChangeBounds transition. The three fields are fixed
 * at construction and only read in onClick, so one instance always performs the same action on the
 * same objects.
 */
package app.ui.adapters

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.assignment.AssignmentUI2
import app.assignment.SubmissionStatus
import app.attachment.AttachmentUI
import callbacks.ConfirmCallback
import app.chat.adapters.AttachmentViewHolder
import app.chat.adapters.HideViewsAfterDelay
import app.chat.adapters.MessageViewHolder
import app.chat.adapters.MessagesThreadAdapter
import app.chat.ui2.AttachmentPosition
import app.chat.ui2.AudioAttachmentViewHolder
import app.chat.ui2.DocumentAttachmentViewHolder
import app.chat.ui2.DocumentVisibilityRunnable
import app.chat.ui2.ImageAttachmentViewHolder
import app.chat.ui2.ImageVisibilityRunnable
import app.chat.ui2.MessagesThreadAttachmentsAdapter
import app.chat.ui2.VisibilityRunnable
import classwork.AssignmentViewHolder as ClassworkAssignmentViewHolder
import app.classwork.databinding.ClassworkDetailBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.bralario.R
import com.google.android.material.datepicker.MaterialDatePicker
import app.core.coroutines.DimensionUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.ViewComponentManager
import dining.WebLink
import documentclicks.OpenDocumentFolder
import app.documents.adapter.DocumentFolderViewHolder
import androidx.navigation.fragment.findNavController
import forms.ui.DatePickerQuestionViewHolder
import forms.ui.DateQuestionHolder
import forms.ui.FileQuestionViewHolder
import forms.ui.FormV2DetailsAdapter
import forms.ui.observeUpdatesCoroutine
import login.CountryPicker
import app.ui.attributes.FormRequest
import app.school.model.PageLoadState
import messages.MessageType
import app.news.ui.SwitchLambda
import app.organization.ui.FunctionPredicate
import app.organization.ui.SchoolItemViewHolder
import app.organization.ui.SchoolsMenuAdapter
import app.organization.ui.SubscribeItemViewHolder
import app.organization.ui.toggleFavorite
import app.forms.FormViewHolder
import app.forms.RoomsFormsAdapter
import app.forms.RoomsFormsToFormDetailsAction
import app.velvorio.ClassAdapter
import app.velvorio.ClassViewHolder
import app.velvorio.FeatureAdapter
import app.velvorio.FeatureViewHolder
import roomsmodels.VelvoRioClass
import roomsmodels.VelvoRioFeature
import app.forms.open.FormV2OpenCoroutine
import app.forms.open.SectionViewHolder
import app.forms.open.SectionsMenuAdapter
import streams.ui.handleAnnouncementAction
import streammodels.StreamUI
import streammodels.SubscriptionStreamUI
import app.streams.ui.AnnouncementViewHolder
import streams.AssignmentViewHolder
import app.streams.ui.StreamsAdapter
import submission.AttachmentsDeleteHandler
import submission.OpenAssignment
import submission.SubmitAssignmentDirections
import app.assignment.ui.ViewAssignmentDirections

/**
 * Click listener shared by several list items; [type] selects which handler runs,
 * [owner] is the adapter or holder that handles the click and [item] the clicked data.
 */
class ClickDispatcher(
    @JvmField val type: Int,
    @JvmField val owner: Any?,
    @JvmField val item: Any?
) : View.OnClickListener {

    /**
     * Copies the fields into locals and switches on type; branches 0 to 22 each handle one row
     * kind, and every other value falls through to the attachment delete confirmation at the end.
     */
    override fun onClick(view: View?) {
        val type = this.type
        val item = this.item
        val owner = this.owner
        when (type) {
            0 -> {
                val schoolsAdapter = owner as SchoolsMenuAdapter
                val pageLoadState = item as PageLoadState
                val viewModel = schoolsAdapter.viewModel
                // The coroutine runs in the view model's scope, so the click returns at once and
                // the toggle outlives the row; branch 17 repeats this and then dismisses the
                // dialog.
                viewModel.viewModelScope.launch { viewModel.toggleFavorite(pageLoadState) }
            }
            1 -> {
                val sectionsMenuAdapter = owner as SectionsMenuAdapter
                val formRequest = item as FormRequest
                val viewType = SectionViewHolder.VIEW_TYPE
                val viewModel = sectionsMenuAdapter.viewModel
                // FormV2OpenCoroutine is built with the view model, the request and true, and is
                // invoked as a function inside the launched coroutine.
                viewModel.viewModelScope.launch { FormV2OpenCoroutine(viewModel, formRequest, true)() }
            }
            2 -> {
                val countryPicker = owner as CountryPicker
                val countryCode = item as CountryCode
                // The selected code goes straight to the picker's stored callback; nothing else
                // changes here.
                countryPicker.onCountrySelected.invoke(countryCode)
            }
            3 -> {
                val messagesThreadAdapter = owner as MessagesThreadAdapter
                val messageViewHolder = item as MessageViewHolder
                val itemType = MessageViewHolder.ITEM_TYPE
                // If peek returns null for this holder's position, the tap does nothing.
                val messageUI: MessageUI? = messagesThreadAdapter.peek(messageViewHolder.absoluteAdapterPosition)
                if (messageUI != null) {
                    val binding = messageViewHolder.binding
                    // Views are only revealed when the timestamp is hidden and status is not 2, so
                    // a second tap while it shows does nothing, and nothing here hides them again.
                    if (binding.timestamp.visibility != View.VISIBLE && messageUI.status != 2) {
                        // The transition must start before the visibility changes so ChangeBounds
                        // can capture the old bounds and animate to the new ones.
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        binding.timestamp.visibility = View.VISIBLE
                        // The divider is shown only for broadcast messages; for any other type it
                        // is GONE and takes no space.
                        binding.broadcastDivider.visibility = if (messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE else View.GONE
                        binding.bOptions.visibility = View.VISIBLE
                        // Applies pending data-binding changes now instead of on the next frame,
                        // so the revealed views are laid out with current data.
                        binding.executePendingBindings()
                        // HideViewsAfterDelay gets the holder and null and runs in the scope of
                        // the view model reached through the holder's own adapter.
                        messageViewHolder.adapter.viewModel.viewModelScope.launch(block = HideViewsAfterDelay(messageViewHolder, null))
                    }
                }
            }
            4 -> {
                val attachmentUI = owner as AttachmentUI
                val attachmentViewHolder = item as AttachmentViewHolder
                val typeAttachment = AttachmentViewHolder.TYPE_ATTACHMENT
                // A flagged attachment ignores taps; only an unflagged one reaches the listener's
                // onAttachmentOpened.
                if (!attachmentUI.isFlagged) {
                    attachmentViewHolder.listener.onAttachmentOpened(attachmentUI)
                }
            }
            5 -> {
                val messagesThreadAttachmentsAdapter = owner as MessagesThreadAttachmentsAdapter
                val audioAttachmentViewHolder = item as AudioAttachmentViewHolder
                val defaultFlag = AudioAttachmentViewHolder.defaultFlag
                val adapterPosition = audioAttachmentViewHolder.bindingAdapterPosition
                val placeholderHeight = MessagesThreadAttachmentsAdapter.placeholderHeight
                // The entry at the holder's binding position must be non-null, otherwise the tap
                // reveals nothing.
                if (messagesThreadAttachmentsAdapter.currentList[adapterPosition] != null) {
                    val attachmentPosition = AttachmentPosition.END
                    val gravity = messagesThreadAttachmentsAdapter.gravity
                    val binding = audioAttachmentViewHolder.binding
                    // The options button appears only when the adapter's gravity is not END, while
                    // the timestamp below is revealed whatever the gravity.
                    if (gravity != attachmentPosition) {
                        if (binding.bOptions.visibility != View.VISIBLE) {
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                            val bOptions = binding.bOptions
                            bOptions.visibility = View.VISIBLE
                            // The runnable runs 3000 ms later and gets flag 1 for the options
                            // view, and 0 for the timestamp below; it is posted only when the view
                            // was hidden, so repeated taps do not queue more runnables.
                            bOptions.postDelayed(VisibilityRunnable(audioAttachmentViewHolder, 1), 3000L)
                        }
                    }
                    if (binding.timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        val timestamp = binding.timestamp
                        timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        timestamp.postDelayed(VisibilityRunnable(audioAttachmentViewHolder, 0), 3000L)
                    }
                }
            }
            6 -> {
                val messagesThreadAttachmentsAdapter = owner as MessagesThreadAttachmentsAdapter
                val documentAttachmentViewHolder = item as DocumentAttachmentViewHolder
                val defaultFlag = DocumentAttachmentViewHolder.defaultFlag
                val adapterPosition = documentAttachmentViewHolder.bindingAdapterPosition
                val placeholderHeight = MessagesThreadAttachmentsAdapter.placeholderHeight
                // Same flow as the audio branch above, with DocumentVisibilityRunnable posted for
                // the options view and the timestamp.
                if (messagesThreadAttachmentsAdapter.currentList[adapterPosition] != null) {
                    val attachmentPosition = AttachmentPosition.END
                    val gravity = messagesThreadAttachmentsAdapter.gravity
                    val binding = documentAttachmentViewHolder.binding
                    if (gravity != attachmentPosition) {
                        if (binding.bOptions.visibility != View.VISIBLE) {
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                            val bOptions = binding.bOptions
                            bOptions.visibility = View.VISIBLE
                            bOptions.postDelayed(DocumentVisibilityRunnable(documentAttachmentViewHolder, 1), 3000L)
                        }
                    }
                    if (binding.timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        val timestamp = binding.timestamp
                        timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        timestamp.postDelayed(DocumentVisibilityRunnable(documentAttachmentViewHolder, 0), 3000L)
                    }
                }
            }
            7 -> {
                val messagesThreadAttachmentsAdapter = owner as MessagesThreadAttachmentsAdapter
                val imageAttachmentViewHolder = item as ImageAttachmentViewHolder
                val defaultFlag = ImageAttachmentViewHolder.defaultFlag
                val adapterPosition = imageAttachmentViewHolder.bindingAdapterPosition
                val placeholderHeight = MessagesThreadAttachmentsAdapter.placeholderHeight
                if (messagesThreadAttachmentsAdapter.currentList[adapterPosition] != null) {
                    val binding = imageAttachmentViewHolder.binding
                    val visibility = binding.bOptions.visibility
                    val root = binding.root
                    val bOptionsSent = binding.bOptionsSent
                    // Both option views are shown together unless both are already visible; for
                    // example, if bOptions shows but bOptionsSent is hidden, the transition runs
                    // again and another runnable is posted.
                    if (!(visibility == View.VISIBLE && bOptionsSent.visibility == View.VISIBLE)) {
                        TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
                        val bOptions = binding.bOptions
                        bOptions.visibility = View.VISIBLE
                        bOptionsSent.visibility = View.VISIBLE
                        // The flags are swapped compared with the audio and document branches: 0
                        // goes with the options view and 1 with the timestamp.
                        bOptions.postDelayed(ImageVisibilityRunnable(imageAttachmentViewHolder, 0), 3000L)
                    }
                    val timestamp = binding.timestamp
                    if (timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
                        timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        timestamp.postDelayed(ImageVisibilityRunnable(imageAttachmentViewHolder, 1), 3000L)
                    }
                }
            }
            8 -> {
                val featureAdapter = owner as FeatureAdapter
                val velvoRioFeature = item as VelvoRioFeature
                // Only the feature's destination is handed to the callback, not the feature
                // itself.
                featureAdapter.mClickListener.invoke(velvoRioFeature.destination)
            }
            9 -> {
                val classAdapter = owner as ClassAdapter
                val velvoRioClass = item as VelvoRioClass
                // The callback receives the whole class object.
                classAdapter.mOnClassSelected.invoke(velvoRioClass)
            }
            10 -> {
                val classworkDetailBinding = owner as ClassworkDetailBinding
                val assignmentUI2 = item as AssignmentUI2
                val viewModel = classworkDetailBinding.viewModel
                // Without a view model on the binding, the tap does nothing.
                if (viewModel != null) {
                    // A non-empty googleClassroomId takes the detail path below; an empty one
                    // routes by submission status.
                    if (assignmentUI2.googleClassroomId.length > 0) {
                        val title = assignmentUI2.title
                        val dueOn = assignmentUI2.dueOn
                        // Date and time are formatted separately from the same dueOn value and
                        // passed as two fields.
                        val formatDate = DimensionUtils.formatDate(dueOn)
                        val formatTime = DimensionUtils.formatTime(dueOn)
                        val instructions = assignmentUI2.instructions
                        // Links are shown as link attachments ahead of the file attachments.
                        val attachments = assignmentUI2.links.map { link ->
                            AttachmentUI(link, link, link, "LINK")
                        } + assignmentUI2.attachments
                        val alternateLink = assignmentUI2.alternateLink
                        // The built AssignmentUI is wrapped in OpenAssignment and emitted, so
                        // whoever collects the view model's events opens it.
                        viewModel.emit(
                            OpenAssignment(
                                AssignmentUI(
                                    title = title,
                                    instructions = instructions,
                                    attachments = attachments,
                                    dueDateFormatted = formatDate,
                                    dueTimeFormatted = formatTime,
                                    alternateLink = alternateLink
                                )
                            )
                        )
                    } else {
                        val status = assignmentUI2.submission.status
                        val submissionStatus = SubmissionStatus.NONE
                        val id = assignmentUI2.id
                        // NONE and TURNED_IN lead to the submit screen and GRADED to the view
                        // screen; any status other than these and RESUBMISSION_REQUIRED emits
                        // nothing.
                        if (status == submissionStatus || status == SubmissionStatus.TURNED_IN) {
                            viewModel.emit(SubmitAssignmentDirections(id))
                        } else if (status != SubmissionStatus.RESUBMISSION_REQUIRED && status == SubmissionStatus.GRADED) {
                            viewModel.emit(ViewAssignmentDirections(id))
                        } else if (status == SubmissionStatus.RESUBMISSION_REQUIRED) {
                            // The card's Resubmit opens the submit screen too.
                            viewModel.emit(SubmitAssignmentDirections(id))
                        }
                    }
                }
            }
            11 -> {
                val roomsFormsAdapter = owner as RoomsFormsAdapter
                val formItemUI = item as FormItemUI
                val defaultViewType = FormViewHolder.DEFAULT_VIEW_TYPE
                val viewModel = roomsFormsAdapter.viewModel
                // Only the action is emitted here; the move to form details is left to whatever
                // collects the view model's events.
                viewModel.emit(RoomsFormsToFormDetailsAction(formItemUI))
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val documentClickListener = owner as (OpenDocumentFolder) -> Unit
                val documentFolder = item as DocumentFolder
                documentClickListener.invoke(OpenDocumentFolder(documentFolder))
            }
            13 -> {
                val diningFragment = owner as DiningFragment
                val webLink = item as WebLink
                val navController = diningFragment.findNavController()
                val link = webLink.url
                // An empty url becomes null and is replaced by a fixed fallback address; a
                // non-empty url such as "x" is passed unchanged with the link's title.
                val url = if (link.length <= 0) null else link
                // Navigates to the web view graph with no NavOptions and no navigator extras.
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    WebViewFragment.createArguments(url ?: "https://www.usda.gov/non-discrimination-statement", webLink.title),
                    null,
                    null
                )
            }
            14 -> {
                val materialDatePicker = owner as MaterialDatePicker<*>
                val datePickerQuestionViewHolder = item as DatePickerQuestionViewHolder
                val context = datePickerQuestionViewHolder.binding.root.context
                // The picker needs the activity's fragment manager, found by unwrapping the view's
                // Hilt fragment context wrapper; a context that is not that wrapper over a
                // FragmentActivity throws ClassCastException.
                val baseContext = (context as ViewComponentManager.FragmentContextWrapper).baseContext
                materialDatePicker.show((baseContext as FragmentActivity).supportFragmentManager, null)
            }
            // Same as the previous branch, for a DateQuestionHolder.
            15 -> {
                val materialDatePicker = owner as MaterialDatePicker<*>
                val dateQuestionHolder = item as DateQuestionHolder
                val context = dateQuestionHolder.binding.root.context
                val baseContext = (context as ViewComponentManager.FragmentContextWrapper).baseContext
                materialDatePicker.show((baseContext as FragmentActivity).supportFragmentManager, null)
            }
            16 -> {
                val formV2DetailsAdapter = owner as FormV2DetailsAdapter
                val fileQuestionViewHolder = item as FileQuestionViewHolder
                val viewModel = formV2DetailsAdapter.viewModel
                val adapterPosition = fileQuestionViewHolder.bindingAdapterPosition
                // The position is read at click time and passed to observeUpdatesCoroutine, which
                // runs in the view model's scope.
                viewModel.viewModelScope.launch { observeUpdatesCoroutine(viewModel, adapterPosition) }
            }
            17 -> {
                val schoolsMenuAdapter = owner as SchoolsMenuAdapter
                val pageLoadState = item as PageLoadState
                val itemViewType = SchoolItemViewHolder.ITEM_VIEW_TYPE
                val viewModel = schoolsMenuAdapter.viewModel
                viewModel.viewModelScope.launch { viewModel.toggleFavorite(pageLoadState) }
                // The launch returns without waiting for the coroutine, so dismiss runs before the
                // favorite toggle has finished.
                schoolsMenuAdapter.dialog.dismiss()
            }
            18 -> {
                val subscribeItemViewHolder = owner as SubscribeItemViewHolder
                val pageLoadState = item as PageLoadState
                val viewType = SubscribeItemViewHolder.VIEW_TYPE
                // The view model comes from the holder's binding; if it is null, the tap does
                // nothing.
                val viewModel = subscribeItemViewHolder.binding.viewModel
                if (viewModel != null) {
                    val schoolRows = viewModel.schoolRows
                    // A school already in the list is removed, otherwise it is added.
                    var isSelected = false
                    val iterator = schoolRows.iterator()
                    // Linear scan by id that stops at the first match, so the list is walked at
                    // most once per tap.
                    while (iterator.hasNext()) {
                        if (iterator.next().id == pageLoadState.id) {
                            isSelected = true
                            break
                        }
                    }
                    if (isSelected) {
                        // Entries for which SwitchLambda(2, pageLoadState) returns true are
                        // removed, and the return skips the add, so a tap never both removes and
                        // appends.
                        schoolRows.removeIf { SwitchLambda(2, pageLoadState).invoke(it) == true }
                        return
                    }
                    // Reached only when no row had this id, so a second tap on the same school
                    // takes the removal path instead of adding a duplicate.
                    schoolRows.add(pageLoadState)
                }
            }
            19 -> {
                val streamsAdapter = owner as StreamsAdapter
                val streamUI = item as StreamUI
                val viewModel = streamsAdapter.viewModel
                viewModel.viewModelScope.launch { handleAnnouncementAction(viewModel, streamUI) }
            }
            20 -> {
                val announcementViewHolder = owner as AnnouncementViewHolder
                val streamUI = item as StreamUI
                // The text is toggled before expanded is read, so the label shows the new state:
                // see_less once expanded, see_more once collapsed.
                announcementViewHolder.binding.expandableText.toggleExpanded()
                val binding = announcementViewHolder.binding
                val seeMoreView = binding.tvSeeMore
                val itemView = announcementViewHolder.itemView
                var seeLess: String? = itemView.context.getString(R.string.see_less)
                if (!binding.expandableText.expanded) {
                    seeLess = null
                }
                val seeMore = itemView.context.getString(R.string.see_more)
                seeMoreView.text = seeLess ?: seeMore
                if (!streamUI.attachments.isEmpty()) {
                    // The attachment list is toggled only when the item has attachments and flips
                    // on the same tap as the text.
                    ExpandableAttachmentList.toggle(binding.attachments)
                }
            }
            21 -> {
                val streamsAdapter = owner as StreamsAdapter
                val subscriptionStreamUI = item as SubscriptionStreamUI
                val viewModel = streamsAdapter.viewModel
                viewModel.viewModelScope.launch { handleAnnouncementAction(viewModel, subscriptionStreamUI) }
            }
            22 -> {
                val assignmentViewHolder = owner as AssignmentViewHolder
                val subscriptionStreamUI = item as SubscriptionStreamUI
                // Also toggles the details section, but the label below follows only
                // expandableText.
                assignmentViewHolder.binding.expandableDetails.toggleExpanded()
                val binding = assignmentViewHolder.binding
                binding.expandableText.toggleExpanded()
                val itemView = assignmentViewHolder.itemView
                var seeLess: String? = itemView.context.getString(R.string.see_less)
                if (!binding.expandableText.expanded) {
                    seeLess = null
                }
                val seeMore = itemView.context.getString(R.string.see_more)
                val text = seeLess ?: seeMore
                binding.tvSeeMore.text = text
                if (!subscriptionStreamUI.attachments.isEmpty()) {
                    ExpandableAttachmentList.toggle(binding.attachments)
                }
            }
            else -> {
                // Any type value not matched above ends up here, including values never handed
                // out.
                val attachmentsDeleteHandler = owner as AttachmentsDeleteHandler
                val attachmentUI = item as AttachmentUI
                val defaultIndex = AttachmentsDeleteHandler.DEFAULT_INDEX
                // The dialog needs the clicked view's context, so the view must be non-null here
                // or the !! throws.
                val context = view!!.context
                // Only asks for confirmation; the deletion is left to ConfirmCallback, built with
                // 16, the handler and the attachment.
                DimensionUtils.showConfirmDialog(context, R.string.alert, R.string.confirm_delete_attachment, ConfirmCallback(16, attachmentsDeleteHandler, attachmentUI))
            }
        }
    }
}
