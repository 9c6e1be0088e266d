package lk

import android.os.Bundle

/**
 * Whether a navigation argument is present, as generated NavArgs check it: the bundle is given the
 * args class's loader first, so that Parcelable and Serializable values can be read back.
 */
fun containsArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
    bundle.classLoader = argsClass.classLoader
    return bundle.containsKey(key)
}
