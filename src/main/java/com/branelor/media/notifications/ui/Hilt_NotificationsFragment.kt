package com.branelor.media.notifications.ui

import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.BaseFragment

/**
 * Base of NotificationsFragment (what Hilt would generate): the layout's binding gets the view
 * model as soon as it is created, then the views are set up.
 */
abstract class Hilt_NotificationsFragment<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun getViewModel(): BaseViewModel

    abstract fun setUpViews()

    open fun bindViewModel() = Unit

    override fun onBindingCreated() = bindViewModel()

    override fun setupViews() = setUpViews()
}
