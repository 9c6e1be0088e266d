package com.branelor.media.athletics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.core.coroutines.BaseViewModel

/**
 * Base of AthleticsFragment (what Hilt would generate, plus the screen's set-up): inflates the
 * layout as a binding tied to the view's lifecycle, hands it the view model, then sets up the
 * views.
 */
abstract class Hilt_AthleticsFragment<B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    /** The view models come from the app's DI, through the host activity's Hilt factory. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )

    abstract val baseViewModel: BaseViewModel

    abstract val layoutId: Int

    abstract fun setUpViews()

    open fun bindViewModel() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }
}
