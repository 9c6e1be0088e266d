package com.branelor.media.events.ui

import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.BaseFragment

/**
 * Base of EventsFragment (what Hilt would generate): the layout's binding gets the view model as
 * soon as it is created.
 */
abstract class Hilt_EventsFragment<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun getViewModel(): BaseViewModel

    open fun bindViewModel() = Unit

    override fun onBindingCreated() = bindViewModel()
}
