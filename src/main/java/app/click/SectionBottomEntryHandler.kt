/*
 * Handles a one-shot request to open the notification-group picker: it loads the groups, turns
 * them into selection models and shows them in a bottom sheet dialog. Choices made in the dialog
 * go to subscribeToGroups on the activity's lifecycle scope, and that result drives the dialog's
 * progress, button and message.
 */
package app.click

import app.checks.isValid
import app.checks.isValidId
import app.core.coroutines.toGroupFlow
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.OneShotValue
import app.messages.showMessage
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logging.Logger2

internal suspend fun sectionBottomEntryHandler(activity: MainActivity, event: OneShotValue<*>): Unit {
    Logger2.instance.log(
        "ENTER SECTION BOTTOM with Event: ${event.value}"
    )
    // A null from take() ends the handler before any loading or dialog.
    event.take() ?: return
    val model = activity.viewModel
    val source = toGroupFlow(model.notificationGroupsUseCase.getGroups())
    // Only the first emission of the group flow is used; if the flow emits nothing, groups is
    // null.
    val groups = CollectingFlow(source, model, 0).firstOrNull()
    val models = model.toSelectionModels(groups).toTypedArray()
    var shouldSelectGroup = false

    // With nothing selected yet, preselect the first group that has a valid id
    if (models.none { it.selected }) {
        val indexOfGroup = models.find {
            it.groupId.isValidId()
        }

        if (indexOfGroup != null) {
            // This flag records that the preselection happened and is later passed to
            // subscribeToGroups.
            shouldSelectGroup = true
            indexOfGroup.selected = true
        }
    }
    val selectedValue = SelectionBottomSheetDialog.Companion.createDialog(activity.supportFragmentManager, activity.resources.getString(R.string.push_notifications_get),
        items = models,
        initialValue = models.filter { it.selected }.toTypedArray())

    selectedValue.itemCallback = { old, new ->
        activity.lifecycleScope.launch {
            val res = model.subscribeToGroups(old, new, shouldSelectGroup)

            // Result types other than these two are ignored; on success, a message shows only when
            // the resource id passes isValid.
            when (res) {
                is LocalizedSuccess<*> -> {
                    val msg = res.value as Int
                    selectedValue.hideProgress()
                    if (msg.isValid()) showMessage(
                        activity.binding.root, msg, false
                    )
                }

                is ErrorWithStringRes<*> -> {
                    selectedValue.updateAcceptButton(
                        res.value as Int?, activity.getString(R.string.save)
                    )
                }
            }
        }
    }

}
