package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector CollectingFlow collects through: each value goes through SectionFlowMapper's
 * mapping of [index] (groups, badges, rooms tabs, media sections) to the downstream collector.
 */
public final class MainStateFlow implements FlowCollector<Object> {
    private final SectionFlowMapper mapper;

    public MainStateFlow(FlowCollector collector, MainActivityViewModel model, int index) {
        this.mapper = new SectionFlowMapper(collector, model, index);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return mapper.emit(value, continuation);
    }
}
