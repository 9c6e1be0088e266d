package app.boundary

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Wraps a WebView-provider object (its invocation handler) as a support-library interface. */
object BoundaryProxy {
    @JvmStatic
    fun <T> create(boundaryClass: Class<T>, handler: InvocationHandler?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryClass, handler)
}
