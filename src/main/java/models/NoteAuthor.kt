package models

/** The teacher who wrote a note. */
data class NoteAuthor(
    val id: String = "",
    val name: String = ""
)
