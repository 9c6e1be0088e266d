package databinding

import android.view.View
import announcementbinding.AnnouncementDetailBinding

/** The announcement detail binding with its ward label ("ward | class" or the class name). */
abstract class FragmentAnnouncementDetailBinding(root: View) : AnnouncementDetailBinding(root) {
    abstract fun setWard(ward: String?)
}
