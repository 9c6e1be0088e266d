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
import app.flow.callback.CallbackListenerAdapter
import app.login.session.ItemClickListener
import app.velvorio.SqlQueryFactory
import app.services.ServiceEntry
import app.util.StringUtils
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthRepository(
    private val apiVersion: Int,
    val api: AuthApi,
    private val mapper: AuthTokenMapper,
    private val authTokenInterceptor: AuthTokenInterceptor,
    private val sharedPreferences: EncryptedSettings,
    private val dispatchersProvider: SqlQueryFactory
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
            if ((authStateAlias.value.content.data as Boolean).not()) {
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
            sharedPreferences.putOrRemoveString("firebase_token", fcmToken)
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
        sharedPreferences.putOrRemoveString("refresh_token", token)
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
                    avatarLocationKey = user?.avatar ?: "",
                    roleName = user?.roles?.roomsRole ?: "",
                    activatedOrg = StringUtils.orZero(user?.client),
                    interstitialNeedsAgreement = BindingAdapters.orFalse(user?.pendingTermsOfUse)
                )
        }
        sharedPreferences.putOrRemoveString("user_token", token)
        authTokenInterceptor.userToken = token
    }

    fun updateService(service: ServiceEntry) {
        val entry = servicesStateAlias.value.indexOfFirst { it.id == service.id }

        if (entry != -1) {
            // Replace every entry with the same id by a copy of the given service
            val updatedList = servicesStateAlias.value.map { item ->
                if (item.id == service.id) {
                    ServiceEntry(id = service.id, name = service.name, details = service.details)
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
}
