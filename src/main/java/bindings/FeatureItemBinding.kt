package bindings

import android.view.View

/** The views of a rooms menu tab row (layout item_rooms_menu_class_feature). */
class FeatureItemBinding(
    val root: View,
    val badge: View,
    val layout: View,
    val checkBox: View,
    val title: View,
    val viewCount: Int
)
