/*
 * Connects eventsByDate to getDisplayedDays(), so each new value of the displayed days is
 * delivered to an observer built around the view model. The block never suspends and makes its one
 * registration in a single invokeSuspend pass.
 */
package app.calendar.ui;

import app.lambdas.IndexedFunction;
import app.support.ObserverAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ObserveCalendarTitle extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarViewModel this$0;

    public ObserveCalendarTitle(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveCalendarTitle(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ObserveCalendarTitle) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        final CalendarViewModel calendarViewModel = this.this$0;
        // The observer is an ObserverAdapter built with the int 6, wrapping an IndexedFunction
        // built with the int 10 and the view model.
        calendarViewModel.eventsByDate.addSource(calendarViewModel.getDisplayedDays(), new ObserverAdapter(6, new IndexedFunction(10, calendarViewModel)));
        return Unit.INSTANCE;
    }
}
