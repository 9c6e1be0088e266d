package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The done-button bar under a filters sheet.
 */
class DoneButtonBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
