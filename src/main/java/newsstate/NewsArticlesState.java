package newsstate;

import bu.z_2;

import device.DeviceId;

import ev.d2_2;
import ev.p1_2;

import java.util.List;

import mv.b_2;

public final class NewsArticlesState {
    public final d2_2 articlesFlow = p1_2.c(z_2.A);
    public final d2_2 pageFlow = p1_2.c(new DeviceId(-1L));
    public boolean loaded;

    /**
     * Casts the current articlesFlow value to List; any other type throws ClassCastException.
     */
    public final List getArticles() {
        return b_2.x((List) this.articlesFlow.getValue());
    }
}
