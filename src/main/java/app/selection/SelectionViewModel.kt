package app.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flags.OneShotValue
import items.IdName
import app.utils.hasSingleItem
import app.utils.orFalse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectionViewModel : ViewModel()
{
    @JvmField val selectionLocked = MutableLiveData(false)
    @JvmField val mutableSelectedItems = MutableLiveData<MutableList<IdName>>(arrayListOf())
    @JvmField val selectedItems : LiveData<MutableList<IdName>> = mutableSelectedItems
    val mutableActionState = MutableLiveData<Any>()
    @JvmField val actionState : LiveData<Any> = mutableActionState
    val mutableSelectionMode = MutableStateFlow(false)
    val selectionMode : StateFlow<Boolean> = mutableSelectionMode
    val mutableSelectionCount = MutableStateFlow(OneShotValue(Pair(0, 0)))
    val selectionCount : StateFlow<OneShotValue<Pair<Int, Int>>> = mutableSelectionCount
    val mutableSelectAll = MutableLiveData(false)
    val selectAll : LiveData<Boolean> = mutableSelectAll
    val mutableSelectionEvents = MutableLiveData<Any>()
    val selectionEvents : LiveData<Any> = mutableSelectionEvents
    val mutableItemList = MutableLiveData<List<IdName>>()
    val itemList : LiveData<List<IdName>> = mutableItemList

    fun setSelectedItems(selectedItems: List<IdName>) : Unit
    {
        mutableItemList.value = selectedItems
        // Locks toggling exactly when selection mode is on, because takeIf gives null for false
        // and orFalse turns that null into false.
        toggleLocked = mutableSelectionMode.value.takeIf { it }.orFalse()
    }

    // Adds the item if absent (replacing the selection when singular), otherwise removes it.
    fun toggleItem(
        singular: Boolean,
        allowFormDestroy: Boolean,
        item: IdName
    ) {
        // While locked, a toggle changes nothing and posts nothing.
        if(!toggleLocked) selectedItems.value?.apply {
            if(!contains(item)) {
                if (singular) { clear() }
                add(item)
            }
            else if(contains(item)){
                // With allowFormDestroy set, the last remaining item is never removed, so the
                // selection cannot become empty that way.
                if(!allowFormDestroy ||
                    allowFormDestroy && !this.hasSingleItem()){ remove(item) }
            }
            // The same list instance, already changed in place, is posted, so readers holding it
            // see the change before observers are notified.
            mutableSelectedItems.postValue(this)
        }
    }

    /** Set while selection mode is on: toggling an item then changes nothing. */
    private var toggleLocked = false

    /** Whether one item at most can be chosen (the dialog's "single_selection" argument). */
    val sharedSingle = MutableLiveData(false)

    /** Whether choosing runs a save before the dialog closes ("is_saving_active"). */
    val isSavingActive = MutableStateFlow(false)

    /** Read after a choice: a save is running, so the dialog stays open and shows progress. */
    val isPostSelectionData: StateFlow<Boolean> get() = isSavingActive

    /** A save is in progress. */
    var loading = false

    /** Accepting needs at least one chosen item. */
    @JvmField val selectionRequired = MutableLiveData(false)

    /** The list is in selection mode (the search row is hidden meanwhile). */
    @JvmField val isSelectionActive = MutableStateFlow(false)

    /** The user accepted these items; the dialog hands them to its callbacks. */
    fun updateSelection(items: List<IdName>) {
        mutableSelectionEvents.value = items
    }
}
