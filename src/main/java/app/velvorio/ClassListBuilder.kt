package app.velvorio

import app.rooms.classes.model.SelectedClass
import app.velvorio.items.VelvoRioClass
import badge.Badge

/** Builds the class rows of the rooms menu. */
object ClassListBuilder {
    /**
     * One row per class in [sections] (other entries are skipped), each with the sum of its
     * badges' counts. The selected class ([selectedClassId]) is marked by the adapter, not here.
     */
    @JvmStatic
    fun build(selectedClassId: String, sections: List<Any?>, badges: List<Badge>): List<VelvoRioClass> =
        sections.filterIsInstance<SelectedClass>().map { section ->
            VelvoRioClass(
                id = section.id,
                name = section.name,
                notificationCount = badges.filter { it.classId == section.id }.sumOf { it.count }
            )
        }
}

/**
 * The class rows of a ward's [classes], each with its badge count, for the menu's class list;
 * [query] is the selected class id, which the adapter marks.
 */
fun filterClasses(query: String, classes: List<Any?>, badges: List<Badge>): List<VelvoRioClass> =
    ClassListBuilder.build(query, classes, badges)
