package com.branelor.submit.assignment

import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.core.coroutines.BaseViewModel
import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.ui.util.showSnackbar

/**
 * Base of the assignment screens: a data-bound layout and a view model whose navigation requests
 * the screen follows, with helpers for the results the screens observe.
 */
abstract class BaseFragment<LayoutBinding : ViewDataBinding> : base.BaseFragment<LayoutBinding>() {

    abstract fun getViewModel(): BaseViewModel

    override fun getBaseViewModel(): BaseViewModel = getViewModel()

    /**
     * Passes a loading or success result's value on; an error shows its message (or the generic
     * error) in a snackbar. A missing result does nothing.
     */
    fun <T> handleResult(
        result: ValueSource<T>?,
        onLoading: (T) -> Unit = {},
        onSuccess: (T) -> Unit
    ) {
        when (result) {
            is LoadingState -> onLoading(result.data)
            is LocalizedSuccess -> onSuccess(result.data)
            is ErrorWithStringRes -> {
                val message = result.message.ifEmpty {
                    getString(if (result.stringRes != 0) result.stringRes else com.branelor.bralario.R.string.error_banner_content)
                }
                showSnackbar(binding.root, message, true)
            }
            else -> Unit
        }
    }

    /** Shows [message] in a long toast. */
    fun showLongToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
