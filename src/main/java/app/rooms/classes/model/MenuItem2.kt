package app.rooms.classes.model

import java.util.UUID

/** A class tab as the class screen shows it; the id tells two requests for one tab apart. */
data class MenuItem2(
    val id: UUID = UUID.randomUUID(),
    val tab: ClassTab
) {
    /** The class tab (section) this menu item opens. */
    val section: ClassTab get() = tab
}
