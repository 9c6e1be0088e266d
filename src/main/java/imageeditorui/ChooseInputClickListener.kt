package imageeditorui

import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog

/** A choice in the photo source sheet ([input] 0 camera, 1 gallery): tells the listener and closes. */
class ChooseInputClickListener(
    private val dialog: ChooseInputPhotoBottomSheetDialog,
    private val input: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.listener?.invoke(input)
        dialog.dismiss()
    }
}
