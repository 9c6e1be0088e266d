/*
 * Retrofit definition of the pages endpoint: a suspending GET built from a school id and a section
 * id that returns the full Response, status included.
 */
package app.pages.api;

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PagesApi {
    @GET("v1/o/{pages_school_id}/s/{pages_section_id}/pages.json")
    Object fetchPages(@Path("pages_school_id") long schoolId, @Path("pages_section_id") long sectionId, Continuation<? super Response<PagesResponse>> continuation);
}
