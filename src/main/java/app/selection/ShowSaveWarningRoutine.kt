package app.selection

import app.flags.OneShotValue
import com.branelor.bralario.R

/**
 * Emits a new pair of string resource ids for the warning about saving with nothing selected.
 */
suspend fun SelectionViewModel.showSaveWarningRoutine() =
    mutableSelectionCount.emit(OneShotValue(Pair(R.string.save_with_nothing,
                                                 R.string.you_wont_receive_notifications)))
