package app.di

import app.context.ContextModule
import app.di2.ComponentImpl

/**
 * The app's singleton component built from its modules. The project's component is
 * [ComponentImpl]; of the modules only [contextModule] carries state it needs (the application),
 * the others are stateless module instances in the component's positional slots.
 */
@Suppress("FunctionName")
fun AppComponentImpl(contextModule: ContextModule, vararg modules: Any?): ComponentImpl {
    val m = modules
    return ComponentImpl(
        dagger.hilt.android.internal.modules.ApplicationContextModule(contextModule.host),
        m.getOrNull(0), m.getOrNull(1), m.getOrNull(2), m.getOrNull(3), m.getOrNull(4),
        m.getOrNull(5), m.getOrNull(6), m.getOrNull(7), m.getOrNull(8), m.getOrNull(9),
        m.getOrNull(10), m.getOrNull(11), m.getOrNull(12), m.getOrNull(13), m.getOrNull(14),
        m.getOrNull(15), m.getOrNull(16), m.getOrNull(17), m.getOrNull(18),
    )
}
