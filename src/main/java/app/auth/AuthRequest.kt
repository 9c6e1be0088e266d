package app.auth

/**
 * One sign-in attempt, as AuthRepository.authenticate takes it.
 */
class AuthRequest
