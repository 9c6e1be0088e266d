package switches

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.core.ui.customviews.BranelorSwitch

/**
 * One frame of the switch's toggle animation (ClickHandler case 13): [kind] 1 colours the title,
 * 2 the subtitle, 3 moves the thumb (its horizontal bias).
 */
class AnimatorListener(private val switch: BranelorSwitch, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = switch.binding
        when (kind) {
            1 -> binding.title.setTextColor(animation.animatedValue as Int)
            2 -> binding.subtitle.setTextColor(animation.animatedValue as Int)
            else -> {
                val params = binding.thumb.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = animation.animatedValue as Float
                // Reassigning the layout params relays the thumb out on each frame.
                binding.thumb.layoutParams = params
            }
        }
    }
}
