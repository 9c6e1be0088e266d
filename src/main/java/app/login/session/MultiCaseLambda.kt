/*
 * Routes each call of a one-argument function to one of many screen, adapter, view-model and
 * network actions, and casts owner and the argument to the types that action expects. invoke
 * handles simple cases inline. It hands related groups to private helpers for date picks, text
 * queries, errors, lists and answer options. Each helper switches on caseId again, so a helper's
 * branch must match the invoke branch that called it. Most branches return Unit, cases 1 and 2
 * return a Boolean, and any caseId not listed returns a LiveData. A caseId paired with the wrong
 * owner or argument type fails with a ClassCastException at the cast.
 */
package app.login.session

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import app.auth.session.AuthRepository
import app.auth.session.RepositoryContinuation
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.MonthEventsLoader
import app.chat.adapters.RecipientsAdapter
import com.branelor.chat.ui.models.RecipientUI
import app.chat.ui.MessageIdEvent
import app.chat.ui.SendMessage
import app.chat.ui2.ImageAttachmentViewHolder
import app.classwork.ui.AssignmentViewHolder
import badge.Badge
import badge.ClassworkType as ClassworkListRowType
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayoutMediator
import androidx.constraintlayout.widget.ConstraintSet as ConstraintsBuilder
import app.valsalin.ActionValsaLinToNewsDetailsFragment
import app.valsalin.ValsaLinAdapter
import app.forms.RoomsFormsPagerAdapter
import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
import com.branelor.media.formsv2.details.models.QuestionUI
import forms.ui.CheckboxQuestionViewHolder
import forms.ui.DatePickerQuestionViewHolder
import forms.ui.DateQuestionHolder
import forms.ui.ListQuestionViewHolder
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import lambdas.TabConfigLambda
import network.Cancellable
import okhttp3.WebSocket
import work.futures.FutureHolder

// One lambda class shared by many call sites; caseId selects the behaviour and owner is the captured object.
open class MultiCaseLambda(
    val caseId: Int,
    val owner: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The result type depends on the branch, so callers must know which caseId they built the
     * lambda with before they use the return value.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        19 -> {
            // The argument is a count, and the "see more" link shows only above two: a count of 2
            // gives GONE, a count of 3 gives VISIBLE.
            val count = (p1 as Number).toInt()
            val binding = (owner as AssignmentViewHolder).binding
            val v = binding.tvSeeMore
            v.visibility = if (count <= 2) View.GONE else View.VISIBLE
            Unit
        }
        13 -> {
            val file = p1 as File?
            val frag = owner as RecordAudioMessageFragment
            // The status line takes the timer's current text before the player is pointed at the
            // recorded file; a null file only updates the text.
            frag.binding.statusText.text = frag.binding.timerText.text
            if (file != null) frag.playerAdapter.setSource(Uri.fromFile(file))
            Unit
        }
        14 -> {
            // Any other event type is ignored, so the dialog stays open.
            if (p1 is MessageIdEvent) {
                (owner as RemoveMessageFlagBottomSheetDialog).dismiss()
            }
            Unit
        }
        22 -> {
            val frag = owner as RoomsFormsFragment
            val binding = frag.getBinding()
            with(binding) {
                roomsPager.adapter = RoomsFormsPagerAdapter(
                    frag.childFragmentManager,
                    frag.lifecycle
                )
                // With swiping disabled, pages change only through the tabs that the mediator
                // links to the pager.
                roomsPager.isUserInputEnabled = false
                TabLayoutMediator(
                    tabLayout,
                    roomsPager,
                    TabConfigLambda(9, frag)
                ).attach()
            }
            Unit
        }
        0 -> {
            onError(p1 as Throwable?)
        }
        24 -> {
            val news = p1 as NewsUI
            val action = ActionValsaLinToNewsDetailsFragment(news)
            (owner as ValsaLinAdapter).viewModel.navigate(action)
            Unit
        }
        // Both cases share the option-toggle helper, which tells the checkbox holder (27) from the
        // list holder (28).
        27, 28 -> {
            onAnswerOptionToggled(p1 as AnswerOption)
        }
        7 -> {
            // A null code returns without dismissing, so the selector stays open.
            val code = p1 as CountryCode?
            if (code != null) {
                val frag = owner as CountryCodeSelectorFragment
                // The pick goes back to the login screen, whose phone page shows it.
                frag.findNavController().previousBackStackEntry?.savedStateHandle?.set(CountryCodeSelectorFragment.PICKED_COUNTRY, code)
                frag.dismiss()
            }
            Unit
        }
        25 -> {
            onLongSelected(p1 as Long?)
        }
        21 -> {
            onQueryChanged(p1 as String)
        }
        16, 18 -> {
            // The screens' paged lists arrive as the list itself.
            val event = p1 as? AttachmentEvent ?: AttachmentEvent((p1 as List<*>?).orEmpty())
            when (caseId) {
                16 -> {
                    val frag = owner as MessagesThreadAttachmentsFragment
                    frag.attachmentsAdapter.handleEvent(event)
                }
                else -> {
                    val frag = owner as ThreadInfoFragment
                    frag.messagesAdapter.handleEvent(event)
                }
            }
            Unit
        }
        23 -> {
            onQueryChanged(p1 as String)
        }
        3, 4, 5 -> {
            onError(p1 as Throwable?)
        }
        20 -> {
            // A null badge is ignored.
            val badge = p1 as Badge?
            if (badge != null) {
                val model = owner as ClassworkListViewModel
                val state = model.classesRepository.selectedClassState.value.value
                val rowType = ClassworkListRowType.CLASSWORK
                // The filter count is updated only for CLASSWORK badges of the currently selected
                // class; badges for other classes or types leave it as it is.
                if (badge.classId == state.classId && badge.badgeType == rowType) {
                    model.filterLiveData.setValue(badge.count)
                }
            }
            Unit
        }
        15 -> {
            val constraints = p1 as ConstraintsBuilder
            val binding = (owner as ImageAttachmentViewHolder).binding
            // The set starts from the container's current constraints, so only the three views
            // below are changed.
            constraints.clone(binding.container)
            constraints.clear(binding.image.id)
            // In ConstraintSet, side 7 is END and id 0 is the parent, so each view's end is pinned
            // to the container's end.
            constraints.connect(binding.image.id, 7, 0, 7)
            constraints.clear(binding.overlay.id)
            constraints.connect(binding.overlay.id, 7, 0, 7)
            constraints.clear(binding.progress.id)
            constraints.connect(binding.progress.id, 7, 0, 7)
            // The clears dropped the views' sizes too (0 x 0, so Glide never loads the image): they wrap their content again.
            listOf(binding.image, binding.overlay, binding.progress).forEach { constraints.constrainWidth(it.id, ConstraintsBuilder.WRAP_CONTENT); constraints.constrainHeight(it.id, ConstraintsBuilder.WRAP_CONTENT) }
            // Nothing on screen changes until the edited set is applied back to the container.
            constraints.applyTo(binding.container)
            Unit
        }
        10 -> {
            onListChanged(p1 as List<*>?)
        }
        17 -> {
            onQueryChanged(p1 as String)
        }
        6 -> {
            onLongSelected(p1 as Long?)
        }
        1 -> {
            val ref = p1 as WeakReference<*>
            // Returns true when the reference has been cleared or points to this very callback (an
            // identity check, not equals).
            ref.get() == null || ref.get() === owner as PagedList.Callback
        }
        11 -> {
            (owner as MessagesListFragment).adapter.reset()
            Unit
        }
        2 -> {
            // Returns true as soon as any candidate id lies inside the owner's range. For example,
            // ids [3, 9] with range 5..10 give true at 9. An empty id list gives false.
            val candidateIds = (p1 as IdStash).ids
            val idRange = owner as IntRange
            var result = false
            for (id in candidateIds) {
                if (idRange.contains(id)) { result = true; break }
            }
            result
        }
        8 -> {
            val value = p1 as Boolean
            val backPress = (owner as LoginFragment).backPressedCallback
            // The back-press callback is switched on or off to match the Boolean it receives.
            backPress.isEnabled = value
            Unit
        }
        12 -> {
            onListChanged(p1 as List<*>?)
        }
        9 -> {
            onQueryChanged(p1 as String)
        }
        26 -> {
            onLongSelected(p1 as Long?)
        }
        else -> {
            // This fallback casts owner to HomeViewModel, so any unlisted caseId must be paired
            // with that owner.
            val repository = (owner as HomeViewModel).homeRepository
            RepositoryContinuation(2, repository).resultFlow.asLiveData()
        }
    }

    /**
     * Receives a picked filter id or a date in epoch milliseconds; a caseId other than 6, 25 and
     * 26 does nothing.
     */
    private fun onLongSelected(id: Long?) {
        when (caseId) {
            6 -> {
                val frag = owner as FiltersBottomSheetDialog
                // A null id means the sheet closed with no filter, and the dialog is dismissed in
                // both paths.
                if (id != null) frag.onFilterSelected(id)
                else frag.onNoFilterSelected()
                frag.dismiss()
            }
            25 -> {
                // The date is shown and stored in UTC, so the day does not move with the device's
                // time zone. For example, 0 shows as "Jan 1, 1970" in an English locale and is
                // stored as "1970-01-01".
                val formatted = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(id)
                val holder = owner as DatePickerQuestionViewHolder
                with(holder.binding) {
                    // Only this holder has a clear icon; showing a date hides it and removes the
                    // container background if the icon was visible.
                    if (clearIcon.isVisible) {
                        clearIcon.isVisible = false
                        container.background = null
                    }
                    inputLayout.error = null
                    dateText.text = formatted
                    val answerFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    (dateQuestion as QuestionUI.DateTimeQuestion).answerDate = answerFormat.format(id)
                }
            }
            26 -> {
                val formatted = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(id)
                // Same as case 25, but this holder has no clear icon to reset.
                val holder = owner as DateQuestionHolder
                with(holder.binding) {
                    inputLayout.error = null
                    dateText.text = formatted
                    val answerFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    (dateQuestion as QuestionUI.DateTimeQuestion).answerDate = answerFormat.format(id)
                }
            }
        }
    }

    private fun onQueryChanged(query: String) {
        when (caseId) {
            9 -> {
                val repo = owner as AuthRepository
                val userId = repo.userIdStateAlias.value
                // The argument is used as the token and goes out with the repository's current
                // user id.
                repo.sendFcmToken(userId, query)
            }
            17 -> {
                val sender = (owner as SenderCenterBox).listener
                // With no listener attached, the text is dropped and no message is posted.
                if (sender != null) {
                    val frag = sender as MessagesThreadFragment
                    frag.getThreadViewModel().post(SendMessage(query))
                }
            }
            21 -> {
                val frag = owner as RoomsCompleteFormsFragment
                // An empty query becomes null, which means no search filter.
                val text = if (query.length > 0) query else null
                val status = "COMPLETED".lowercase()
                with(frag.viewModelDelegate.value as RoomsFormsViewModel) {
                    val ds = dataSourceFactory
                    // A query equal to the current one is a no-op: typing "" twice updates only
                    // once. The status is also written only on a change.
                    if (ds.query != text) {
                        ds.query = text
                        ds.status = status
                        // The listener is told to update so the paged data reloads with the new
                        // query and status.
                        ds.listener?.update()
                    }
                }
            }
            else -> {
                // Any other caseId that reaches here is treated as the pending-forms screen, which
                // case 23 uses.
                val frag = owner as RoomsPendingFormsFragment
                val text = if (query.length > 0) query else null
                val status = "PENDING".lowercase()
                with(frag.viewModelDelegate.value as RoomsFormsViewModel) {
                    val ds = dataSourceFactory
                    if (ds.query != text) {
                        ds.query = text
                        ds.status = status
                        ds.listener?.update()
                    }
                }
            }
        }
    }

    private fun onError(t: Throwable?) {
        when (caseId) {
            // Case 0 ignores the throwable and cancels the request scope with no cause.
            0 -> (owner as RequestScope).cancel(null)
            3 -> {
                val completer = (owner as FutureHolder).future
                if (t != null) {
                    when {
                        // A cancellation cancels the future. Any other error fails the future with
                        // its cause when it has one, otherwise with the error itself.
                        t is CancellationException -> completer.cancel(true)
                        else -> completer.setException(t.cause ?: t)
                    }
                } else {
                    // A null throwable means normal completion, so the future must already be
                    // done; if it is not, require throws IllegalArgumentException.
                    require(completer.isDone)
                }
            }
            // Every other caseId, case 5 included, closes the WebSocket with status 1001 (going
            // away) and no reason.
            4 -> (owner as Cancellable).cancel()
            else -> (owner as WebSocket).close(1001, null)
        }
    }

    private fun onListChanged(items: List<*>?) {
        when (caseId) {
            10 -> {
                val viewModel = owner as CalendarViewModel
                with(viewModel) {
                    // Loading runs only when both the start and end values are set; if start is
                    // greater than end, the range is empty and nothing launches.
                    val s = startDay.value
                    if (s != null) {
                        val e = dismissDialog.value
                        if (e != null) {
                            // One IO coroutine is launched per month in the inclusive range, and
                            // each gets the same dates list. A null list throws at items!! only
                            // once the loop runs.
                            for (month in s..e) {
                                val dates = items!!
                                viewModelScope.launch(defaultDispatchersProvider.io) {
                                    @Suppress("UNCHECKED_CAST") MonthEventsLoader(viewModel, dates as List<Int>, month).load()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other caseId, case 12 in invoke, submits the list to the recipients adapter,
                // which accepts null.
                @Suppress("UNCHECKED_CAST")
                (owner as RecipientsAdapter).submitList(items as List<RecipientUI>?)
            }
        }
    }

    private fun onAnswerOptionToggled(option: AnswerOption) {
        when (caseId) {
            27 -> {
                val holder = owner as CheckboxQuestionViewHolder
                with(holder.binding) {
                    with(holder) {
                        // Tapping an option flips its selected flag and adds it to or removes it
                        // from the holder's selection, so the count always matches the taps.
                        option.selected = !option.selected
                        if (!selectedOptions.contains(option)) {
                            selectedOptions.add(option)
                        } else {
                            selectedOptions.remove(option)
                        }
                        // The field shows a blank when nothing is selected, otherwise a count
                        // string. For example, two picked options show the items_selected text
                        // with 2.
                        dropdown.setText(
                            if (selectedOptions.isEmpty()) ""
                            else root.context.getString(
                                R.string.items_selected,
                                selectedOptions.size
                            )
                        )
                        // Once anything is selected, the divider and container background are
                        // cleared, and only if the divider is still showing.
                        if (divider.isVisible && selectedOptions.size > 0) {
                            divider.isVisible = false
                            container.background = null
                        }
                    }
                }
            }
            else -> {
                val holder = owner as ListQuestionViewHolder
                with(holder.binding) {
                    // The list holder clears its divider and background before flipping the
                    // option's flag, and keeps no selection set of its own.
                    if (divider.isVisible) {
                        divider.isVisible = false
                        container.background = null
                    }
                }
                option.selected = !option.selected
            }
        }
    }
}
