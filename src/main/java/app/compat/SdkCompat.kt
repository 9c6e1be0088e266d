package app.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkCompat {

    // Runs the extension version lookups on API 30 and later; the results are not kept
    init {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * Whether the device is running Android Tiramisu (API 33) or a later version,
     * including preview builds of Tiramisu on API 32.
     */
    fun isAtLeastTiramisu(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 33) return true
        if (sdkInt >= 32) {
            val codename = Build.VERSION.CODENAME
            // Release builds report "REL", so only preview builds on API 32 are compared by
            // codename.
            if ("REL" != codename) {
                val buildCodename = codename.uppercase(Locale.ROOT)
                val targetCodename = "Tiramisu".uppercase(Locale.ROOT)
                // Upper-cased codenames compare alphabetically, so any later preview codename also
                // counts.
                if (buildCodename >= targetCodename) {
                    return true
                }
            }
        }
        return false
    }
}
