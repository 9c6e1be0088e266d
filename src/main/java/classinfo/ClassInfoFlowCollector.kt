/*
 * Reacts to each class selection by running a load action, and collectLatest cancels an unfinished
 * action as soon as a newer selection arrives.
 */
package classinfo

import app.flags.OneShotValue
import app.rooms.classes.model.SelectedClass

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel

import kotlinx.coroutines.flow.collectLatest

class ClassInfoFlowCollector(private val viewModel: ClassInfoViewModel) {

    suspend operator fun invoke() {
        viewModel.currentClass.collectLatest(ClassInfoLoadAction(viewModel, null) as suspend (OneShotValue<SelectedClass>) -> Unit)
    }
}
