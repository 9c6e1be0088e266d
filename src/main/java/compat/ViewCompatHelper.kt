package compat

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import insetscompat.InsetsBuilderImpl
import insetscompat.WindowInsetsWrapper

/**
 * Either a gesture detector for an activity (built from the activity and its listener), or a
 * builder of window insets (built from the insets to start from); each instance is one of the two.
 */
class ViewCompatHelper {
    private var detector: GestureDetectorCompat? = null

    /** The insets builder, when this helper builds insets. */
    var impl: Any? = null
        private set

    constructor(activity: Activity, listener: GestureDetector.OnGestureListener) {
        detector = GestureDetectorCompat(activity, listener)
    }

    constructor(insets: WindowInsetsWrapper) {
        impl = InsetsBuilderImpl(insets)
    }

    fun onTouchEvent(event: MotionEvent): Boolean = detector?.onTouchEvent(event) ?: false

    fun build(): WindowInsetsWrapper = WindowInsetsWrapper((impl as InsetsBuilderImpl).builder.build())
}
