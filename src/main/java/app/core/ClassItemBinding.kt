package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of a class row of the rooms menu: the check of the selected class, name, badge. */
class ClassItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val selectedCheck: ImageView,
    @JvmField val name: TextView,
    @JvmField val notificationsBadge: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
