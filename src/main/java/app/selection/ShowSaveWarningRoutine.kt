package app.selection

import app.flags.OneShotValue
import androidx.lifecycle.viewModelScope
import com.branelor.bralario.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Emits a new pair of string resource ids for the warning about saving with nothing selected.
 */
suspend fun SelectionViewModel.showSaveWarningRoutine() =
    mutableSelectionCount.emit(OneShotValue(Pair(R.string.save_with_nothing,
                                                 R.string.you_wont_receive_notifications)))

/** Starts [showSaveWarningRoutine] in the view model's scope (the selection bar's save click). */
fun SelectionViewModel.launchSaveWarning(): Job = viewModelScope.launch { showSaveWarningRoutine() }
