package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import wards.WardItem

class ClassListRenderer(private val fragment: VelvoRioFragment) {

    suspend fun render(items: List<WardItem>) {
        // The adapter gets the full list first; the index below is taken from that same list.
        fragment.featureAdapter.submitList(items)
        // Position of the selected class, or -1 when none is selected
        fragment.binding.rvVelvoRioClasses.scrollToPosition(items.indexOfFirst { it.isSelected })
    }

}
