package app.fab

import android.view.ViewGroup

/** The size of an extended floating action button in one of its states. */
interface FabSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getMaxWidth(): Int
    fun getMinWidth(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
}
