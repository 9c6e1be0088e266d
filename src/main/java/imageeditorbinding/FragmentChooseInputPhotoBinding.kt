/*
 * Plain view binding for the photo source sheet. It finds the two choice buttons in its root and
 * returns that root.
 */
package imageeditorbinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.branelor.bralario.R

/** The photo source sheet (layout fragment_choose_input_photo): camera or gallery. */
class FragmentChooseInputPhotoBinding(private val rootView: View) : ViewBinding {
    @JvmField val cameraButton: View = rootView.findViewById(R.id.camera_button)
    @JvmField val galleryButton: View = rootView.findViewById(R.id.gallery_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated without a parent, so its root has no parent layout params until
         * it is attached somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChooseInputPhotoBinding =
            FragmentChooseInputPhotoBinding(inflater.inflate(R.layout.fragment_choose_input_photo, null, false))
    }
}
