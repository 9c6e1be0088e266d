/*
 * Exposes the rooms menu's selected class from the classes view model.
 */
package currentclass

import app.flags.OneShotValue
import app.rooms.classes.RoomsClassesViewModel
import app.rooms.classes.model.SelectedClass
import kotlinx.coroutines.flow.StateFlow

/** The class selected in the rooms menu. */
class CurrentClassUseCase(private val classesRepository: RoomsClassesViewModel) {

    /**
     * Returns itself, so callers can write useCase().selectedClass.
     */
    operator fun invoke(): CurrentClassUseCase = this

    /**
     * Fetched from the view model on each access.
     */
    val selectedClass: StateFlow<OneShotValue<SelectedClass>>
        get() = classesRepository.getSelectedClass()
}
