package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo
import extensions.collectWithLifecycle

/**
 * Base of NewsFragment (what Hilt would generate, plus the screen's set-up): inflates the layout
 * as a binding tied to the view's lifecycle, hands it the view model, then sets up the views.
 */
abstract class Hilt_NewsFragment<B : ViewDataBinding> : Fragment() {

    private var viewBinding: B? = null

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )

    @get:JvmName("requireViewBinding")
    val binding: B
        get() = viewBinding!!

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupViews()

    open fun bindViewModel() = Unit

    /** Starts feeding the list; screens call it again when the section changes. */
    open fun observeNews() = Unit

    fun getBinding(): B = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        created.lifecycleOwner = viewLifecycleOwner
        viewBinding = created
        bindViewModel()
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's navigation requests (an article's details) are followed here.
        getViewModel().navigationCommands.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().navigateTo(it)
        }
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
