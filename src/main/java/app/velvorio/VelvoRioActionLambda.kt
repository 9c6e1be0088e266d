/*
 * Handles the two user picks in the class section menu: choosing a class from the class list
 * (index 0) and choosing a section tab (any other index). A class pick works in three steps. It
 * first resets the class features for the selected room. It then points the view model's search
 * query and selection at the picked class and starts that class's search load. Last, it emits
 * false on navigationEvents. A tab pick only hands the tab to updateSelectedSection. All of this
 * work goes through the fragment's viewModel, and the view-model steps run as viewModelScope
 * coroutines.
 */
package app.velvorio

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.rooms.classes.model.ClassTab
import app.classes.SelectedClass
import app.velvorio.items.VelvoRioClass
import app.velvorio.items.VelvoRioFeature
import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.launch

/**
 * Shared callback: index 0 receives a VelvoRioClass from the class list, any other index a
 * ClassTab. An argument of another type throws ClassCastException.
 */
class VelvoRioActionLambda(
    private val fragment: VelvoRioFragment,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val it = p1 as VelvoRioClass
                val model = fragment.viewModel
                // This block runs only when a room is selected: it clears the feature list,
                // reselects the ward, then restores the classes from the per-student cache.
                if (model.selectedRoomId.isNotEmpty()) {
                    model.updateClasses(emptyList<VelvoRioFeature>())
                    val roomId = model.selectedRoomId
                    if (roomId.isNotEmpty()) {
                        model.viewModelScope.launch {
                            model.roomsRepository.selectWardById(roomId)
                            // The cache key is read after selectWardById returns, so it is
                            // whatever selectedRoomId holds at that moment. If the cache has no
                            // entry for it, classes is set to an empty list.
                            val studentId = model.selectedRoomId
                            val classesRepository = model.classesRepository
                            classesRepository.classes.value =
                                classesRepository.classesByStudent[studentId] ?: emptyList()
                        }
                    }
                }
                val name = it.name
                val id = it.id
                // The picked class's name is passed as classId, so searchQuery below receives the
                // name, not the id.
                val selectClass = SelectedClass(
                    id,
                    classId = name
                )
                model.searchQuery.value = selectClass.classId
                // The load and the navigation emit are launched as separate coroutines, and
                // nothing here makes the emit wait for the load to finish.
                model.viewModelScope.launch {
                    ClassSearchLoader(model, selectClass).load()
                }
                model.viewModelScope.launch {
                    // Emits false on navigationEvents; VelvoRioTrueFlagEmitter emits true on the
                    // same flow.
                    model.navigationEvents.emit(false)
                }
            }

            else -> {
                val it = p1 as ClassTab
                // The inner launch is a child of viewModelScope, not of this lifecycle coroutine.
                // Once it has started, the section update is not cancelled when the fragment's
                // lifecycle ends.
                fragment.lifecycleScope.launch {
                    val model = fragment.viewModel
                    model.viewModelScope.launch {
                        model.updateSelectedSection(it)
                    }
                }
            }
        }
        // Both branches return Unit, as the (Any?) -> Any? function type requires.
        return Unit
    }
}
