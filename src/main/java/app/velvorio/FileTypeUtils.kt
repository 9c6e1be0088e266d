package app.velvorio

import app.language.Language
import com.branelor.locale.android.local.LanguageDTO
import java.util.Locale
import wardmodels.Ward
import wards.WardItem

/** Maps the user's rooms (wards) to the rows of the rooms menu, marking the selected one. */
class FileTypeUtils {
    fun map(rooms: List<Ward>, selectedRoomId: String): List<WardItem> = rooms.map { ward ->
        WardItem(
            id = ward.userId,
            name = "${ward.firstName} ${ward.lastName}".trim(),
            initials = if (ward.firstName.isNotEmpty() && ward.lastName.isNotEmpty()) {
                (ward.firstName.take(1) + ward.lastName.take(1)).uppercase()
            } else {
                ""
            },
            email = ward.email,
            selected = ward.userId == selectedRoomId,
            url = ward.avatarUrl
        )
    }

    /** The app's languages from the languages file; entries without a code are left out. */
    fun mapLanguages(languages: List<LanguageDTO>?): List<Language> =
        languages.orEmpty().filter { !it.code.isNullOrEmpty() }.map { dto ->
            val locale = Locale.forLanguageTag(dto.code!!)
            Language(code = dto.code, displayName = locale.getDisplayName(locale), name = dto.name ?: locale.displayName)
        }
}
