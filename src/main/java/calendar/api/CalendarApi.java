package calendar.api;

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse;

import kotlin.coroutines.Continuation;

import mw.u0_2;

import ow.f_2;
import ow.s_2;
import ow.t_2;

public interface CalendarApi {

    /**
     * The calendar_section_id placeholder must match the name on calendarSectionId. The
     * continuation receives the wrapped response.
     */
    @f_2("v2/s/{calendar_section_id}/calendar")
    Object getCalendarDates(
        @s_2("calendar_section_id") long calendarSectionId,
        @t_2("filter") String filter,
        @t_2("year") int year,
        Continuation<? super u0_2<CalendarDatesResponse>> continuation);
}
