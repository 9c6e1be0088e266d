package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

/**
 * Collecting this flow collects upstream through a MainStateFlow built from the same collector and
 * model. The mode comes from index.
 */
public final class CollectingFlow implements ev.h_2 {
    public final int index;
    public final ev.h_2 upstream;
    public final MainActivityViewModel model;

    public CollectingFlow(ev.h_2 upstream, MainActivityViewModel mainActivityViewModel,
                          int index) {
        this.index = index;
        this.upstream = upstream;
        this.model = mainActivityViewModel;
    }

    public final Object b(ev.i_2 collector, eu.e_2 continuation) {
        // Index 0 to 2 maps to the same mode, and every other value, negatives included, maps to
        // mode 3.
        switch (this.index) {
            case 0:
                Object obj = this.upstream.b(new MainStateFlow(collector, this.model, 0),
                        continuation);
                // The suspension marker is returned unchanged so the caller suspends. Any other
                // result completes with unit.
                if (obj == fu.a_2.COROUTINE_SUSPENDED) {
                    return obj;
                }
                return au.m_2.a;
            case 1:
                Object obj2 = this.upstream.b(new MainStateFlow(collector, this.model, 1),
                        continuation);
                if (obj2 == fu.a_2.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return au.m_2.a;
            case 2:
                Object obj3 = this.upstream.b(new MainStateFlow(collector, this.model, 2),
                        continuation);
                if (obj3 == fu.a_2.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return au.m_2.a;
            default:
                Object obj4 = this.upstream.b(new MainStateFlow(collector, this.model, 3),
                        continuation);
                if (obj4 == fu.a_2.COROUTINE_SUSPENDED) {
                    return obj4;
                }
                return au.m_2.a;
        }
    }
}
