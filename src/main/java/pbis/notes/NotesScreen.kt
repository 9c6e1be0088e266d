package pbis.notes

/** Which part of the notes tab is shown: the list, or one note opened. */
enum class NotesScreen {
    NOTES_LIST,
    NOTE_DETAIL
}
