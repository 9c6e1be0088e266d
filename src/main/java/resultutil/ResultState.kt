package resultutil

import app.flags3.FeatureFlagHolder
import app.flags3.Success

/** A load that has not given a usable value (yet): anything but a Success. */
val FeatureFlagHolder.isPending: Boolean
    get() = this !is Success<*>
