/*
 * Saves a group selection from the bottom sheet, passing the unselected groups together with the
 * selected ones. On success the sheet closes and the screen may show a success snackbar. On error
 * the sheet stays open with an error snackbar and a reset accept button, and any other result does
 * nothing.
 */
package app.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import intext.isNotNullOrZero
import intext.orZero
import selection.GroupSelectionItem
import snackbar.showAsSnackbar
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess

suspend fun NotificationsSettingsFragment.showGroupSelectionDialog(
    allGroups: List<GroupSelectionItem>,
    selectedList: List<GroupSelectionItem>,
    groupSelector: SelectionBottomSheetDialog<*>
) {
    val notificationsViewModel = viewModel
    when (val result = notificationsViewModel.updateSubscriptions(allGroups.filter { it !in selectedList }, selectedList)) {
        is LocalizedSuccess<*> -> {
            groupSelector.dismiss()
            // A null or zero message resource shows no snackbar.
            val successMessageRes = result.value as Int?
            if (successMessageRes.isNotNullOrZero()) {
                binding.root.showAsSnackbar(successMessageRes)
            }
        }

        is ErrorWithStringRes<*> -> {
            val errorMessageRes = result.value as Int?
            groupSelector.view?.showAsSnackbar(errorMessageRes.orZero(), true)
            // The accept button label goes back to Save.
            groupSelector.updateAcceptButton(null, getString(R.string.save))
        }
    }
}
