package app.locale

/** The source of the app's languages (LanguageRepositoryImpl reads them from the app's files). */
interface LanguageRepository
