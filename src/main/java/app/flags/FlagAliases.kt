package app.flags

/** The sign-in state: loading, a localized success or an error, all ValueSources. */
typealias AuthState = ValueSource<*>

/** The loading step of a ValueSource flow. */
typealias FetchingData = LoadingState<*>
