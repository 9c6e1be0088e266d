/*
 * Passes the currently displayed days and a month index to a MonthEventsLoader and starts its
 * block on the IO dispatcher inside the view model's scope. The outer block never suspends. It
 * only reads the LiveData snapshot and launches, returning before the loader runs.
 */
package app.calendar.ui;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LoadMonthEvents extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarViewModel this$0;
    public final int $monthIndex;

    public LoadMonthEvents(CalendarViewModel calendarViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$monthIndex = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMonthEvents(this.this$0, this.$monthIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoadMonthEvents) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        List list = (List) this.this$0.getDisplayedDays().getValue();
        // A missing value is replaced by an empty list, so the loader is never handed null from
        // here.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // launch returns at once. The new job lives in viewModelScope, so it is cancelled when the
        // view model is cleared. It works on the list captured above, not on later updates of
        // getDisplayedDays().
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.this$0), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MonthEventsLoader(this.this$0, list, this.$monthIndex).getBlock());
        return Unit.INSTANCE;
    }
}
