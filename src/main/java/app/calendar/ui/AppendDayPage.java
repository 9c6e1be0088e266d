/*
 * Appends the months built for one more year to the end of the view model's month list. It runs as
 * a coroutine block that never suspends. create copies the captured view model and int into a
 * fresh instance for each start. invoke runs that instance with Unit, and invokeSuspend does all
 * the work in one pass.
 */
package app.calendar.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendDayPage extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarViewModel this$0;
    public final int $monthsToAdd;

    public AppendDayPage(CalendarViewModel calendarViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$monthsToAdd = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppendDayPage(this.this$0, this.$monthsToAdd, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppendDayPage) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but never returned, so the block always completes within
        // this call.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutableLiveData mutableLiveData = this.this$0.selectedYearMutable;
        List list = (List) mutableLiveData.getValue();
        // plus yields a new list with every existing entry first and the built block last. When
        // the list is still null it stays null and the built block is dropped.
        mutableLiveData.setValue(list != null ? CollectionsKt.plus(list, CalendarViewModel.buildYearMonths(this.this$0, this.$monthsToAdd)) : null);
        // dismissDialog gets the same int passed to buildYearMonths, even when the append above
        // was skipped.
        this.this$0.dismissDialog.setValue(Boxing.boxInt(this.$monthsToAdd));
        return Unit.INSTANCE;
    }
}
