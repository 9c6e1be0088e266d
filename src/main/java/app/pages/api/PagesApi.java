package app.pages.api;

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse;

import kotlin.coroutines.Continuation;

import mw.u0_2;

import ow.f_2;
import ow.s_2;

public interface PagesApi {
    /**
     * Each braced path name matches the string on one id parameter; rename both together.
     */
    @f_2("v1/o/{pages_school_id}/s/{pages_section_id}/pages.json")
    Object fetchPages(@s_2("pages_school_id") long schoolId, @s_2("pages_section_id") long sectionId, Continuation<? super u0_2<PagesResponse>> continuation);
}
