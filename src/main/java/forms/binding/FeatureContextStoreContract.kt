package forms.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import com.branelor.media.forms.ui.FormsViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

/**
 * Base of the forms screen's binding: its views and the [viewModel] whose display state the
 * status texts show; setting the view model schedules a rebind.
 */
abstract class FeatureContextStoreContract(
    root: View,
    val appBarLayout: AppBarLayout,
    val formSubmitButton: MaterialButton,
    val clFormsFragmentContainer: ConstraintLayout,
    val svFormsFragment: FrameLayout,
    val coordinatorLayout: CoordinatorLayout,
    val statusMessage: TextView,
    val statusTitle: TextView,
    val statusButton: TextView
) : ViewDataBinding(null as Any?, root, 1) {

    var viewModel: FormsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }
}
