package pagesdomain

/** Loads the current school's pages. */
typealias GetPagesUseCase = app.pages.repository.PageRepository
