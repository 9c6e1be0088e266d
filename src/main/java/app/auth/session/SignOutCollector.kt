package app.auth.session

import app.auth.models.AuthServiceUser
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.network.runOnIo

class SignOutCollector(private val store: AuthRepository) {

    suspend fun collect(): Unit {
        val value = runOnIo {
            // The cast throws if the user id is not a String, and then no local state is cleared.
            store.api.deleteDeviceToken(
                store.userIdStateAlias.value as String,
                store.getFirebaseToken()
            )
        }
        // The local session is cleared whether the server call succeeded or failed.
        if (value is ErrorWithStringRes || value is LocalizedSuccess) {
            store.saveUserToken("")
            store.userState.value = AuthServiceUser()
            store.sharedPreferences.clear()
            // The terms gate closes with the session, so the next sign-in with terms pending opens them again.
            store.termsState.value = null
            // The login error is posted last, after all local state is reset.
            store.postLoginError()
        }
    }
}
