package models

/**
 * A teacher's behaviour note as the notes tab shows it. [isExpanded] opens the note body and the
 * reply box; the view model reads and sets it as [isSelected], the note the user opened.
 */
data class NoteUI(
    val id: String = "",
    val subject: String = "",
    val author: NoteAuthor = NoteAuthor(),
    val teachersNote: String = "",
    val date: String = "",
    val isExpanded: Boolean = false,
    val translated: Boolean = false,
) {
    /** The note's text, by which the view model matches notes. */
    val note: String get() = teachersNote

    val isSelected: Boolean get() = isExpanded

    fun copy(isSelected: Boolean) = copy(isExpanded = isSelected)
}
