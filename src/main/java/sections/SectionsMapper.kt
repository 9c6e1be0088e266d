package sections

import app.rooms.classes.model.SelectedClass

/**
 * Turns what the user is looking at into the header of the main screen: the selected class (its
 * title and subtitle) on the rooms side, the current section (its title) on the media side.
 */
class SectionsMapper {

    data class Header(val title: String?, val subtitle: String?)

    /** The empty class stands for "no class selected" and gives no header. */
    fun toHeader(selectedClass: SelectedClass?): Header? {
        if (selectedClass == null || selectedClass == SelectedClass()) return null
        return Header(selectedClass.title, selectedClass.subtitle)
    }

    fun toHeader(section: FormRequest?): Header? = section?.let { Header(it.title, null) }
}
