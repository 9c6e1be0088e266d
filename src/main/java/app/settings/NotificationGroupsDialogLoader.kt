/*
 * Opens the notifications group picker as a bottom sheet, filled from the view model's
 * subscription groups. On accept, the callback passes all items and the chosen ones, narrowed to
 * group items, to showGroupSelectionDialog together with the sheet itself, which then saves them.
 */
package app.settings

import androidx.lifecycle.lifecycleScope
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import kotlinx.coroutines.launch
import selection.GroupSelectionItem

suspend fun NotificationsSettingsFragment.loadNotificationGroupsDialog() {
    val notificationsViewModel: NotificationsViewModel = viewModel
    val groups = notificationsViewModel.fetchSubscriptionGroups().toMutableList()
    // Groups already marked selected become the sheet's initial selection.
    // The sheet stays open while the choice is saved, and closes once it is.
    val groupSelector = SelectionBottomSheetDialog.createDialog(
        parentFragmentManager,
        resources.getString(R.string.groups),
        notificationsViewModel.collectGroupSubscriptions(groups).toTypedArray(),
        groups.filter { it.isSelected }.toTypedArray()
    )
    // The save runs in the view lifecycle scope, so it is cancelled when the fragment's view is
    // destroyed.
    groupSelector.itemCallback = { allGroups, selectedList ->
        viewLifecycleOwner.lifecycleScope.launch {
            showGroupSelectionDialog(allGroups.filterIsInstance<GroupSelectionItem>(), selectedList.filterIsInstance<GroupSelectionItem>(), groupSelector)
        }
    }
}
