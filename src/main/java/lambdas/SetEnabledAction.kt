/*
 * Sets target's isEnabled to the fixed enabled value on every invocation.
 */
package lambdas

import androidx.activity.OnBackPressedCallback

class SetEnabledAction(
    private val target: OnBackPressedCallback,
    private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        target.isEnabled = enabled
    }
}
