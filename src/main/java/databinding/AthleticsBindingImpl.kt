package databinding

import android.view.View
import com.branelor.media.athletics.ui.AthleticsViewModel

/**
 * The athletics screen's binding with its view-model variable; mDirtyFlags marks what the next
 * pass must bind (bit 4: the view model).
 */
class AthleticsBindingImpl(root: View) : AthleticsBinding(root) {
    var mViewModel: AthleticsViewModel? = null
    var mDirtyFlags = -1L

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        super.executeBindings()
    }
}
