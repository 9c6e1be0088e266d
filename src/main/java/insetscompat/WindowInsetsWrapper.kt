package insetscompat

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A view's window insets, read side by side (system window insets). */
class WindowInsetsWrapper(val impl: WindowInsetsCompat) {
    fun left(): Int = impl.systemWindowInsetLeft
    fun top(): Int = impl.systemWindowInsetTop
    fun right(): Int = impl.systemWindowInsetRight
    fun bottom(): Int = impl.systemWindowInsetBottom
}

/** Handles the insets that reach a view and gives back what is left for its children. */
interface WindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}

/** The view's own and its children's inset handling (androidx.core ViewCompat). */
object ViewInsetsCompat {
    @JvmStatic
    fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper =
        WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.impl))

    @JvmStatic
    fun dispatchApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper =
        WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.impl))
}

/** Builds new insets from given ones (WindowInsetsCompat.Builder). */
class InsetsBuilderImpl(insets: WindowInsetsWrapper) {
    val builder = WindowInsetsCompat.Builder(insets.impl)

    @Suppress("DEPRECATION")
    fun setSystemWindowInsets(insets: androidx.core.graphics.Insets) {
        builder.setSystemWindowInsets(insets)
    }
}
