package app.support

import app.viewmodel.CreationScope

/**
 * The creation scope is ignored, and every call builds a fresh ViewModelHolder.
 */
object ViewModelInitializer : Function1<CreationScope, ViewModelHolder> {
    override fun invoke(initializer: CreationScope): ViewModelHolder {
        return ViewModelHolder()
    }
}
