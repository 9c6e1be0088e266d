package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import selection.SelectedClass
import kotlinx.coroutines.CoroutineScope

class ClassSearchLoader(
    private val model: VelvoRioViewModel,
    private val params: SelectedClass
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load() {
        // Selection goes by id alone; no other field of params is read here.
        model.classesRepository.selectClassById(params.id)
    }
}
