/*
 * Pop-up-to options: the target entry is popped too, and popped state is not saved.
 */
package app.velvorio

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = false
        builder.inclusive = true
    }
}
