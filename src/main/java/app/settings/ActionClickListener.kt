package app.settings

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import app.login.session.h5_2

/**
 * fragment is untyped, and each branch casts it to the type its action expects. A mismatch throws
 * ClassCastException.
 */
class ActionClickListener(val action: Int, val fragment: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (fragment as MessagesNotificationsFragment).findNavController()
                    .navigateUp()
            }

            1 -> {
                (fragment as TimezoneListFragment).findNavController()
                    .navigateUp()
            }

            2 -> {
                (fragment as StreamsFragment).streamsViewModel.refresh()
                fragment.adapter.addLoadStateListener(h5_2(4, fragment))
            }

            3 -> {
                val clearOnClick = fragment as oq.c_2
                // Nothing is cleared and q is not called while i is null.
                if (clearOnClick.i != null) {
                    clearOnClick.i.text?.clear()
                    clearOnClick.q()
                }
            }

            4 -> {
                val archiveOnClick = fragment as oq.i_2
                archiveOnClick.u()
            }

            else -> {
                val onClick = fragment as oq.s_2
                onClick.f?.let { editText ->
                    val selectionEnd = editText.selectionEnd
                    // The selection end is read first so the cursor can be put back after the
                    // transformation change, which can move it.
                    if (onClick.f != null && onClick.f.transformationMethod is PasswordTransformationMethod) {
                        onClick.f.transformationMethod = null
                    } else {
                        onClick.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so it is restored only when
                    // non-negative.
                    if (selectionEnd >= 0) {
                        onClick.f.setSelection(selectionEnd)
                    }
                    onClick.q()
                }
            }
        }
    }
}
