package lambdas

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import e0.o3_2
import e0.x0_2

class RegisterLauncherLambda(
    private val target: FeatureContextStoreContract,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val callback: o3_2,
) : (x0_2) -> Any {

    /**
     * Registers contract under key and stores the launcher on target. The returned
     * DisposeLambda(0, target) is the disposal handle.
     */
    override fun invoke(onDispose: x0_2): Any {
        val result = ResultCallback(0, callback)
        val launcher = registry.register(key, contract, result)

        target.launcher = launcher

        return DisposeLambda(0, target)
    }
}
