package appcomponent

/** The retained lifecycle that the view-model component hands out first (Hilt's provider 0). */
typealias ActivityDependency = dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
