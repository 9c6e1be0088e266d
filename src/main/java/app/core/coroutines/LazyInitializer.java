package app.core.coroutines;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The lazy parts of a BaseFlowViewModel: index 0 builds the state flow from loadData(), index 1
 * the read-only view of that state flow.
 */
public final class LazyInitializer implements Function0<Object> {
    public final BaseFlowViewModel<?, ?> viewModel;
    public final int index;

    public LazyInitializer(BaseFlowViewModel<?, ?> viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index == 0) {
            return StateFlowKt.MutableStateFlow(viewModel.loadData());
        }
        return FlowKt.asStateFlow((MutableStateFlow) viewModel.getStateFlow());
    }
}
