package fontloader

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import fonts.AppFont
import fonts.AppFontProvider

/**
 * One weight of the app font. The downloadable route through the provider needs
 * androidx.compose.ui:ui-text-google-fonts, which the build does not have: the font installed on the
 * device under the same family name is used.
 */
fun createFont(font: AppFont, provider: AppFontProvider, weight: FontWeight): Font =
    Font(DeviceFontFamilyName(font.name), weight)
