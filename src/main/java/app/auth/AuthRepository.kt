package app.auth

import app.core.status.Status

/**
 * Signs a user in; Success when the backend accepted the request.
 */
interface AuthRepository {
    suspend fun authenticate(request: AuthRequest): Status<*>
}
