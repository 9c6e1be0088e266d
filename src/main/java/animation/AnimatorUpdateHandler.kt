package animation

import android.animation.ValueAnimator
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

/**
 * Applies an animator's value as the scale of a view (kind 1: the schools menu's subscribe
 * button, for its pulse).
 */
class AnimatorUpdateHandler(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        val view = (target as SchoolsMenuBottomSheetDialog).bottomSheetBinding.subscribeSchoolsButton
        view.scaleX = scale
        view.scaleY = scale
    }
}
