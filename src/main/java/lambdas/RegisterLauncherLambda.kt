/*
 * Registers contract under key with registry when the effect runs, using a ResultCallback built
 * from callback, stores the returned launcher on target, and returns DisposeLambda(0, target) as
 * the effect's result.
 */
package lambdas

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

class RegisterLauncherLambda(
    private val target: FeatureContextStoreContract,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val callback: State<*>,
) : (DisposableEffectScope) -> Any {

    override fun invoke(onDispose: DisposableEffectScope): Any {
        val result = ResultCallback(0, callback)
        val launcher = registry.register(key, contract, result)

        target.launcher = launcher

        return DisposeLambda(0, target)
    }
}
