/*
 * Declares the Retrofit endpoints for notification groups and device registration. Each one is a
 * Kotlin suspend function seen from Java, hence the trailing Continuation parameter and the Object
 * return type. The paths have no leading slash, so Retrofit resolves them under the base URL's
 * path.
 */
package app.notifications.remote;

import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody;
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceResponse;
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody;
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionResponse;
import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {

    @GET("v1/p/{parent_organization_id}/groups.json")
    Object getNotificationGroups(
            @Path("parent_organization_id") long parentOrganizationId,
            Continuation<? super Response<NotificationGroupsResponse>> continuation
    );

    /**
     * The group id goes in the path and the device id in the query, so one call removes one device
     * from one group.
     */
    @DELETE("v1/groups/{alerts_group_id}.json")
    Object deleteGroupSubscription(
            @Path("alerts_group_id") long alertsGroupId,
            @Query("device_id") long deviceId,
            Continuation<? super Response<GroupSubscriptionResponse>> continuation
    );

    /**
     * The sku travels as a query parameter and the request body is serialized by Retrofit's
     * configured converter.
     */
    @POST("v1/devices.json")
    Object createDevice(
            @Query("sku") String sku,
            @Body CreateDeviceRequestBody requestBody,
            Continuation<? super Response<CreateDeviceResponse>> continuation
    );

    /**
     * The device id goes in the query and the subscription details go in the body.
     */
    @POST("v1/groups.json")
    Object subscribeToGroup(
            @Query("device_id") long deviceId,
            @Body GroupSubscriptionRequestBody requestBody,
            Continuation<? super Response<GroupSubscriptionResponse>> continuation
    );

}
