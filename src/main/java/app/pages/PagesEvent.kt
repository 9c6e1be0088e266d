package app.pages

/** Something that happened on the pages screen or to its school and section. */
interface PagesEvent
