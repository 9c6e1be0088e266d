package app.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flags.OneShotValue
import app.model.IdName
import app.utils.hasSingleItem
import app.utils.orFalse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectionViewModel : ViewModel()
{
    var selectionLocked = false
    val mutableSelectedItems = MutableLiveData<MutableList<IdName>>(arrayListOf())
    val selectedItems : LiveData<MutableList<IdName>> = mutableSelectedItems
    val mutableActionState = MutableLiveData<Any>()
    val actionState : LiveData<Any> = mutableActionState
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
        selectionLocked = mutableSelectionMode.value.takeIf { it }.orFalse()
    }

    // Adds the item if absent (replacing the selection when singular), otherwise removes it.
    fun toggleItem(
        singular: Boolean,
        allowFormDestroy: Boolean,
        item: IdName
    ) {
        // While locked, a toggle changes nothing and posts nothing.
        if(!selectionLocked) selectedItems.value?.apply {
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
}
