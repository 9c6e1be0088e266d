package app.valsalin

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * Accept on the combined feed's notification prompt (kind 2): asks for POST_NOTIFICATIONS where
 * the system asks for it (Android 13+), otherwise opens the app's notification settings.
 */
class ValsaLinClickListener(private val fragment: ValsaLinFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.feedLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            val context = fragment.requireContext()
            fragment.permissionLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    }
}
