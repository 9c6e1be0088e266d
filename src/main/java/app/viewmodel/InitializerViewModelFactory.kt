package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer
) : ViewModelProvider.Factory {

    private val initializers = initializers

    /**
     * Every initializer whose class matches runs. A later result that is not a ViewModel replaces an
     * earlier match with null, which ends in the exception.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        var viewModel: T? = null
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }

    /**
     * Creating a model without extras always throws, so the other create is the only way this factory builds one.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
