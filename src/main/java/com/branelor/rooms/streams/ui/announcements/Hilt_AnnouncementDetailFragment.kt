package com.branelor.rooms.streams.ui.announcements

import androidx.databinding.ViewDataBinding
import core.BaseFragment

/**
 * Base of the announcement detail screen: once the binding exists it binds the view model; once
 * the view exists it builds the adapter and starts observing.
 */
abstract class Hilt_AnnouncementDetailFragment<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun initAdapter()

    abstract fun setUpObservers()

    abstract fun bindViewModel()

    override fun onBindingCreated() {
        bindViewModel()
    }

    override fun setupViews() {
        initAdapter()
        setUpObservers()
    }
}
