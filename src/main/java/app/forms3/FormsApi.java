/*
 * A Retrofit interface for a forms service in which every call takes a complete URL instead of a
 * fixed path. submitForm sends a JSON map as a POST body, and loadForm fetches a form with GET.
 * Both take a Kotlin Continuation and deliver the result wrapped in ApiResponse.
 */
package app.forms3;

import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse;
import com.branelor.media.forms.provider.repository.api.models.SubmitFormResponse;

import kotlin.coroutines.Continuation;

import app.network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormsApi {

    @Headers("Content-Type: application/json")
    @POST
    Object submitForm(@Url String url, @Body com.google.gson.internal.LinkedTreeMap body, Continuation<? super ApiResponse<SubmitFormResponse>> continuation);

    @GET
    Object loadForm(@Url String url, Continuation<? super ApiResponse<FormsRequestResponse>> continuation);
}
