package gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import com.datadog.android.api.SdkCore
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.tracking.InteractionPredicate
import java.lang.ref.WeakReference

/**
 * The RUM gesture listener's state for one window: the gesture in progress, where it started and
 * the view it scrolls, read when the finger lifts.
 */
open class GestureListener(
    val sdkCore: SdkCore,
    window: Window?,
    context: Context?,
    val interactionPredicate: InteractionPredicate,
) : GestureDetector.SimpleOnGestureListener() {
    val windowReference = WeakReference(window)
    val contextReference = WeakReference(context)
    val scrollTargetReference = WeakReference<View?>(null)
    var gestureType: RumActionType? = null
    var startX = 0.0f
    var startY = 0.0f

    /** The view's id as its resource name, or as hex when it has none. */
    fun resourceIdName(id: Int): String {
        val context = contextReference.get()
        return try {
            context?.resources?.getResourceEntryName(id) ?: "0x${Integer.toHexString(id)}"
        } catch (e: Exception) {
            "0x${Integer.toHexString(id)}"
        }
    }

    /** The attributes of the action on [target]: its class, its resource id and the gesture's direction. */
    fun resolveAttributes(target: View, resourceId: String, event: MotionEvent): MutableMap<String, Any?> {
        val attributes = mutableMapOf<String, Any?>(
            "action.target.classname" to target.javaClass.canonicalName,
            "action.target.resource_id" to resourceId,
        )
        if (gestureType == RumActionType.SWIPE) {
            val dx = event.x - startX
            val dy = event.y - startY
            attributes["action.gesture.direction"] = if (Math.abs(dx) > Math.abs(dy)) {
                if (dx > 0) "right" else "left"
            } else {
                if (dy > 0) "down" else "up"
            }
        }
        return attributes
    }
}
