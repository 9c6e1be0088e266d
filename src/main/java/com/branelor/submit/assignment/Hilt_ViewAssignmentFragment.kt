package com.branelor.submit.assignment

import androidx.databinding.ViewDataBinding
import androidx.work.WorkManager
import base.CoreViewModel
import core.BaseFragment

/**
 * Base of the graded assignment screen: binds the view model once the binding exists, sets the
 * listeners once the view exists, and gives access to WorkManager (created on first use).
 */
abstract class Hilt_ViewAssignmentFragment<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract val defaultViewModel: CoreViewModel

    /** WorkManager, looked up when first needed. */
    val lazyRouter: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    abstract fun bindListeners()

    abstract fun bindViewModel()

    override fun getViewModel(): CoreViewModel = defaultViewModel

    override fun onBindingCreated() {
        bindViewModel()
    }

    override fun setupViews() {
        bindListeners()
    }
}
