/*
 * A view binding, not a data binding, for the terms screen: the root must be a ConstraintLayout
 * and the web view and two buttons are found when bind runs. Both inflate paths end in bind, so a
 * layout missing any of the three ids fails at once with an exception naming the id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton

/** View binding of terms_of_use_fragment: the terms web view, Accept and Close. */
class TermsOfUseFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val wvTermsOfUse: WebView,
    @JvmField val btnAcceptTermsOfUse: MaterialButton,
    @JvmField val btnClose: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TermsOfUseFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsOfUseFragmentBinding {
            val root = inflater.inflate(R.layout.terms_of_use_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException when the root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(rootView: View): TermsOfUseFragmentBinding = TermsOfUseFragmentBinding(
            rootView as ConstraintLayout,
            required(rootView, R.id.wv_terms_of_use),
            required(rootView, R.id.btn_accept_terms_of_use),
            required(rootView, R.id.btn_close),
        )

        /**
         * ViewBindings.findChildViewById searches the root's descendants, not the root itself; the
         * first id not found, in argument order, throws.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
