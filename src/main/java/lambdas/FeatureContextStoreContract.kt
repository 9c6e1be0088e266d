package lambdas

import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the launcher that RegisterLauncherLambda registers, until DisposeLambda unregisters it.
 */
class FeatureContextStoreContract {
    var launcher: ActivityResultLauncher<Any?>? = null
}
