/*
 * Cold flow whose collect takes one of two paths chosen by variant. Variant 0 collects the source
 * flow through a SubmissionHistoryClickListener built from the downstream collector, a
 * LoginSession and a FormsRequest. Any other variant passes the source flow and a second flow to
 * CoroutineLauncher.combineFlows, together with a Function3 wrapped in a SuspendingAdapter and the
 * downstream collector. Nothing runs until collect is called, and each call builds new listener or
 * adapter objects, so no state is shared between collections here.
 */
package app.flow.state;

import app.flowutil.CoroutineLauncher;
import app.forms.FormsRequest;
import app.login.session.LoginSession;
import app.login.session.SuspendingAdapter;
import kotlinx.coroutines.flow.FlowKt__ZipKt$nullArrayFactory$1;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;

public final class MergedFlow implements Flow {
    public final Object $form$inlined;
    public final int variant;
    public final Flow $this_asCachedFlow;
    public final Object $uiData$inlined;


    public MergedFlow(Flow flow, Object obj, Object former, int variant) {
        this.variant = variant;

        this.$this_asCachedFlow = flow;
        // uiData and former depend on variant: a LoginSession and a FormsRequest for 0, otherwise
        // a Flow and a Function3. A mismatch throws ClassCastException during collect.
        this.$uiData$inlined = obj;
        this.$form$inlined = former;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = Unit.INSTANCE;
        int switcher = variant;
        Object former = $form$inlined;
        Object uiData  = $uiData$inlined;
        Flow flow = $this_asCachedFlow;
        switch (switcher) {
            case 0:{
                Object object2 = flow.collect(new SubmissionHistoryClickListener(collector, (LoginSession)uiData, (FormsRequest)former), continuation);
                // The suspension marker is passed back unchanged so the caller waits for the
                // resume, and any other inner result becomes Unit.
                return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : object;}
            default:
                Flow[] flowArr = new Flow[]{flow, (Flow)uiData};
                SuspendingAdapter suspendefForm = new SuspendingAdapter((Function3)former, null, 1);
                Object object2 = CoroutineLauncher.combineFlows(continuation, FlowKt__ZipKt$nullArrayFactory$1.INSTANCE, suspendefForm, collector, flowArr);
                return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : object;
        }
    }
}
