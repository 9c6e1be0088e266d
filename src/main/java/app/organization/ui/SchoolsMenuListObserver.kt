/*
 * Reacts to values observed by the schools bottom sheet, chosen by kind. Kinds 0 and 1 take a list
 * of PageLoadState, sort it with SchoolsOrderComparator and submit it to the browse adapter or the
 * subscribe adapter. Any other kind takes a Boolean that shows or hides the subscribe button. When
 * the button is shown and has never been tapped, a hint snackbar appears and the dialog's shared
 * animator pulses the button; SchoolsMenuClickListener cancels that animator.
 */
package app.organization.ui

import android.animation.ValueAnimator
import android.view.View
import animation.AnimatorUpdateHandler
import app.school.model.PageLoadState
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.bralario.R
import snackbar.SnackbarExtensions

class SchoolsMenuListObserver(val dialog: SchoolsMenuBottomSheetDialog, val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1 -> {
                val list = p1 as List<PageLoadState>
                when (kind) {
                    // ComparatorByKind kind 0 delegates straight to SchoolsOrderComparator;
                    // sortedWith returns a new list, so the observed list keeps its order.
                    0 -> dialog.adapter.submitList(list.sortedWith(ComparatorByKind(
                        0,
                        SchoolsOrderComparator
                    )))
                    else -> dialog.adapterSubscribe.submitList(list.sortedWith(ComparatorByKind(
                        0,
                        SchoolsOrderComparator
                    )))
                }
            }
            else -> {
                val showFab = p1 as Boolean
                dialog.bottomSheetBinding.apply {
                    subscribeSchoolsButton.visibility = if (showFab) View.VISIBLE else View.GONE
                    if (showFab) {
                        // Once the click listener for type 0 has set this flag, the hint is never
                        // shown again.
                        if (!dialog.viewModel.preferences.sharedPreferences.getBoolean(
                                "subscribe_to_schools_button_tapped",
                                false
                            )
                        ) {
                            val view = root
                            val message = dialog.getString(R.string.select_your_favorite_schools)
                            val title = dialog.getString(R.string.customize_your_app_menu)
                            val notice = SnackbarExtensions.showSnackbar(
                                view,
                                message,
                                null,
                                R.drawable.ic_info_warning,
                                view.context.getColor(R.color.primaryWhite),
                                view.context.getColor(R.color.darkBlack),
                                true,
                                title,
                                76
                            )
                            notice?.show()
                            val anim = dialog.animator
                            // The animator is created only once and then reused, so later shows
                            // restart it through startAnimationIfNeeded.
                            if (anim == null) {
                                // Runs from 1 to 1.2, and each update frame goes to
                                // AnimatorUpdateHandler kind 1 with the dialog.
                                dialog.animator = ValueAnimator.ofFloat(1f, 1.2f)
                                val anim2 = dialog.animator
                                anim2?.let {
                                    it.addUpdateListener(
                                        AnimatorUpdateHandler(1, dialog)
                                    )
                                    // Repeat mode 2 is ValueAnimator.REVERSE, so after the first
                                    // pass the value swings back and forth 1000 more times.
                                    it.repeatCount = 1000
                                    it.repeatMode = 2
                                }
                                val anim3 = dialog.animator
                                anim3?.start()
                            } else {
                                dialog.startAnimationIfNeeded()
                            }
                        }
                    } else {
                        // Hiding the button also resets the title and stops any running pulse.
                        val str = dialog.getString(R.string.all_organizations)
                        subscribeSchoolsTitle.text = str
                        dialog.animator?.cancel()
                    }
                }
            }
        }
    }
}
