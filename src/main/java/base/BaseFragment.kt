package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import extensions.collectWithLifecycle
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo

/** Data-bound screen whose view model asks for navigation through [BaseViewModel.navigate]. */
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

    abstract val layoutId: Int

    abstract fun getBaseViewModel(): BaseViewModel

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
        binding = DataBindingUtil.inflate(inflater, layoutId, group, false)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModel()
        onBindingCreated()
        return binding.root
    }

    open fun bindViewModel() = Unit

    open fun onBindingCreated() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        getBaseViewModel().navigationCommands.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().navigateTo(it)
        }
    }

    abstract fun setupViews()
}
