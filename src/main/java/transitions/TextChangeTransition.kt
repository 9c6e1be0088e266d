/*
 * Defines a transition that records a TextView's text at the start and end of a scene change and,
 * when the two differ, builds an alpha animator chosen by changeBehavior. The framework calls the
 * capture methods first, then createAnimator with both captured maps. Views that are not TextViews
 * record nothing and get no animator.
 */
package transitions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Animates a TextView's text change by fading: [changeBehavior] 0 keeps the view as it is, 1 fades
 * the old text out, 2 fades the new text in, 3 fades out and then in.
 */
class TextChangeTransition : Transition() {

    /**
     * Read each time createAnimator runs; values other than 1 to 3, including 0, yield no
     * animator.
     */
    var changeBehavior: Int = CHANGE_BEHAVIOR_KEEP

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        val view = values.view as? TextView ?: return
        // Stored as a String so the start and end texts compare by content, not by spans or
        // identity.
        values.values[PROPNAME_TEXT] = view.text?.toString()
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) return null
        val view = endValues.view as? TextView ?: return null
        val startText = startValues.values[PROPNAME_TEXT] as String?
        val endText = endValues.values[PROPNAME_TEXT] as String?
        if (startText == endText) return null
        return when (changeBehavior) {
            CHANGE_BEHAVIOR_OUT -> ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                // Puts the old text back so that it is what fades out; the new text is set only
                // when the fade ends.
                view.text = startText
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.text = endText
                        // Restores full opacity so the new text shows after the fade.
                        view.alpha = 1f
                    }
                })
            }
            CHANGE_BEHAVIOR_IN -> ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            CHANGE_BEHAVIOR_OUT_IN -> ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                view.text = startText
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.text = endText
                        // The fade-in reuses this transition's duration, so fading out and then in
                        // takes twice as long.
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration).start()
                    }
                })
            }
            else -> null
        }
    }

    override fun getTransitionProperties(): Array<String> = arrayOf(PROPNAME_TEXT)

    companion object {
        const val CHANGE_BEHAVIOR_KEEP = 0
        const val CHANGE_BEHAVIOR_OUT = 1
        const val CHANGE_BEHAVIOR_IN = 2
        const val CHANGE_BEHAVIOR_OUT_IN = 3
        private const val PROPNAME_TEXT = "transitions:TextChangeTransition:text"
    }
}
