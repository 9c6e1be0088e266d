/*
 * Handles the keyboard's next action in the caption field. It closes the keyboard and moves the
 * selection to the following image in the view model's list.
 */
package app.imageeditor

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.branelor.imageeditor.ImageEditorActivity
import common.offsetBy
import core.orZero

@Suppress("MagicNumber")
class EditorActionListener(private val activity: ImageEditorActivity) :
    TextView.OnEditorActionListener {

    // On the IME "next" action, hides the keyboard and selects the following image, if any.
    @Suppress("NestedBlockDepth")
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            with(activity) {
                binding.editText.clearFocus()
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.editText.windowToken, 0)
                // Example: with three images, if the offset position comes to 3, takeIf rejects it
                // because 3 is not below the size, so the selection stays on the last image. A
                // null selection or a null list also changes nothing.
                viewModel.selectedImage.value?.position
                    ?.offsetBy(1)
                    ?.takeIf { index -> index < viewModel.images.value?.size.orZero() }
                    ?.let {
                        viewModel.selectImage(
                            viewModel.images.value?.get(it)
                        )
                    }
            }
            // Returns true to mark the action as handled, even when there is no next image.
            true
        } else {
            // Any other action is left to the default handling.
            false
        }
    }
}
