/*
 * Base for data-bound fragments that fixes the order of their hooks. onFragmentCreated runs in
 * onCreate, onBindingCreated once the binding exists, then initViews and setupViews after the view
 * is created. Subclasses can use the binding in the last three hooks but not in onFragmentCreated.
 */
package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    /**
     * The view models come from the app's DI: screens without a Hilt_ base of their own get the
     * host activity's Hilt factory (the Hilt_ bases override this with their own).
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )

    lateinit var binding: LayoutBinding

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    open fun onFragmentCreated() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is not attached to the container; the fragment manager adds the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), group, false)
        // The view lifecycle is used, not the fragment's, so bound LiveData stops updating when
        // the view is destroyed but the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingCreated()
        return binding.root
    }

    open fun onBindingCreated() = Unit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        initViews()
        setupViews()
    }

    open fun initViews() = Unit

    abstract fun setupViews()
}
