package staff.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.StaffDetailsViewModel

/**
 * Views of the staff member sheet: avatar, name parts, department, phone, title, link and the
 * contact buttons; the view model's live member is the one observed field.
 */
abstract class BaseBinding(
    view: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val avatarImage: ImageView,
    @JvmField val departmentView: TextView,
    @JvmField val lastNameView: TextView,
    @JvmField val firstNameView: TextView,
    @JvmField val phoneView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val linkView: TextView
) : ViewDataBinding(null, view, 1) {
    var viewModel: StaffDetailsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
}
