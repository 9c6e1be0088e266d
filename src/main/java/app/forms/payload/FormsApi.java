package app.forms.payload;

import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationResponseDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.SubmitFormResponse;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for forms, one-time codes and email verification. Each method is a Kotlin
 * suspend function seen from Java, so the Continuation comes last and the result arrives as a raw
 * Response for the caller to check. Paths without a leading slash (otp_verification,
 * email_verification) resolve under the base URL's path; paths with one keep only its host. In
 * submitResponses a null otpEmail leaves the X-otp-email header out, and each multipart part is
 * sent as given. In getForms, null string queries are left out of the URL, while
 * secondary_organization_id, page[number] and page[size] are primitives and are always sent.
 */
public interface FormsApi {

    /**
     * Verifies a one-time security code.
     * @param otpVerificationBody The OTP verification request.
     */
    @POST("api/v1/otp_verification")
    Object verifyOtp(
            @Body OTPVerificationBodyDTO otpVerificationBody,
            Continuation<? super Response<OTPVerificationResponseDTO>> continuation
    );

    /**
     * Retrieve elements of a form.
     * @param formID Identifies the form.
     * @param include Related resources that should be returned.
     * @return The elements of the form.
     */
    @GET("/api/v1/forms/{formId}/elements")
    Object getFormElements(
            @Path("formId") String formID,
            @Query("include") String include,
            Continuation<? super Response<JSONAPIDocument<List<FormElementDTO>>>> continuation
    );

    /**
     * Submit all the answers for a form.
     * @param formID Identifies the form.
     * @param otpEmail Verified email, sent as the X-otp-email header.
     * @param parts List of multipart parts to be sent with this request.
     * @return Information about the submission.
     */
    @Multipart
    @POST("/api/v1/forms/{formId}/responses")
    Object submitResponses(
            @Path("formId") String formID,
            @Header("X-otp-email") String otpEmail,
            @Part List<MultipartBody.Part> parts,
            Continuation<? super Response<SubmitFormResponse>> continuation
    );

    /**
     * Retrieve a list of forms for a given scope.
     * @param scope Scope of the forms.
     * @param secondaryOrganizationID Identifies the secondary organization.
     * @param query Search for forms that contain this string of text.
     * @param status Include only forms that are currently in the status provided.
     * @param pageNumber Page of the list to retrieve.
     * @param pageSize The number of items per page.
     * @param include Related resources that should be returned.
     * @param language Locale of the returned forms.
     * @return A list of forms.
     */
    @GET("/api/v1/forms")
    Object getForms(
            @Query("scope") String scope,
            @Query("secondary_organization_id") long secondaryOrganizationID,
            @Query("query") String query,
            @Query("status") String status,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("include") String include,
            @Query("locale") String language,
            Continuation<? super Response<JSONAPIDocument<List<FormsResponseDTO>>>> continuation
    );

    /**
     * Requests verification of an email address.
     * @param emailVerificationBody The email verification request.
     */
    @POST("api/v1/email_verification")
    Object verifyEmail(
            @Body EmailVerificationBodyDTO emailVerificationBody,
            Continuation<? super Response<Object>> continuation
    );
}
