package app.pages

/** What the pages screen shows: loading, the pages as tabs, or none. */
interface PagesUiState
