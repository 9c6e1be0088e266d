/*
 * Adds a view model to the data-bound fragment base. While the fragment is started, the root view
 * is disabled during loading. Once the view exists, navigation commands from the view model go to
 * the nav controller.
 */
package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo
import com.branelor.core.coroutines.collectState

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract val viewModel: BaseViewModel

    override fun onStart() {
        super.onStart()
        collectState(viewModel.isLoading, viewLifecycleOwner) { isLoading ->
            binding.root.isEnabled = !isLoading
        }
    }

    /** Hands the view model to the binding; screens whose layout has a variable override it. */
    open fun bindViewModel() = Unit

    override fun onBindingCreated() = bindViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only after the base class has run initViews and setupViews.
        collectState(viewModel.navigationCommands, viewLifecycleOwner) { findNavController().navigateTo(it) }
    }
}
