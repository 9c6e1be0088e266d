/*
 * Builds a two-sided toggle on an inflated binding: a click flips isOn, recolors both labels,
 * slides the thumb and then calls the registered listener. updateSwitchState is the one place that
 * turns isOn into visuals; it runs on click, on attach and after state restore. When on, the
 * organization label uses colorOnPrimary and the secondary label uses colorPrimary; off swaps
 * them. isOn is saved alongside the superclass state in a Bundle, so restoring expects that same
 * Bundle.
 */
package com.branelor.core.ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.branelor.bralario.R

import adapters.BindingAdapters

import bindings.ApptegySwitchBinding

import theming.getThemeColor

class BranelorSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: ApptegySwitchBinding = ApptegySwitchBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var isOn = false
    /**
     * Keeps the running thumb animation so the next state change can cancel it before starting
     * another.
     */
    var animatorSet: AnimatorSet? = null

    private val colorPrimary = context.getThemeColor(android.R.attr.colorPrimary)
    private val colorOnPrimary = context.getThemeColor(R.attr.colorOnPrimary)

    /**
     * Label used when setOrganizationAlias receives an empty string.
     */
    private val defaultAlias = binding.root.context.getString(R.string.school_app)

    /** Whether the switch is on: the state the toggle animation flips. */
    var isChecked: Boolean
        get() = isOn
        set(value) {
            // This only stores the value; labels and thumb change on the next updateState call or
            // attach.
            isOn = value
        }

    /** The highlight color of the label on the off side. */
    val colorOff: Int get() = colorPrimary

    /** The highlight color of the label on the on side. */
    val colorOn: Int get() = colorOnPrimary

    /** Shows the current state: the label colors and the thumb position. */
    fun updateState() = updateSwitchState()

    /** A theme color as the ARGB value the labels animate between. */
    fun Int.convertToSwitchColor(): Int = context.toArgbColor(this)

    init {
        setBackgroundResource(R.drawable.box_rounded_corners_color_primary)
        // The state flips first and the visuals follow, so the listener receives the new value; a
        // switch from off to on passes true.
        setOnClickListener {
            isOn = !isOn
            updateSwitchState()
            switchChangedListener(isOn)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateSwitchState()
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable(SAVED_INSTANCE_STATE_PARCELABLE, super.onSaveInstanceState())
        state.putBoolean(STATE_VIEW, isOn)
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Requires the Bundle written by onSaveInstanceState; any other Parcelable fails this
        // cast.
        val bundle = state as Bundle
        isOn = bundle.getBoolean(STATE_VIEW)
        // API 33 and later use the typed getParcelable; older versions use the untyped overload.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(SAVED_INSTANCE_STATE_PARCELABLE, Parcelable::class.java)
        } else {
            bundle.getParcelable<Parcelable>(SAVED_INSTANCE_STATE_PARCELABLE)
        }

        super.onRestoreInstanceState(parcelable)
        updateSwitchState()
    }

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias maps to null and then to the default label; any non-empty alias is shown
        // as given.
        val alias = organizationAlias.ifEmpty { null } ?: defaultAlias

        binding.organizationLabel.text = alias
        binding.organizationLabel.contentDescription = alias
    }

    /**
     * Defaults to a no-op, so a click before a listener is set only changes the visuals.
     */
    private var switchChangedListener: (Boolean) -> Unit = {}
    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    private fun updateSwitchState() {
        // Both colors pass through toArgbColor, which returns the same packed value it receives.
        val activeColor = context.toArgbColor(if (isOn) colorOnPrimary else colorPrimary)
        val inactiveColor = context.toArgbColor(if (isOn) colorPrimary else colorOnPrimary)

        val activeTintList = ColorStateList.valueOf(activeColor)
        binding.organizationLabel.apply {
            setTextColor(activeTintList)
            BindingAdapters.setDrawableTint(this, activeTintList)
        }

        val inactiveTintList = ColorStateList.valueOf(inactiveColor)
        binding.secondaryLabel.apply {
            setTextColor(inactiveTintList)
            BindingAdapters.setDrawableTint(this, inactiveTintList)
        }

        val params = binding.switchThumb.layoutParams as ConstraintLayout.LayoutParams
        // Bias 0 puts the thumb at the start of its constraints and 1 puts it at the end.
        val targetBias = if (isOn) 1f else 0f
        // Starts from the current bias, so an interrupted slide carries on from where it stopped.
        val animator = ValueAnimator.ofFloat(params.horizontalBias, targetBias).apply {
            addUpdateListener {
                params.horizontalBias = it.animatedValue as Float
                // Reassigning the params each frame makes the layout apply the new bias.
                binding.switchThumb.layoutParams = params
            }
        }

        // Stop any ongoing animation
        animatorSet?.cancel()

        // Prepare new animation set
        animatorSet = AnimatorSet().apply {
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // After the slide, the labels are remeasured and redrawn with their new
                    // colors.
                    binding.organizationLabel.requestLayout()
                    binding.secondaryLabel.requestLayout()
                    binding.organizationLabel.invalidate()
                    binding.secondaryLabel.invalidate()
                }
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.organizationLabel.requestLayout()
                    binding.secondaryLabel.requestLayout()
                }
            })
            playTogether(animator)
            start()
        }
    }

    private companion object {
        const val STATE_VIEW = "state_view"
        const val ANIMATION_DURATION = 300L
        const val SAVED_INSTANCE_STATE_PARCELABLE = "saved_instance_state_parcelable"

        /**
         * Splits the packed color into channels and repacks them. For example, 0xFF6200EE gives
         * alpha 0xFF, red 0x62, green 0x00 and blue 0xEE, and the same value comes back.
         */
        fun Context.toArgbColor(color: Int): Int {
            val alpha = (color shr 24) and 0xff
            val red = (color shr 16) and 0xff
            val green = (color shr 8) and 0xff
            val blue = color and 0xff
            return Color.argb(alpha, red, green, blue)
        }
    }
}
