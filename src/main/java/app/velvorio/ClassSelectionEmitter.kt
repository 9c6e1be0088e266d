/*
 * Pushes the given ward list into the view model's selectedWards flow through emit.
 */
package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import wards.WardItem

class ClassSelectionEmitter(
    private val model: VelvoRioViewModel,
    private val classes: List<WardItem>
) {
    suspend fun emit() {
        model.selectedWards.emit(classes)
    }
}
