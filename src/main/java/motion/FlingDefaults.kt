package motion

import android.view.ViewConfiguration

/**
 * The platform's scroll friction, which scales every fling.
 */
public object FlingDefaults {
    public val friction: Float = ViewConfiguration.getScrollFriction()
}
