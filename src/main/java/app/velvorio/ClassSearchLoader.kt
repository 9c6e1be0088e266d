package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import selection.SelectedClass

class ClassSearchLoader(
    private val model: VelvoRioViewModel,
    private val params: SelectedClass
) {
    suspend fun load() {
        // Selection goes by id alone; no other field of params is read here.
        model.classesRepository.selectClassById(params.id)
    }
}
