/*
 * Converts a provider token DTO into the app's AuthTokenInfo, never passing null strings on. Each
 * field is read only when the source is present, and any null string becomes empty. So a null
 * source still yields a complete AuthTokenInfo.
 */
package app.auth.mapper;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;

import app.auth.models.AuthTokenInfo;

public final class AuthTokenMapper {
    /**
     * Accepts a null source: the result is then ("", 0, 0, "", "", "", ""), in constructor order.
     */
    public static AuthTokenInfo toAuthToken(com.branelor.auth.provider.repository.models.AuthTokenDTO source) {
        AuthTokenInfo info;

        String idToken;
        String accessToken;
        if (source != null) {
            accessToken = source.getAccessToken();
        } else {
            accessToken = null;
        }

        // Starts empty and is overwritten only when the DTO supplies a non-null token type. The
        // other strings are normalised in place instead.
        String tokenTypeValue = "";
        if (accessToken == null) {
            accessToken = "";
        }

        // Both times fall back to 0 with no source, in whatever unit the DTO uses.
        int createdAt = source != null ? source.getCreatedAt() : 0;
        int expiresIn = source != null ? source.getExpiresIn() : 0;

        if (source != null) {
            idToken = source.getIdToken();
        } else {
            idToken = null;
        }

        if (idToken == null) {
            idToken = "";
        }

        String refreshToken;
        if (source != null) {
            refreshToken = source.getRefreshToken();
        } else {
            refreshToken = null;
        }

        if (refreshToken == null) {
            refreshToken = "";
        }

        String scope;
        if (source != null) {
            scope = source.getScope();
        } else {
            scope = null;
        }

        if (scope == null) {
            scope = "";
        }

        String tokenType;
        if (source != null) {
            tokenType = source.getTokenType();
        } else {
            tokenType = null;
        }

        if (tokenType != null) {
            tokenTypeValue = tokenType;
        }

        // The argument order must match the AuthTokenInfo constructor: access, created, expires,
        // id, refresh, scope, type.
        info = new AuthTokenInfo(accessToken, createdAt, expiresIn, idToken, refreshToken, scope, tokenTypeValue);

        return info;
    }
}
