package bindings

import android.view.View

/** The views of a rooms menu ward row (layout item_rooms_menu_ward), filled in as they are found. */
class ClassItemBinding {
    lateinit var root: View
    lateinit var notificationsBadge: View
    lateinit var profilePic: View
    lateinit var nameItem: View
}
