package pbis.notes

/** What the user does on the notes tab: open a note (ViewNoteAction) or reply to it (ReplyToNote). */
interface NoteAction
