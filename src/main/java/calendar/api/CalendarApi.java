/*
 * Retrofit declaration of one suspending GET that fetches a calendar section's dates, built from
 * the section id in the path and the filter and year query parameters.
 */
package calendar.api;

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CalendarApi {

    /**
     * The trailing Continuation makes this a Kotlin suspend call: Java callers must supply it, and
     * the Object result can be a suspension marker instead of the response.
     */
    @GET("v2/s/{calendar_section_id}/calendar")
    Object getCalendarDates(
        @Path("calendar_section_id") long calendarSectionId,
        @Query("filter") String filter,
        @Query("year") int year,
        Continuation<? super Response<CalendarDatesResponse>> continuation);
}
