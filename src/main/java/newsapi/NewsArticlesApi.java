package newsapi;

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse;

import eu.e_2;

import mw.u0_2;

import ow.f_2;
import ow.s_2;
import ow.t_2;

public interface NewsArticlesApi {
    /**
     * The filter and paging values are boxed types, so callers can pass null for them.
     */
    @f_2("v2/s/{news_section_id}/articles.json")
    Object fetchArticles(@s_2("news_section_id") long sectionId, @t_2("filter_id") Long filterId, @t_2("page_no") Integer pageNo, @t_2("page_size") Integer pageSize, e_2<? super u0_2<NewsArticlesResponse>> continuation);
}
