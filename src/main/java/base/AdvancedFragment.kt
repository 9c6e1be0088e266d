/*
 * A base for list screens on top of the core fragment. Subclasses supply the view model and fill
 * in the adapter, view and observer hooks. Navigation commands the view model emits are sent to
 * the navigation controller while the view exists.
 */
package base

import android.view.View
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import extensions.collectWithLifecycle
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo
import com.branelor.core.ui.BaseFragment as CoreBaseFragment

/** Screen with a list: sets up its adapter, then its views, then the observers of its view model. */
abstract class AdvancedFragment<LayoutBinding : ViewDataBinding> : CoreBaseFragment<LayoutBinding>() {

    abstract fun getViewModel(): BaseViewModel

    open fun initAdapter() = Unit

    abstract fun setupView()

    open fun bindObservers() = Unit

    /**
     * Observers are bound last, after the adapter and views they may update are in place.
     */
    override fun setupViews() {
        initAdapter()
        setupView()
        bindObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed, not
        // when the fragment is.
        getViewModel().navigationCommands.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().navigateTo(it)
        }
    }
}
