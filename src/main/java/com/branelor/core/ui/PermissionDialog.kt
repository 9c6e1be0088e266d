/*
 * A dialog fragment that hosts the embedded permission view. Callers fill in the title, subtitle,
 * button labels, image and the two actions before showing it. onCreateView copies them into the
 * view once. showPermissionDialog builds one in which accept runs the caller's action and then
 * dismisses, and deny only dismisses.
 */
package com.branelor.core.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.bralario.R

class PermissionDialog : DialogFragment() {
    var acceptAction: () -> Unit = {}
    var denyAction: () -> Unit = {}

    var titleText: String = ""
    var subtitleText: String = ""
    var acceptButtonText: String = ""
    var denyButtonText: String = ""
    var largeDrawable: Drawable? = null

    private lateinit var permissionDialogView: PermissionEmbedded

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Drops the title bar. requestFeature has to come before the window's content is set,
        // which happens after onCreateView returns.
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Inflated without a parent, so the dialog window hosts the root as returned.
        val view = inflater.inflate(R.layout.permission_dialog, null, false)

        permissionDialogView = view.findViewById(R.id.notification_permission)
        permissionDialogView.setSmallDialog(false)
        permissionDialogView.setAcceptButton(acceptButtonText)
        permissionDialogView.setDenyButton(denyButtonText)
        permissionDialogView.setTitleText(titleText)
        permissionDialogView.subtitleText = subtitleText
        permissionDialogView.setLargeDrawable(largeDrawable)
        permissionDialogView.setOnAcceptClickListener { acceptAction() }
        permissionDialogView.setOnCancelClickListener { denyAction() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears the window background, so only the embedded view's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Shows the large permission dialog. Accepting runs [acceptAction] and closes it; denying
         * only closes it.
         */
        @JvmStatic
        fun showPermissionDialog(
            fragmentManager: androidx.fragment.app.FragmentManager,
            title: String,
            subtitle: String,
            drawable: Drawable?,
            acceptText: String,
            denyText: String,
            acceptAction: () -> Unit,
        ) {
            val dialog = PermissionDialog()
            dialog.titleText = title
            dialog.subtitleText = subtitle
            dialog.largeDrawable = drawable
            dialog.acceptButtonText = acceptText
            dialog.denyButtonText = denyText
            dialog.acceptAction = {
                acceptAction()
                dialog.dismiss()
            }
            dialog.denyAction = { dialog.dismiss() }
            // Each call shows a new dialog under the same tag. The dialog stays cancelable, so
            // pressing back closes it without running either action.
            dialog.show(fragmentManager, PermissionDialog::class.java.simpleName)
        }
    }

}
