package adapters

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.imageload.ImageLoadListener
import app.imageload.source.ImageDataSource
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

/** The helpers the data-binding classes call to set their views. */
object BindingAdapters {

    /** Sets the text unless it is already shown, so the cursor of an edited field stays put. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() == text?.toString()) return
        view.text = text
    }

    /** The forms rows' text of a view (a question's title, description or answer): as [setText]. */
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) = setVisibility(view, visible == true)

    @JvmStatic
    fun setMaxLength(view: TextView, maxLength: Int) {
        view.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    @JvmStatic
    fun setTextChangedListener(view: EditText, listener: TextWatcher?) {
        listener?.let(view::addTextChangedListener)
    }

    /** Two-way binding: [listener] hears every edit of [view]'s text (data binding's textAttrChanged). */
    @JvmStatic
    fun setTextChangedListener(view: EditText, listener: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener)

    @JvmStatic
    fun bindTextListener(view: EditText, listener: InverseBindingListener?) = setTextChangedListener(view, listener)

    @JvmStatic
    fun setOnTextChanged(view: EditText, listener: TextWatcher?) = setTextChangedListener(view, listener)

    @JvmStatic
    fun bindTextListener(view: EditText, listener: TextWatcher?) = setTextChangedListener(view, listener)

    @JvmStatic
    fun setDrawableTint(view: TextView, tint: ColorStateList?) = TextViewCompat.setCompoundDrawableTintList(view, tint)

    /** Loads [url] into [view]; once it has loaded, the shade and spinner beside it (overlay, progress), if any, hide. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(url).listener(object : ImageLoadListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, dataSource: ImageDataSource) =
                    listOf(R.id.overlay, R.id.progress).forEach { (view.parent as? View)?.findViewById<View>(it)?.visibility = View.GONE }
            }).into(view)
        }
    }

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The same scope, under the name the Java coroutine bodies call. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
