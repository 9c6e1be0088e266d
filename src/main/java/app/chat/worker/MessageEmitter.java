/*
 * A Flow that wraps another flow and, on collection, sends every upstream value into a
 * DeliveryIdFilter holding the downstream collector and the message. variant chooses the int given
 * to the filter: 0 passes 0, and any other value passes 1. collect returns the suspended marker
 * when the upstream collection suspends, so the caller suspends as well, and returns Unit once
 * collection finishes.
 */
package app.chat.worker;

import app.flow3.MappingFlow;

import com.branelor.chat.provider.domain.models.Message;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MessageEmitter implements Flow {
    public final int variant;
    public final Flow flow;
    public final Message message;

    public MessageEmitter(MappingFlow mappingFlow, Message message, int i) {
        this.variant = i;
        this.flow = mappingFlow;
        this.message = message;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Object objCollect2 = this.flow.collect(new DeliveryIdFilter(collector, this.message, 0), continuation);
                if (objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect2;
                }
                return unit;
            default:
                Object objCollect3 = this.flow.collect(new DeliveryIdFilter(collector, this.message, 1), continuation);
                if (objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect3;
                }
                return unit;
        }
    }
}
