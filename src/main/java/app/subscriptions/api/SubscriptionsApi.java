/*
 * Retrofit service with one GET that puts clientId into the path and returns the raw Response of
 * SubscriptionsResponse through a continuation.
 */
package app.subscriptions.api;

import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SubscriptionsApi {

    @GET("api/v1/clients/{clientId}/subscriptions")
    Object fetchSubscriptions(
            @Path("clientId") Integer clientId,
            Continuation<? super Response<SubscriptionsResponse>> continuation
    );
}
