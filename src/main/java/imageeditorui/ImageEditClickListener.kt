package imageeditorui

import android.view.View
import com.branelor.imageeditor.ImageEditorActivity

/** The image editor's buttons, picked by [button]: 0 previous image, 1 next, 2 back, 3 done. */
class ImageEditClickListener(
    private val activity: ImageEditorActivity,
    private val button: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (button) {
            0 -> activity.viewModel.selectPrevious()
            1 -> activity.viewModel.selectNext()
            2 -> activity.showExitDialog()
            else -> activity.viewModel.done()
        }
    }
}
