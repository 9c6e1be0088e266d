package app.viewmodel

import androidx.lifecycle.v1_2
import androidx.lifecycle.z1_2

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer
) : z1_2 {

    private val initializers = initializers

    /**
     * Every initializer whose class matches runs. A later result that is not a v1_2 replaces an
     * earlier match with null, which ends in the exception.
     */
    override fun b(modelClass: Class<*>, extras: MutableCreationExtras): v1_2 {
        // The last initializer registered for the class wins
        var viewModel: v1_2? = null
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? v1_2
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }

    /**
     * Creating a model without extras always throws, so b is the only way this factory builds one.
     */
    override fun a(modelClass: Class<*>): v1_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
