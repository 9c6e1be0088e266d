package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.BaseFragment

/**
 * Base of StaffFragment (what Hilt would generate, plus the screen's set-up order): the adapter is
 * made before the views are set up, and the observers are attached after.
 */
abstract class Hilt_StaffFragment<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun setupAdapter()

    abstract fun setupObservers()

    abstract fun getBaseViewModel(): BaseViewModel

    fun requireBinding(): B = binding

    override fun initViews() = setupAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }
}
