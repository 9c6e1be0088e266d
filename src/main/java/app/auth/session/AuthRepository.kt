package app.auth.session

import android.os.Build
import app.auth.mapper.AuthTokenMapper
import app.auth.models.AuthServiceUser
import app.binding.BindingAdapters
import app.flags.AuthState
import app.flags.EncryptedSettings
import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.OneShotValue
import app.flags.ValueSource
import app.network.runOnIo
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import app.flow.callback.CallbackListenerAdapter
import app.login.session.ItemClickListener
import dispatchers.DispatchersProvider
import app.preferences.NotificationPreference as ServiceEntry
import app.util.StringUtils
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import androidx.databinding.ObservableBoolean
import core.UiState
import notificationsettings.NotificationSetting
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthRepository(
    val apiVersion: Int,
    @JvmField val api: AuthApi,
    val mapper: AuthTokenMapper,
    private val authTokenInterceptor: AuthTokenInterceptor,
    @JvmField val sharedPreferences: EncryptedSettings,
    private val dispatchersProvider: DispatchersProvider
) {

    private val _authState = MutableStateFlow<OneShotValue<AuthState>>(OneShotValue(ErrorWithStringRes(false, stringRes = 0)))

    val authStateAlias = _authState

    private val _loadingState = MutableStateFlow<AuthState>(ErrorWithStringRes(false, stringRes = 0))
    val loadingStateAlias = _loadingState

    private val _userState = MutableStateFlow(AuthServiceUser())

    val userStateAlias = _userState

    private val _draftState = MutableStateFlow("")

    val draftStateAlias = _draftState

    private val _userIdState = MutableStateFlow("")

    val userIdStateAlias = _userIdState

    private val _fcmTokenState = MutableStateFlow("")

    val fcmTokenStateAlias = _fcmTokenState

    private val _servicesState = MutableStateFlow(listOf<ServiceEntry>())

    val servicesStateAlias = _servicesState

    fun postLoginError(message: Int = 0) {
        _authState.value =
            OneShotValue(
                ErrorWithStringRes(
                    false,
                    stringRes = message
                )
            )
    }

    fun postLoggedInState() {
        Timber.d("Logged IN : " + true)
        if (userStateAlias.value.isGuardian()) {
            if ((authStateAlias.value.value.value as Boolean).not()) {
                _authState.value = OneShotValue(LocalizedSuccess(true))
            } else {
                _authState.value = OneShotValue(LocalizedSuccess(true))
            }
        } else {
            _authState.value = OneShotValue(LocalizedSuccess(true))
        }
    }

    fun getUserToken(): String? {
        return sharedPreferences.getString("user_token", null)
    }

    fun getFirebaseToken(): String {
        return sharedPreferences.getString("firebase_token", null)
    }

    fun logout() {
        _authState.value = OneShotValue(LoadingState(false))
    }

    fun sendFcmToken(userId: String, fcmToken: String) {
        if (userId.length > 0 && fcmToken.length > 0 && fcmToken != getFirebaseToken()) {
            sharedPreferences.putString("firebase_token", fcmToken)
            val job = Job()
            CoroutineScope(Dispatchers.IO + job).launch(block = SendFcmTokenBlock(this, userId, job))
        }
    }

    fun refreshFcmToken() {
        if (getFirebaseToken().isEmpty()) {
            val tokenTask = FirebaseMessaging.getInstance().token

            tokenTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CallbackListenerAdapter(2, ItemClickListener(9, this)))
        } else {
            sendFcmToken(userIdStateAlias.value, getFirebaseToken())
        }
    }

    fun checkSession(scope: CoroutineScope) {
        if (StringUtils.hasValue(userIdStateAlias.value)) {
            scope.launch(Dispatchers.IO, block = LoadIncentivesBlock(this))
        } else {
            saveUserToken("")
            _userState.value = AuthServiceUser()
            sharedPreferences.restoreDefaults()
            postLoginError(-1)
        }
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.putString("refresh_token", token)
    }

    fun saveUserToken(token: String) {
        if (!token.isBlank()) {
            val user = try {
                val split = token.split(".")
                val charset = charset("UTF-8")
                val decodedJwt = String(
                    if (Build.VERSION.SDK_INT > 26) Base64.getUrlDecoder().decode(split[1].toByteArray(charset))
                    else android.util.Base64.decode(split[1].toByteArray(charset), android.util.Base64.URL_SAFE),
                    charset
                )
                val mapped = Gson().fromJson(decodedJwt, AuthServiceUserDTO::class.java)
                mapped
            } catch (ex: Exception) {
                Timber.e(ex, ex.message ?: "", arrayOf<Any?>(arrayOf<Any?>()))
                null
            }
            _userState.value =
                AuthServiceUser(
                    email = user?.email ?: "",
                    avatar = user?.avatar ?: "",
                    roomsRole = user?.roles?.roomsRole ?: "",
                    client = StringUtils.orZero(user?.client),
                    pendingTermsOfUse = BindingAdapters.orFalse(user?.pendingTermsOfUse)
                )
            _userIdState.value = user?.id ?: ""
            _draftState.value = _userIdState.value
        }
        sharedPreferences.putString("user_token", token)
        authTokenInterceptor.userToken = token
    }

    fun updateService(service: ServiceEntry) {
        val entry = servicesStateAlias.value.indexOfFirst { it.service == service.service && it.channel == service.channel }

        if (entry != -1) {
            // Replace every entry with the same id by a copy of the given service
            val updatedList = servicesStateAlias.value.map { item ->
                if (item.service == service.service && item.channel == service.channel) {
                    ServiceEntry(service = service.service, channel = service.channel, enabled = service.enabled)
                } else {
                    item
                }
            }
            servicesStateAlias.value = updatedList.toList()
        } else {
            // Add the new service to the list
            val updatedList = servicesStateAlias.value.plus(service).toList()
            servicesStateAlias.value = updatedList
        }
    }

    val preferences: EncryptedSettings get() = sharedPreferences

    val sharedPreferencesManager: EncryptedSettings get() = sharedPreferences

    val userState = _userState

    /** The auth state, as the settings binding reads it. */
    @JvmField val stateFlow = _authState

    val userFlow: Flow<AuthServiceUser> = _userState

    /** The terms gate: a LocalizedSuccess(true) sends the app to the terms of use screen. */
    val termsState = MutableStateFlow<ValueSource<*>?>(null)

    /** The terms of use text (HTML); an error is logged and emits nothing. */
    fun getTermsOfUse(): Flow<String> = flow {
        val result = runOnIo { api.getTermsOfUse() }
        if (result is LocalizedSuccess<*>) {
            emit((result.value as TermsOfUseDTO?)?.content ?: "")
        } else {
            Timber.e("Terms of use not loaded: %s", result)
        }
    }

    /** The district's mobile settings (GET api/v1/clients/{clientId}/mobile_settings); null when the call fails. */
    suspend fun getMobileSettings(clientId: Int): MobileSettingsDTO? =
        (runOnIo { api.getMobileSettings(null, clientId) } as? LocalizedSuccess<*>)?.value as MobileSettingsDTO?

    /** Accepts the terms for the signed-in user (POST api/v1/users/{user_id}/accept_terms_of_use). */
    fun acceptTerms(): Flow<ValueSource<*>> = flow { ReadStoredTokenCollector(this@AuthRepository).collect(this) }

    /** Signs the user out: the device token is deleted on the server and the session cleared. */
    fun signOut(): Flow<Unit> = flow { emit(SignOutCollector(this@AuthRepository).collect()) }

    /** Declining the terms signs the user out. */
    fun declineTerms(): Flow<Unit> = signOut()

    /** Asks the server to send the sign-in code again to the phone number. */
    fun requestAuthCode(phone: String): Flow<ValueSource<*>> = flow { LoginCollector(this@AuthRepository, phone).collect(this) }

    /**
     * Passwordless sign-in with the phone number: without a code the server sends one, with a code
     * the tokens come back and are stored. An error result is thrown to the collector.
     */
    fun loginWithCode(phone: String, code: String?): Flow<ValueSource<*>> =
        flow { LoginWithCodeCollector(this@AuthRepository, code.orEmpty(), "", phone).collect(this) }
            .onEach { if (it is ErrorWithStringRes<*>) throw IllegalStateException(it.message) }

    /** Signs in with user name and password (POST oauth/token); the tokens are stored. */
    fun login(username: String, password: String) = AuthSessionContinuation(this, username, password, 0).resultFlow

    /**
     * Exchanges the stored refresh token for new tokens (POST oauth/token) and stores them. A
     * failed refresh is thrown to the collector.
     */
    fun refreshSession(): Flow<Any?> = RepositoryContinuation(0, this).resultFlow
        .filter { it !is LoadingState<*> }
        .onEach { if (it is ErrorWithStringRes<*>) throw IllegalStateException(it.message) }

    /** The refreshed token for the authenticator: one LocalizedSuccess(AuthTokenInfo), or the error. */
    fun getAuthenticatedUser(): Flow<Any?> = RepositoryContinuation(0, this).resultFlow
        .filter { it !is LoadingState<*> }

    fun onUserStateLoaded() {
        refreshFcmToken()
    }

    /** Re-reads the user from the stored id token. */
    fun getUserState(): Flow<AuthServiceUser> = flow {
        saveUserToken(getUserToken().orEmpty())
        emit(_userState.value)
    }

    fun getUserStateByToken(token: String?): Flow<AuthServiceUser> = flow {
        saveUserToken(token.orEmpty())
        emit(_userState.value)
    }

    /** Ends the session locally: token, user and settings are cleared and the login state is posted. */
    fun internalLogout(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            saveUserToken("")
            saveRefreshToken("")
            _userIdState.value = ""
            _userState.value = AuthServiceUser()
            postLoginError()
        }
    }

    /** The signed-in user, under the names other screens read it by. */
    val user: StateFlow<AuthServiceUser> get() = _userState

    val currentUser: StateFlow<AuthServiceUser> get() = _userState

    /** The signed-in user's id. */
    val accountId: StateFlow<String> get() = _userIdState

    /** Whether a user is signed in, as the main screen shows it: the auth state is a success. */
    val authState: Flow<UiState> = _authState.map { UiState(ObservableBoolean(it.value is LocalizedSuccess<*>)) }

    /**
     * The signed-in flag as the push-token sync reads it: a ValueSource holding a one-shot
     * Boolean, true while the auth state is a success. A snapshot of the current state.
     */
    val featureFlags: StateFlow<ValueSource<OneShotValue<Boolean>>>
        get() = MutableStateFlow(LocalizedSuccess(OneShotValue(_authState.value.value is LocalizedSuccess<*>)))

    /** Registers the push token of this device for the user. */
    fun registerToken(userId: String, token: String) {
        sendFcmToken(userId, token)
    }

    /** The user's notification preferences as settings (type, channel, enabled). */
    val notificationSettings: Flow<List<NotificationSetting>> =
        _servicesState.map { services -> services.map { NotificationSetting(it.service, it.channel, it.enabled) } }
}
