/*
 * Shows the form screen: it binds FormsViewModel to the layout and reacts to its LiveData. A true
 * submit state fades in a tinted overlay and hides the keyboard. A new form state re-enables the
 * action button. Changes to the current section or the display state rebuild the activity's
 * options menu. All observers use the view's lifecycle, so they stop when the view is destroyed.
 */
package com.branelor.media.forms.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import base.BaseFragment
import app.core.coroutines.BaseViewModel
import base.getColor16
import base.hideKeyboard
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import forms.binding.FormsFragmentBinding

@AndroidEntryPoint
class FormsFragment : BaseFragment<FormsFragmentBinding>() {

    val viewModel: FormsViewModel by viewModels()
    /**
     * The ?. calls below do nothing while this is null, so a form state only restyles a button
     * that has been assigned.
     */
    private var actionButton: MaterialButton? = null

    override val layoutId: Int
        get() = R.layout.forms_fragment

    override fun setupViews() {

        // Only true reacts here; a false or repeated false leaves the overlay as it is.
        viewModel.submitState.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    animateOverlay(true)
                    hideKeyboard(binding.root)
                }
            }
        )

        // Any form value, whatever its content, makes the button fully opaque and clickable.
        viewModel.formState.observe(
            viewLifecycleOwner,
            Observer {
                actionButton?.isEnabled = true
                actionButton?.alpha = 1f
            }
        )

        // invalidateOptionsMenu makes the activity rebuild its menu, so menu items can follow the
        // current section and the display state.
        viewModel.currentSection.observe(
            viewLifecycleOwner,
            Observer {
                requireActivity().invalidateOptionsMenu()
            }
        )

        viewModel.displayState.observe(
            viewLifecycleOwner,
            Observer {
                requireActivity().invalidateOptionsMenu()
            }
        )
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * Fades the overlay in (true) or out (false), tinting its background and its alpha together.
     */
    fun animateOverlay(isVisible: Boolean) {
        val set = AnimatorSet()
        // AnimatorSet's duration is applied to every child animator, so the colour and alpha
        // animations both run 300 ms when showing and 250 ms when hiding.
        val animDuration = if (isVisible) 300L else 250L
        set.duration = animDuration
        // The overlay is made visible at the start when showing and hidden only at the end when
        // hiding, so it stays on screen for the whole fade.
        set.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (isVisible) {
                        binding.overlay.isVisible = true
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isVisible) {
                        binding.overlay.isVisible = false
                    }
                }
            }
        )

        val colorValue = requireContext().getColor16(android.R.attr.colorBackground)
        // The theme background colour with alpha 230 of 255, about 90% opaque, so the form stays
        // faintly visible under the overlay.
        val color = Color.argb(
            230, Color.red(colorValue), Color.green(colorValue),
            Color.blue(colorValue)
        )
        // ArgbEvaluator blends each channel. For showing, the colour goes from 0 (fully
        // transparent) to the tinted background; for hiding, it runs the other way.
        val colorAnimator = ValueAnimator().apply {
            setIntValues(
                if (isVisible) DEFAULT_VALUE else color,
                if (isVisible) color else DEFAULT_VALUE
            )
            setEvaluator(ArgbEvaluator())
            addUpdateListener {
                // Each frame's evaluated colour is turned into an Int and set as the overlay
                // background.
                binding.overlay.setBackgroundColor(it.animatedValue.toString().toInt())
            }
        }

        val alphaAnimator = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    binding.overlay, View.ALPHA,
                    if (isVisible) 0f else 1f, if (isVisible) 1f else 0f
                )
            )
        }
        // Both animators start together and share the set's duration and listener.
        set.playTogether(colorAnimator, alphaAnimator)
        set.start()
    }

    companion object {
        /**
         * Colour int 0: alpha, red, green and blue are all zero, so it is fully transparent.
         */
        private const val DEFAULT_VALUE = 0
    }
}
