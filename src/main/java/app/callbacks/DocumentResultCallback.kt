package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/**
 * Receives the document a screen asked the user to create. Kind 7: the thread info screen
 * downloads the attachment it saved the URL of into that document. A cancelled choice (null)
 * does nothing.
 */
class DocumentResultCallback(
    private val kind: Int,
    private val owner: Any
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) return
        when (kind) {
            7 -> (owner as ThreadInfoFragment).downloadAttachment(result)
        }
    }
}
