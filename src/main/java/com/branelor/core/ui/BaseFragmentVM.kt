package com.branelor.core.ui

import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import com.branelor.core.coroutines.collectState

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract val viewModel: BaseViewModel

    override fun onStart() {
        super.onStart()
        // The whole root is disabled while the view model reports loading.
        collectState(viewModel.isLoading, viewLifecycleOwner) { isLoading ->
            binding.root.isEnabled = !isLoading
        }
    }

}
