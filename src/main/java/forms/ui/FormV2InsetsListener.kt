/*
 * Moves the form fragment's root view clear of the on-screen keyboard by turning the keyboard's
 * insets into margins on that root.
 */
package forms.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.branelor.media.formsv2.details.FormV2DetailsFragment

class FormV2InsetsListener(private val fragment: FormV2DetailsFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val keyboardInsets = fragment.binding.root.rootWindowInsets.getInsets(WindowInsets.Type.ime())
        val layoutParams = fragment.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Each margin equals the keyboard inset on that side, so an 800 px bottom inset gives an
        // 800 px bottom margin.
        layoutParams.setMargins(
            keyboardInsets.left,
            keyboardInsets.top,
            keyboardInsets.right,
            keyboardInsets.bottom
        )
        fragment.binding.root.layoutParams = layoutParams

        // Only the keyboard insets are returned; the other inset types in the incoming insets are
        // not passed on.
        return WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), keyboardInsets).build()
    }

}
