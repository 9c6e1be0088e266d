package app.classinfo

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of layout class_info_fragment: the class description (web view), the teachers, the
 * class and ward line, the progress and the translator icon. [model] is the bound view model.
 */
abstract class ClassInfoBindingBase(
    root: View,
    @JvmField val translatorIcon: AppCompatImageView,
    @JvmField val teacherList: RecyclerView,
    @JvmField val classInfoText: MaterialTextView,
    @JvmField val progressBar: WaitListProgress,
    @JvmField val webView: WebView
) : ViewDataBinding(null as Any?, root, 4) {

    /** The screen's title, announced when the screen opens. */
    @JvmField
    val fragmentName: MaterialTextView = root.findViewById(R.id.tv_title)

    @JvmField
    var model: ClassInfoViewModel? = null

    var viewModel: ClassInfoViewModel?
        get() = model
        set(value) {
            model = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }
}
