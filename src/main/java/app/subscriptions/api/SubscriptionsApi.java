package app.subscriptions.api;

import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionsResponse;

import eu.e_2;

import mw.u0_2;

import ow.f_2;
import ow.s_2;

public interface SubscriptionsApi {

    /**
     * The {clientId} path segment and the parameter's annotation name are the same string; rename
     * both together.
     */
    @f_2("api/v1/clients/{clientId}/subscriptions")
    Object fetchSubscriptions(
            @s_2("clientId") Integer clientId,
            e_2<? super u0_2<SubscriptionsResponse>> continuation
    );
}
