/*
 * Retrofit suspend endpoint that fetches one page of a news section's articles. The section id
 * fills the path, while the filter, page number and page size go in the query and are left out
 * when null.
 */
package newsapi;

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsArticlesApi {
    @GET("v2/s/{news_section_id}/articles.json")
    Object fetchArticles(@Path("news_section_id") long sectionId, @Query("filter_id") Long filterId, @Query("page_no") Integer pageNo, @Query("page_size") Integer pageSize, Continuation<? super Response<NewsArticlesResponse>> continuation);
}
