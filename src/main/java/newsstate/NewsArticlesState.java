/*
 * Keeps the article list and a page marker in state flows, which start as an empty list and
 * DeviceId(-1L). getArticles returns a list built by toList from the current value, and loaded
 * starts false.
 */
package newsstate;

import kotlin.collections.CollectionsKt;

import device.DeviceId;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;


public final class NewsArticlesState {
    public final MutableStateFlow articlesFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow pageFlow = StateFlowKt.MutableStateFlow(new DeviceId(-1L));
    public boolean loaded;

    public final List getArticles() {
        return CollectionsKt.toList((List) this.articlesFlow.getValue());
    }
}
