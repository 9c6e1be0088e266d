/*
 * Routes clicks from several unrelated screens through one listener. kind picks a branch, and each
 * branch casts first, second and third to the types it expects, so a listener built with a
 * mismatched kind throws ClassCastException on click. The branches remove a recipient chip and
 * re-create the draft thread, reveal message receipt details, switch the selected ward and reload
 * its classes, expand or collapse score, event and form cards, submit form answers, start a
 * consent question collector, and keep radio answers in step with the button. All state lives in
 * the passed objects and their view models.
 */
package app.chat.ui

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.athletics3.AthleticsAdapter
import app.athletics3.AthleticsHolder
import app.auth.session.AuthSessionContinuation
import app.chat.adapters.HideReceiptViewsAfterDelay
import app.chat.adapters.MessagesThreadAdapter
import app.chat.adapters.ReceiptViewHolder
import app.events.EventViewHolder
import app.events.EventsAdapter
import app.events.model.EventUi
import app.flags.LoadingState
import app.velvorio.ClassItemViewHolder
import app.velvorio.ClassListFilter
import app.velvorio.ClassListRefresher
import app.velvorio.ClassSearchLoader
import app.velvorio.VelvoRioTrueFlagEmitter
import app.velvorio.VelvoRioWardAdapter
import app.athletics.model.AthleticScore
import classroom.SelectedClass
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.media.forms.ui.FormsFragment
import kotlinx.coroutines.flow.launchIn
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.gson.internal.LinkedTreeMap
import forms.ui.ConsentQuestionHolder
import forms.ui.FormV2DetailsAdapter
import forms.ui.FormV2DetailsPageCollector
import forms.ui.RadioQuestionViewHolder
import formsbuilder.FormSubmitCoroutine
import formsbuilder.FormsBuilder
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import questions.AnswerOption
import questions.ConsentQuestion
import questions.NumberQuestion
import submission.SubmitTarget
import wards.WardItem

/**
 * Click listener shared by several screens; [kind] selects which action runs.
 */
class ViewClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val f = first as MessagesThreadFragment
                val data = second as RecipientUI
                val chip = third as Chip
                val vm = f.threadViewModel
                val flow = vm.participantsFlow
                // Works on a copy of the current list, so the flow is given a new list rather than
                // having its own list edited in place.
                val list = ArrayList<RecipientUI>()
                list.addAll(flow.value)
                // If data is not in the list, nothing is removed, yet the list is still
                // reassigned, thread creation still runs and the chip is still removed.
                if (list.contains(data)) {
                    data.isSelected.set(false)
                    list.remove(data)
                }
                flow.value = list
                // With recipients left, CreateThreadCoroutine is launched with their user ids;
                // removing the last one sets translateBannerMutable to ViewMode.NewThread instead.
                if (flow.value.isNotEmpty()) {
                    val userIds = flow.value.map { it.userId }
                    vm.viewModelScope.launch { CreateThreadCoroutine(vm, userIds).invoke() }
                } else {
                    vm.translateBannerMutable.value = ViewMode.NewThread
                }
                f.binding.chipGroup.removeView(chip)
            }
            1 -> {
                val data = first as MessageUI
                val vh = second as ReceiptViewHolder
                val adapter = third as MessagesThreadAdapter
                // Status 2 opens the failed-message options through the third argument's view
                // model; only status 3 reveals the receipt views, and every other status does
                // nothing.
                if (data.status != 2) {
                    if (data.status == 3 && data.status != 2) {
                        val binding = vh.binding
                        // The transition begins before the visibility changes, so ChangeBounds
                        // animates the new layout.
                        TransitionManager.beginDelayedTransition(
                            binding.root as ViewGroup,
                            ChangeBounds(),
                        )
                        binding.timestamp.visibility = View.VISIBLE
                        val ownerAdapter = vh.adapter
                        // The flag is read through the holder's own adapter, not the adapter
                        // passed as third; the marker stays hidden when
                        // rooms-messages-seen-receipts is off.
                        if (ownerAdapter.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts")) {
                            binding.messageMarker.visibility = View.VISIBLE
                        }
                        if (data.status != 1) {
                            binding.bInfo.visibility = View.VISIBLE
                        }
                        // Pending binding changes are applied now, before the hide coroutine is
                        // launched.
                        binding.executePendingBindings()
                        ownerAdapter.viewModel.viewModelScope.launch(
                            block = HideReceiptViewsAfterDelay(vh, ownerAdapter),
                        )
                    }
                } else {
                    adapter.viewModel.onAction(OpenFailedMessageOptions(data))
                }
            }
            2 -> {
                val adapter = first as VelvoRioWardAdapter
                val holder = second as ClassItemViewHolder
                val wardItem = third as WardItem
                // Returns early when holder.bindingAdapterPosition equals selectedPosition, so the same ward is not
                // reloaded.
                if (adapter.selectedPosition == holder.bindingAdapterPosition) return
                val wardId = wardItem.id
                val vm = adapter.viewModel
                vm.selectedRoomId = wardId
                val sc = SelectedClass()
                // ClassSearchLoader, ClassListFilter, ClassListRefresher and
                // VelvoRioTrueFlagEmitter each run in their own viewModelScope coroutine, so this
                // code does not fix the order in which they finish.
                vm.viewModelScope.launch { ClassSearchLoader(vm, sc).load() }
                vm.searchQuery.value = ""
                vm.updateClasses(emptyList())
                // The classes cached for the ward, or an empty list when none are stored, feed
                // both the filter and the refresher.
                val existing = vm.classesRepository.classesByWard[wardId] ?: emptyList()
                val scope = vm.viewModelScope
                scope.launch { ClassListFilter(vm, existing).filter() }
                scope.launch { ClassListRefresher(vm, existing).refresh() }
                vm.viewModelScope.launch { VelvoRioTrueFlagEmitter(vm).emit() }
                val itemPosition = holder.bindingAdapterPosition
                val selPos = adapter.selectedPosition
                // A negative selPos means nothing was selected, so no deselect happens. Example:
                // with row 2 selected and row 5 clicked, row 2 is unselected and redrawn, row 5 is
                // selected and redrawn, and selectedPosition becomes 5.
                if (selPos >= 0) {
                    (adapter.getItem(selPos) as WardItem?)?.let { wi ->
                        wi.selected = false
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
                (adapter.getItem(itemPosition) as WardItem?)?.let { wi ->
                    wi.selected = true
                    adapter.notifyItemChanged(itemPosition)
                }
                adapter.selectedPosition = itemPosition
            }
            3 -> {
                val adapter = first as AthleticsAdapter
                val score = second as AthleticScore
                val holder = third as AthleticsHolder
                // The transition runs only while the adapter has a recyclerView.
                adapter.recyclerView?.let { androidx.transition.TransitionManager.beginDelayedTransition(it, null) }
                // Expanding shows the content, lifts the description's 2-line cap and turns the
                // arrow to 180 degrees over 300 ms; collapsing reverses all three.
                score.expanded = !score.expanded
                holder.binding.expandableContent.visibility = if (score.expanded) View.VISIBLE else View.GONE
                holder.binding.descriptionText.maxLines = if (score.expanded) Int.MAX_VALUE else 2
                holder.binding.expandArrow.animate()
                    .rotation(if (score.expanded) 180f else 0f)
                    .setDuration(300L)
                    .start()
            }
            4 -> {
                val adapter = first as EventsAdapter
                val item = second as EventUi
                val holder = third as EventViewHolder
                // Same toggle as kind 3, except that the title is capped too and the
                // android.transition call is made on recyclerView without a null check.
                TransitionManager.beginDelayedTransition(adapter.recyclerView)
                item.expanded = !item.expanded
                holder.binding.titleText.maxLines = if (item.expanded) Int.MAX_VALUE else 2
                holder.binding.descriptionText.maxLines = if (item.expanded) Int.MAX_VALUE else 2
                holder.binding.expandableContent.visibility = if (item.expanded) View.VISIBLE else View.GONE
                holder.binding.expandArrow.animate()
                    .rotation(if (item.expanded) 180f else 0f)
                    .setDuration(300L)
                    .start()
            }
            5 -> {
                val builder = first as FormsBuilder
                val container = second as LinearLayout
                val ivExpandCollapse = third as ImageView
                TransitionManager.beginDelayedTransition(builder.rootLayout)
                // Any visibility other than VISIBLE, including INVISIBLE, becomes VISIBLE, and
                // VISIBLE becomes GONE.
                container.visibility = if (container.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                // The image state follows the new visibility: the constant when the container is
                // shown, its negative when it is hidden.
                ivExpandCollapse.setImageState(
                    intArrayOf(if (container.visibility == View.VISIBLE) 16842912 else -16842912),
                    true,
                )
            }
            6 -> {
                val f = first as FormsFragment
                val builder = second as FormsBuilder
                val item = third as SubmitTarget
                val vm = f.viewModel
                val answers = builder.results
                val url = item.submitUrl
                // The submit and loading states are set before the answers are gathered and the
                // request starts.
                vm.submitState.value = true
                vm.errorState.value = LoadingState(Any())
                val json = LinkedTreeMap<String, Any>(true)
                val propertiesHash = LinkedTreeMap<String, String>(true)
                for (ans in answers) {
                    // Answers with empty text are skipped, and answers sharing a name are joined
                    // with one space in order, so "Mon" then "Tue" under one name give "Mon Tue".
                    if (ans.answerText().isNotEmpty()) {
                        if (!propertiesHash.containsKey(ans.name)) {
                            propertiesHash[ans.name] = ans.answerText()
                        } else {
                            val existing = propertiesHash[ans.name]
                            propertiesHash[ans.name] = String.format("%s %s", existing, ans.answerText())
                        }
                    }
                }
                // The request body has the shape {"section": {"properties": {name: text}}}.
                val sectionJson = LinkedTreeMap<String, Any>(true)
                sectionJson["properties"] = propertiesHash
                json["section"] = sectionJson
                // Each value of resultFlow is passed to FormSubmitCoroutine and collected in
                // viewModelScope.
                AuthSessionContinuation(vm.repository, url, json, 1).resultFlow.onEach(FormSubmitCoroutine(vm))
                    .launchIn(vm.viewModelScope)
            }
            7 -> {
                val adapter = first as FormV2DetailsAdapter
                val question = second as ConsentQuestion
                val holder = third as ConsentQuestionHolder
                // The holder's position is read at click time and handed, with the question id, to
                // FormV2DetailsPageCollector.
                adapter.viewModel.viewModelScope.launch(
                    block = FormV2DetailsPageCollector(adapter.viewModel, question.id, holder.bindingAdapterPosition),
                )
            }
            else -> {
                val holder = first as RadioQuestionViewHolder
                val question = second as NumberQuestion
                val answer = third as AnswerOption
                holder.binding.errorText.visibility = View.GONE
                // The clicked view must be a MaterialRadioButton, or this cast throws.
                val checked = view as MaterialRadioButton
                // When an option is already selected, all options are unchecked first; with none
                // selected, they are left as they are.
                question.selectedOptionId()?.toInt()?.let { id ->
                    question.options.forEach { it.checked = false }
                    // Clicking the already selected option clears the selection
                    if (answer.id == id && checked.isChecked) {
                        holder.binding.radioGroup.clearCheck()
                    }
                }
                // The clicked answer's checked flag copies the button's state, read after any
                // clearCheck.
                answer.checked = checked.isChecked
            }
        }
    }
}
