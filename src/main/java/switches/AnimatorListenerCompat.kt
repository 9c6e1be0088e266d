package switches

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.branelor.core.ui.customviews.BranelorSwitch

/**
 * The end of the switch's toggle animation (ClickHandler case 13): [kind] 3 flips the switch's
 * checked state and tells its state to the switch; 2 re-measures and redraws the two labels.
 */
class AnimatorListenerCompat(private val switch: BranelorSwitch, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = switch.binding
        when (kind) {
            3 -> {
                switch.isChecked = !switch.isChecked
                switch.updateState()
            }
            else -> {
                binding.title.requestLayout()
                binding.subtitle.requestLayout()
                binding.title.invalidate()
                binding.subtitle.invalidate()
            }
        }
    }
}
