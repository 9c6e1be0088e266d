/*
 * Factory function that ignores the creation extras and returns a new ViewModelHolder on every
 * call.
 */
package app.support

import androidx.lifecycle.viewmodel.CreationExtras as CreationScope

object ViewModelInitializer : Function1<CreationScope, ViewModelHolder> {
    override fun invoke(initializer: CreationScope): ViewModelHolder {
        return ViewModelHolder()
    }
}
