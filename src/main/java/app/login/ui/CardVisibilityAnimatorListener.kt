/*
 * Animator listener that finishes hiding a card: when an animation ends and visible was false, the
 * card is set to GONE so it stops taking layout space.
 */
package app.login.ui

import android.animation.Animator
import android.view.View
import com.google.android.material.card.MaterialCardView

class CardVisibilityAnimatorListener(
    private val card: MaterialCardView,
    private val visible: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {

        // Only hiding acts at the end; a card being shown is left as it is.
        if (!visible)
            card.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
