package locale

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import javax.inject.Inject

/**
 * The language the app is shown in: the app's own locale when one was chosen, else the device's.
 */
class GetCurrentLocaleUseCase @Inject constructor() {
    operator fun invoke(): LocaleItem {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        return LocaleItem(locale.getDisplayName(locale), locale.toLanguageTag())
    }
}
