package app.pages

/** The remote side of the pages: the pages repository. */
typealias PagesRemote = app.pages.repository.PageRepository
