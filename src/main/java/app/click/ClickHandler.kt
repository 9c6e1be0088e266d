/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes
 * caseIndex and target, and each onClick casts target to the type its case expects, then runs that
 * screen's action. Nothing checks that the index and the object agree, so a mismatched pair throws
 * ClassCastException on the first click. Most cases close a screen or navigate back, check input
 * before handing it to a callback, or start a view model operation; a few build animations,
 * dialogs or intents. Any index outside 0 to 28 falls to the last branch. No state is kept between
 * clicks except what lives on the target objects.
 */
package app.click

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter.CrumbHolder as BreadCrumbHolder
import app.chat.ui.MessageThreadInfoAction
import app.chat.ui.MessagesThreadCallback
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.core.ui.customviews.BranelorSwitch
import com.branelor.core.ui.customviews.DownloadButtonProgress
import com.branelor.core.ui.customviews.DownloadButtonProgress.State
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import app.documents.binding.DocumentsFragmentCallback
import extensions.isValidGoogleDriveLink
import extensions.makeSnackBar
import helpers.orFalse
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger2
import switches.AnimatorListener
import switches.AnimatorListenerCompat
import utils.isValidIndex
import utils.isValidPhone
import utils.orDefault
import widgets.ApptegySwitchBinding
import java.util.Locale

// Shared click listener; caseIndex selects which screen's click handling runs on target.
class ClickHandler(val caseIndex: Int, val target: Any?) :
    View.OnClickListener {
    /**
     * Only case 16 uses view, forwarding it unchanged; every other case reads only from target, so
     * a null view does not affect them.
     */
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                // Case 0 takes no action for the user; it only logs a warning.
                val activity = ((target as MainActivity))

                val managerFunctions = activity.managerFunctions
                val fragmentManager = activity.supportFragmentManager
                // The manager functions are not available in this app
                Logger2.warn("Manager it is not available on this")
            }

            1 -> {
                val fragment = (target as AttachmentViewerFragment)

                // The back press is sent to the hosting activity, so closing the viewer follows
                // the activity's normal back handling.
                fragment.requireActivity().onBackPressed()
            }

            2 -> {
                val dialog = (target as GoogleDriveLinkBottomSheetDialog)

                dialog.apply {
                    // On a valid link the callback runs and dismiss is called before returning, so the
                    // error state is set only on failure.
                    if (binding.linkInput.text.toString().isValidGoogleDriveLink()) {
                        onLinkInserted(binding.linkInput.text.toString())
                        dismiss()
                        return
                    }

                    // Reached only when the text fails isValidGoogleDriveLink; the sheet stays
                    // open with the field marked and a snackbar explaining the error, so the user
                    // can correct the link and tap again.
                    binding.linkInput.setError(true)
                    binding.root.makeSnackBar(R.string.google_drive_link_error, true)
                }
            }

            3 -> {
                val dialog = (target as InsertLinkBottomSheetDialog)
                dialog.apply {
                    // URLUtil.isNetworkUrl accepts only text that starts with an http or https
                    // scheme, so a link typed without its scheme fails and takes the error path
                    // below.
                    if (URLUtil.isNetworkUrl(binding.linkInput.text.toString())) {
                        onLinkInserted(binding.linkInput.text.toString())
                        dismiss()
                        return
                    }

                    binding.linkInput.setError(true)
                    binding.root.makeSnackBar(R.string.link_error, true)
                }
            }

            4 -> {
                (target as CountryCodeSelectorFragment).dismiss()
            }

            5 -> {
                val fragment = (target as LoginPhoneFragment)

                with(fragment) {

                    // Country code and local number are joined into one string, for example "+44"
                    // and "7700900123" become "+447700900123".
                    var value: String? = "${binding?.countryCode?.text}${binding?.phoneNumber?.text}".trim()
                        .toString()

                    // Only a usable phone part keeps the full number
                    if (!binding?.phoneNumber?.text.toString().trim().toString().isValidPhone()) {
                        value = null
                    }

                    // Both local functions capture value, so verifyPhoneNumber receives the
                    // combined string built above, not the raw input field.
                    fun onPhoneNumberValid() {
                        viewModel.verifyPhoneNumber(value)
                    }

                    fun onPhoneNumberInvalid() {
                        viewModel.showError(getString(R.string.invalid_phone_number), false)
                    }

                    // A new PhoneNumberUtil is created from the context on each click.
                    val phoneUtil = PhoneNumberUtil.createInstance(requireContext())

                    try {
                        // US is only the default region: it is used when value has no leading '+',
                        // and a leading '+' makes the country code in the text decide. When value
                        // was set to null, an empty string is parsed, which the library rejects
                        // with NumberParseException, so the catch branch reports the
                        // invalid-number error.
                        val phoneNumber =
                            phoneUtil.parse(value ?: "", Locale.US.country)

                        // The number must be valid for the US region specifically, so a number
                        // that parses as belonging to another country, such as one starting with
                        // +44, gives false and shows the invalid-number error.
                        val isPossibleNumber =
                            phoneUtil.isValidNumberForRegion(
                                phoneNumber,
                                Locale.US.country
                            )
                        Logger2.debug("Phone Valid ${Locale.US.country}, possible: $isPossibleNumber")
                        if (isPossibleNumber) {
                            onPhoneNumberValid()
                        } else {
                            onPhoneNumberInvalid()
                        }
                    } catch (e: NumberParseException) {
                        Logger2.error("NumberParseException was thrown: $e")
                        onPhoneNumberInvalid()
                    }
                }
            }

            // Opens the thread navigation graph with no arguments, navigation options or extras.
            6 -> {
                (target as MessagesListFragment).findNavController().navigate(
                    R.id.messages_thread_nav_graph,
                    null,
                    null,
                    null
                )
            }

            7 -> {
                (target as MessagesThreadFragment).apply {
                    // The info action is sent only while shouldShowFlagSuccess, read through
                    // orFalse, is not true; with no current thread, orEmpty sends an empty id.
                    if (!threadViewModel.shouldShowFlagSuccess.value.orFalse()) {
                        threadViewModel.sendEvent(MessageThreadInfoAction(threadViewModel.currentThread.value?.id.orEmpty()))
                    }
                }
            }

            8 -> {
                (target as MessagesThreadMembersFragment).findNavController().navigateUp()
            }

            9 -> {
                (target as RemoveMessageFlagBottomSheetDialog).apply {
                    val model = viewModel
                    val messageUI = message
                    // While a removal is in flight, further taps return here; the flag is set
                    // before the request starts and cleared when each result arrives.
                    if (model.isSending.value.orFalse()) return

                    model.isSendingMutable.value = true
                    val flagId = messageUI.flagDetails.messageFlagId
                    // The flow is collected in the view model's scope, not the dialog's, so the
                    // result is still passed to onRemoveFlagResult if the sheet goes away first.
                    model.messagesThreadRepository.deleteFlag(flagId)
                        .onEach { result ->
                            model.onRemoveFlagResult(result, messageUI)
                            // The sheet closes once the flag is removed; the thread screen shows the result.
                            model.isSendingMutable.value = false
                            // Only a LocalizedSuccess closes the sheet; any other result leaves it
                            // open, and because isSending was reset just above, the next tap can
                            // retry.
                            if (result is app.flags.LocalizedSuccess<*>) dismiss()
                        }
                        .launchIn(model.viewModelScope)
                }
            }

            10 -> {
                (target as MessagesThreadAttachmentsFragment).findNavController().navigateUp()
            }

            11 -> {
                val holder = (target as ApptegySwitchBinding)

                with(holder) {
                    // value is the field's live Editable, not a copy of its text.
                    val value = root.editText?.text
                    val action = onSend
                    // Sending is allowed with visible attachments or non-blank text
                    if ((attachmentView.visibility == View.VISIBLE ||
                                previewView.visibility == View.VISIBLE ||
                                value?.isNotBlank().orFalse()) && action != null
                    ) {
                        // toString takes the text before clear runs; clearing first would send an
                        // empty message. Sending is skipped entirely when onSend is null.
                        action.invoke(value.toString())

                        value?.clear()
                        // Refreshes the end icon so it reflects the now empty field.
                        root.refreshEndIconDrawableState()
                    }
                }
            }

            12 -> {
                (target as SenderCenterBox).apply {
                    // The listener must be a MessagesThreadFragment; any other type throws on the
                    // cast below.
                    if (listener != null) {
                        with(listener as MessagesThreadFragment) {
                            // Attachments already stored in the thread are added first and pending
                            // unsent ones after, so the sheet lists them in that order.
                            val attachments = arrayListOf<Attachment>()
                            with(threadViewModel) {

                                val databaseAttachments =
                                    attachmentList.value?.map {
                                        messageMapper.mapAttachmentUIToAttachment(it)
                                    }
                                attachments.addAll(databaseAttachments.orEmpty())
                                val unsentAttachments =
                                    pendingAttachments.value?.map {
                                        messageMapper.mapAttachmentUIToAttachment(it)
                                    }
                                attachments.addAll(unsentAttachments.orEmpty())
                            }
                            // The sheet is shown on the thread fragment's parent fragment manager,
                            // and its callback is a MessagesThreadCallback wrapping that fragment.
                            AttachmentsBottomSheetDialog.makeBundle(
                                parentFragmentManager,
                                ArrayList(attachments),
                                arrayListOf(),
                                "chat_threads",
                                MessagesThreadCallback(this, 13),
                                null,
                                null,
                                10,
                                10,
                                0
                            )
                        }
                    }
                }
            }

            13 -> {
                (target as BranelorSwitch).run {
                    // The title animates from its current color to colorOff when isChecked is true
                    // and to colorOn otherwise; the subtitle below uses the opposite choice, so
                    // when checked the title heads to colorOff while the subtitle heads to
                    // colorOn.
                    val animatorTitle = ValueAnimator.ofArgb(
                        binding.title.textColors.defaultColor.convertToSwitchColor(),
                        (if (isChecked) {
                            colorOff
                        } else colorOn).convertToSwitchColor()
                    ).apply {
                        addUpdateListener(AnimatorListener(this@run, 1))
                    }

                    val animatorSubTitle = ValueAnimator.ofArgb(
                        (binding.subtitle.textColors.defaultColor.convertToSwitchColor()),
                        (if (isChecked.not()) {
                            colorOff
                        } else colorOn).convertToSwitchColor()
                    ).apply {
                        addUpdateListener(AnimatorListener(this@run, 2))
                    }

                    // The thumb's horizontal bias animates from its current value to 0 when
                    // checked or 1 when unchecked; starting from the current bias lets a new
                    // animation pick up where a cancelled one stopped.
                    val animatorPropertyValuePosition = binding.thumb.layoutParams.let { layout ->
                        val params = layout as ConstraintLayout.LayoutParams
                        ValueAnimator.ofFloat(
                            params.horizontalBias,
                            if (isChecked) 0f else 1f
                        ).apply {
                            addUpdateListener(AnimatorListener(this@run, 3))
                        }
                    }

                    // Cancelling the previous set first keeps two sets from driving the same
                    // colors and thumb position at once; the new set then replaces it in the
                    // field.
                    animatorSet?.cancel()
                    animatorSet = AnimatorSet().apply {
                        // The set's duration applies to each child animator, so all three run for
                        // 300 ms together.
                        duration = 300L

                        addListener(AnimatorListenerCompat(this@run, 3))
                        addListener(AnimatorListenerCompat(this@run, 2))
                        playTogether(
                            animatorTitle,
                            animatorSubTitle,
                            animatorPropertyValuePosition
                        )
                        start()
                    }
                }
            }

            14 -> {
                (target as DownloadButtonProgress).apply {
                    // A tap acts only in two states: in INITIAL with enabled true it runs onClick
                    // then setInitial, and in SUCCESS it calls setLoading; every other state, and
                    // INITIAL while disabled, ignores the tap.
                    when (state) {
                        State.INITIAL -> if (enabled) {
                            onClick.invoke()
                            setInitial()
                        }
                        State.SUCCESS -> setLoading()
                        else -> {}
                    }
                }
            }

            15 -> {
                (target as ExpandableTextView).apply {
                    if (parent is ViewGroup)
                        // The transition must begin before expandOrCollapse changes the layout, so
                        // it can record the starting bounds and animate to the new ones.
                        TransitionManager.beginDelayedTransition(parent as ViewGroup)

                    expandOrCollapse()

                }
            }

            16 -> {
                (target as View.OnClickListener).onClick(view)

            }

            17 -> {
                with(target as BreadCrumbHolder) {

                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to an adapter position, which the index check below guards
                    // against.
                    val position = bindingAdapterPosition

                    with(binding.breadCrumbView) {
                        listener?.let { callback ->
                            if (recycler?.adapter is BreadCrumbAdapter) {
                                val adapter = recycler?.adapter as BreadCrumbAdapter
                                with(adapter) {
                                    val clickedItemPosition =
                                        position.takeIf { it.isValidIndex() }.orDefault()

                                    elements?.getOrNull(clickedItemPosition)?.let { crumb ->
                                        val fragment = (callback as DocumentsFragmentCallback).fragment
                                        val id = crumb.contentId

                                        // Only a Long contentId can match a folder in the stack;
                                        // any other id finds nothing and onFolderItemSelected is
                                        // skipped.
                                        val folder = fragment.documentsViewModel.folderStackState.value.find { folder ->
                                            id is Long && folder.folderId == id
                                        }

                                        folder?.let { folderClicked ->
                                            with(fragment.documentsViewModel) {
                                                onFolderItemSelected(folderClicked)
                                            }
                                        }
                                    }

                                    if (recycler?.adapter is BreadCrumbAdapter) with(
                                        (recycler?.adapter as BreadCrumbAdapter)
                                    ) {
                                        elements?.let {
                                            try {
                                                // Keeps the clicked crumb and everything before it,
                                                // for example four crumbs with position 1 leave
                                                // subList(0, 2). This uses the raw position: -1
                                                // leaves an empty list, and a position past the end
                                                // throws, which is caught and printed, leaving the
                                                // crumbs unchanged.
                                                replaceElements(it.subList(0, position + 1))
                                            } catch (exception: IndexOutOfBoundsException) {
                                                exception.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

            18 -> {
                (target as WebViewFragment).findNavController().navigateUp()
            }

            19 -> {
                (target as RoomsFormsDetailsFragment).viewModel.onCloseClicked()
            }

            20 -> {
                (target as GalleryActivity).finish()
            }

            21 -> {
                (target as DocumentDetailsFragment).viewModel.onCloseClicked()
            }

            // popBackStack pops only this controller's back stack, unlike navigateUp used in other
            // cases.
            22 -> {
                (target as DocumentPreviewFragment).findNavController().popBackStack()
            }

            // Back here goes through the documents view model rather than the nav controller.
            23 -> {
                (target as DocumentsFragment).documentsViewModel.navigateUp()
            }

            24 -> {
                with(target as DownloadFileDialog) {
                    // DownloadManager.remove stops the download if it is running and deletes any
                    // partial or complete file before the dialog closes.
                    downloadManager.remove(downloadId)
                    dialog?.dismiss()
                }
            }

            25 -> {
                val fragment = (target as AthleticsFragment)

                // Null event lists become empty arrays; all events and the current selection go
                // through the same mapper, so selected entries take the same UI form as the
                // dialog's items.
                val itemsArray = fragment.viewModel.allEvents.value?.map {
                    fragment.viewModel.eventMapper.mapFilterItemToFilterUi(it)
                }?.toTypedArray().orEmpty()

                val selectedArray = fragment.viewModel.filteredEvents.value?.map {
                    fragment.viewModel.eventMapper.mapFilterItemToFilterUi(it)
                }?.toTypedArray().orEmpty()

                SelectionBottomSheetDialog.showDialog(
                    fragmentManager = fragment.childFragmentManager,
                    title = fragment.getString(R.string.choose_team_sport),
                    items = itemsArray,
                    selectedFilters = selectedArray,
                    onFiltersSelected = { filters ->
                        fragment.viewModel.apply {
                            // The chosen UI filters are mapped back to domain items before the
                            // view model applies them.
                            changeFilteredItems(filters.map { event ->
                                eventMapper.mapFilterUiToFilterItem(
                                    filterUi = event
                                )
                            })
                        }
                    }
                )
            }

            26 -> {
                (target as FormV2DetailsFragment).confirmExit()
            }

            27 -> {
                (target as HomeFragment).apply {
                    // The class's simple name is the fragment tag, so the sheet can later be found
                    // in the fragment manager by that name.
                    SchoolsMenuBottomSheetDialog().show(
                        parentFragmentManager,
                        SchoolsMenuBottomSheetDialog::class.simpleName
                    )
                }
            }

            28 -> {
                with(target as NewsDetailsDialogFragment) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        // The article link is the shared text and its title goes in EXTRA_TITLE,
                        // which the system chooser can display.
                        putExtra(Intent.EXTRA_TEXT, newsArticle.link)
                        putExtra(Intent.EXTRA_TITLE, newsArticle.title)
                    }

                    val chooseIntent = Intent.createChooser(shareIntent, null)
                    // The button is disabled before the chooser opens, and this handler does not
                    // re-enable it.
                    fab.isEnabled = false
                    // The chooser result returns to this fragment's onActivityResult under request
                    // code 111.
                    startActivityForResult(chooseIntent, 111)
                }
            }

            else -> {
                (target as AnnouncementsNotificationsFragment).findNavController().navigateUp()
            }

        }
    }
}
