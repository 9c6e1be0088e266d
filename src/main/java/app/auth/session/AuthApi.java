/*
 * Declares the Retrofit endpoints for sign-in, token refresh, terms of use, user settings, device
 * registration and sign-out, each written as a Kotlin suspend function in its Java form. Every
 * method takes a Continuation as its last argument and returns Object, which is either the result
 * or the coroutine suspension marker, so callers must invoke it from a coroutine. Results arrive
 * wrapped in a Retrofit Response, so an HTTP error status comes back as a response to inspect
 * instead of an exception. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package app.auth.session;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;
import com.branelor.auth.provider.repository.models.MobileSettingsDTO;
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody;
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO;
import com.branelor.auth.provider.repository.models.RecordDeviceBody;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;
import com.branelor.auth.provider.repository.models.TimeZoneBody;
import com.branelor.auth.provider.repository.models.TimeZoneItem;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface AuthApi {
    @POST("auth/passwordless_session/resend_code")
    Object resendPasswordlessCode(@Body LoginUserDTO body, Continuation<? super Response<Object>> continuation);

    @GET("api/v1/terms_of_use")
    Object getTermsOfUse(Continuation<? super Response<TermsOfUseDTO>> continuation);

    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    Object acceptTermsOfUse(@Path("user_id") String userId, Continuation<? super Response<Object>> continuation);

    /**
     * Shares the oauth/token path with refreshToken; the two requests differ only in their body,
     * which here carries the user's credentials.
     */
    @POST("oauth/token")
    Object login(@Body LoginUserDTO loginUserDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    @POST("auth/passwordless_session")
    Object passwordlessLogin(@Body LoginUserDTO loginUserDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    @POST("oauth/token")
    Object refreshToken(@Body RefreshTokenDTO refreshTokenDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    /**
     * The only endpoint here that takes the Authorization header as an argument, so the caller
     * must pass the full header value itself.
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    Object getMobileSettings(@Header("Authorization") String authorization, @Path("clientId") Integer clientId, Continuation<? super Response<MobileSettingsDTO>> continuation);

    @GET("time_zones.json")
    Object getTimeZones(Continuation<? super Response<List<TimeZoneItem>>> continuation);

    @Headers({"Accept: application/json"})
    @PUT("api/v1/users/notification_preferences")
    Object updateNotificationPreferences(@Body NotificationPreferenceBody notificationPreferenceBody, Continuation<? super Response<NotificationPreferenceResponseDTO>> continuation);

    /**
     * Sends the body with the JSON:API media type instead of plain JSON.
     */
    @Headers({"Content-Type: application/vnd.api+json"})
    @PUT("api/v1/users/{user_id}")
    Object updateTimeZone(@Path("user_id") String userId, @Body TimeZoneBody timeZoneBody, Continuation<? super Response<Object>> continuation);

    @POST("api/v1/users/{user_id}/record_device")
    Object recordDevice(@Path("user_id") String userId, @Body RecordDeviceBody recordDeviceBody, Continuation<? super Response<Object>> continuation);

    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    Object deleteDeviceToken(@Path("user_id") String userId, @Path("token_id") String tokenId, Continuation<? super Response<Object>> continuation);

    /**
     * Ends the session on the server.
     */
    @DELETE("users/sign_out")
    Object clearSession(Continuation<? super Response<Object>> continuation);

    /**
     * Sends the form as multipart: the caller builds every field as its own MultipartBody.Part and
     * gets the raw response body back.
     */
    @Multipart
    @POST("users/password")
    Object changePassword(@Part List<MultipartBody.Part> list, Continuation<? super Response<ResponseBody>> continuation);
}
