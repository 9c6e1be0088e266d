package com.branelor.media.home.ui

import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.BaseFragment

/**
 * Base of HomeFragment (what Hilt would generate): the layout's binding gets the view model as
 * soon as it is created, and the observers are attached when the views are set up.
 */
abstract class Hilt_HomeFragment<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun bindObservers()

    open fun bindViewModel() = Unit

    override fun onBindingCreated() = bindViewModel()

    override fun setupViews() = bindObservers()
}
