/*
 * Runs a request chosen by kind through the FlowScope steps: produce starts the call, transform
 * turns the response body into a result, and mapResult replaces a null result with a default. Kind
 * 0 logs in with a password grant through an AuthRepository and stores the returned tokens. Any
 * other kind submits a form through a LocaleRepository's api.
 */
package app.auth.session;

import app.auth.mapper.AuthTokenMapper;
import app.auth.models.AuthTokenInfo;
import app.flow.FlowScope;
import app.locale.data.LocaleRepository;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;

import kotlin.coroutines.Continuation;

import java.io.Serializable;

public final class AuthSessionContinuation extends FlowScope {
    @Override
    public Object mapResult(Object result) {
        switch (kind) {
            case 0:
                AuthTokenInfo tokenInfo = (AuthTokenInfo) result;

                return tokenInfo == null ? new AuthTokenInfo() : tokenInfo;
            default:
                return new Object();
        }
    }

    public final Serializable password;

    public final String username;

    public final int kind;

    public final Object owner;

    /**
     * owner and password must match kind: kind 0 needs an AuthRepository and a String password,
     * and any other kind needs a LocaleRepository and a Gson LinkedTreeMap. Otherwise the casts in
     * produce throw ClassCastException.
     */
    public AuthSessionContinuation(Object owner, String username, Serializable password, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public Object produce(Continuation continuation) {
        switch (kind) {
            case 0:
                return ((AuthRepository) owner).api.login(new LoginUserDTO("password", null,
                                                                           null, null, username, (String) password, null, null), continuation);
            default:
                return (((LocaleRepository) owner).api
                        .submitForm(username, (com.google.gson.internal.LinkedTreeMap) password, continuation));
        }
    }

    @Override
    public Object transform(Object data) {
        switch (kind) {
            case 0:
                AuthTokenDTO body = (AuthTokenDTO) data;
                AuthRepository repository = (AuthRepository) owner;

                AuthTokenInfo authToken = AuthTokenMapper.toAuthToken(body);

                // Saves both tokens on the repository before returning, so the new session is
                // stored even if the caller ignores the result.
                repository.saveRefreshToken(authToken.refreshToken);
                repository.saveUserToken(authToken.idToken);

                return authToken;
            default:
                return new Object();
        }
    }

    @Override
    public boolean isRunnable() {
        return false;
    }
}
