package hi

import app.attachment.AttachmentUI
import app.language.Language
import java.util.Locale

/**
 * One post of a class stream: an announcement or an assignment. A translation fetched for it is
 * kept on the item, so that toggling back and forth needs no second fetch.
 */
sealed class StreamItem {
    abstract val id: String
    abstract val classId: String
    abstract val type: StreamItemType
    abstract val title: String
    abstract val description: String
    abstract val attachments: List<AttachmentUI>

    var showTranslation: Boolean = false
    var translatedTitle: String = ""
    var translatedBody: String = ""

    /** The post's id, as the translation request takes it. */
    fun id(): String = id

    /** True while the row shows the translated text. */
    val isTranslated: Boolean get() = showTranslation

    val translatedDescription: String get() = translatedBody

    /** The language posts are translated into: the app's current language. */
    val language: Language
        get() = Locale.getDefault().let { Language(it.language, it.getDisplayLanguage(it), it.displayLanguage) }
}
