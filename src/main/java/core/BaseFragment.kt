/*
 * Base for data-bound screens that follow the navigation commands of their view model.
 */
package core

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo
import extensions.collectWithLifecycle
import com.branelor.core.ui.BaseFragment as CoreBaseFragment

/** Data-bound screen with an optional view model whose navigation requests it follows. */
abstract class BaseFragment<LayoutBinding : ViewDataBinding> : CoreBaseFragment<LayoutBinding>() {

    /**
     * Null means the screen has no view model, and no navigation is collected.
     */
    abstract fun getViewModel(): BaseViewModel?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so collection ends with the view. Each command is handed to
        // the nav controller.
        getViewModel()?.navigationCommands?.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().navigateTo(it)
        }
    }
}
