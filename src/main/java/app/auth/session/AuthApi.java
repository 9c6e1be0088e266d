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

import eu.e_2;

import lv.j0_2;
import lv.y0_2;

import mw.u0_2;

import ow.a_2;
import ow.b_2;
import ow.f_2;
import ow.i_2;
import ow.k_2;
import ow.l_2;
import ow.o_2;
import ow.p_2;
import ow.q_2;
import ow.s_2;

public interface AuthApi {
    /**
     * Every call takes the continuation as its last argument and returns Object rather than the
     * response type.
     */
    @o_2("auth/passwordless_session/resend_code")
    Object resendPasswordlessCode(@a_2 LoginUserDTO body, e_2<? super u0_2<Object>> continuation);

    @f_2("api/v1/terms_of_use")
    Object getTermsOfUse(e_2<? super u0_2<TermsOfUseDTO>> continuation);

    /**
     * The name given to each path argument must match its {user_id} or {token_id} placeholder
     * exactly, or that value will not be filled in.
     */
    @o_2("api/v1/users/{user_id}/accept_terms_of_use")
    Object acceptTermsOfUse(@s_2("user_id") String userId, e_2<? super u0_2<Object>> continuation);

    /**
     * login and refreshToken share the oauth/token path, so only the body type tells the two
     * requests apart.
     */
    @o_2("oauth/token")
    Object login(@a_2 LoginUserDTO loginUserDTO, e_2<? super u0_2<AuthTokenDTO>> continuation);

    @o_2("auth/passwordless_session")
    Object passwordlessLogin(@a_2 LoginUserDTO loginUserDTO, e_2<? super u0_2<AuthTokenDTO>> continuation);

    @o_2("oauth/token")
    Object refreshToken(@a_2 RefreshTokenDTO refreshTokenDTO, e_2<? super u0_2<AuthTokenDTO>> continuation);

    /**
     * This is the only call that takes the Authorization value as an argument. clientId is an
     * Integer, so the signature allows null.
     */
    @f_2("api/v1/clients/{clientId}/mobile_settings")
    Object getMobileSettings(@i_2("Authorization") String authorization, @s_2("clientId") Integer clientId, e_2<? super u0_2<MobileSettingsDTO>> continuation);

    /**
     * Unlike the other paths, this one has no api/ or auth/ prefix.
     */
    @f_2("time_zones.json")
    Object getTimeZones(e_2<? super u0_2<List<TimeZoneItem>>> continuation);

    @k_2({"Accept: application/json"})
    @p_2("api/v1/users/notification_preferences")
    Object updateNotificationPreferences(@a_2 NotificationPreferenceBody notificationPreferenceBody, e_2<? super u0_2<NotificationPreferenceResponseDTO>> continuation);

    /**
     * Declares a JSON:API content type, unlike the plain JSON Accept header on the preferences
     * call.
     */
    @k_2({"Content-Type: application/vnd.api+json"})
    @p_2("api/v1/users/{user_id}")
    Object updateTimeZone(@s_2("user_id") String userId, @a_2 TimeZoneBody timeZoneBody, e_2<? super u0_2<Object>> continuation);

    @o_2("api/v1/users/{user_id}/record_device")
    Object recordDevice(@s_2("user_id") String userId, @a_2 RecordDeviceBody recordDeviceBody, e_2<? super u0_2<Object>> continuation);

    @b_2("api/v1/users/{user_id}/device_tokens/{token_id}")
    Object deleteDeviceToken(@s_2("user_id") String userId, @s_2("token_id") String tokenId, e_2<? super u0_2<Object>> continuation);

    /**
     * This is the only call that sends a list of parts instead of a single body object, and its
     * result type differs from the others.
     */
    @l_2
    @o_2("users/password")
    Object changePassword(@q_2 List<j0_2> list, e_2<? super u0_2<y0_2>> continuation);
}
