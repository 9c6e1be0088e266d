package account

/** The account (signed-in user and session) repository: the app's AuthRepository. */
typealias AccountRepository = app.auth.session.AuthRepository
