package app.forms.payload;

import com.branelor.media.formsv2.provider.repository.remote.api.models.BrandResponseDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit service for brand lookup. The leading slash makes Retrofit resolve the path against the
 * host only, dropping any base URL path.
 */
public interface BrandApi {

    /**
     * Retrieve the details of a brand.
     * @param brandId Identifies the brand.
     */
    @GET("/api/v1/public/brands/{brandId}")
    Object getBrand(
            @Path("brandId") String brandId,
            Continuation<? super Response<BrandResponseDTO>> continuation

    );
}
