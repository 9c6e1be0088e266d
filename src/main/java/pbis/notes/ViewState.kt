/*
 * Immutable screen state held in the view model's state flow. It starts IDLE, with empty lists, no
 * student and the notes list screen. Loaders change it through copy.
 */
package pbis.notes

import models.ActivityLogItem
import models.RewardItem
import models.StudentUI

data class ViewState (
    val viewStatus : IncentivesLoaded = IncentivesFailed.IDLE,
    val rewardsList : List<RewardItem> = emptyList(),
    val student : StudentUI? = null,
    val notes : List<NoteUI> = emptyList(),
    val incentiveList : List<ActivityLogItem> = emptyList(),
    val translated : Boolean = false,
    val screen : NotesScreen = NotesScreen.NOTES_LIST
)
