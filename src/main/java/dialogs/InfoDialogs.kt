package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A one-button information dialog; [onDismiss] runs when the user closes it with OK.
 */
object InfoDialogs {
    private const val TAG = "InfoDialog"

    fun show(fragmentManager: FragmentManager, title: String, message: String, onDismiss: () -> Unit) {
        // A dialog that was recreated (the device rotated) takes the new action instead of showing again.
        (fragmentManager.findFragmentByTag(TAG) as InfoDialog?)?.let { it.onDismiss = onDismiss; return }
        InfoDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
            this.onDismiss = onDismiss
        }.show(fragmentManager, TAG)
    }

    class InfoDialog : DialogFragment() {
        var onDismiss: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(arguments?.getString("title"))
                .setMessage(arguments?.getString("message"))
                .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss() }
                .create()
    }
}
