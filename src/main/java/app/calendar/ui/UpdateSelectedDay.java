/*
 * Puts the months built for one given year in front of the existing month list and shifts the
 * stored position to match. It runs as a single pass that never suspends, writing
 * selectedYearMutable, then previousYearMutable, then loading.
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

public final class UpdateSelectedDay extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarViewModel this$0;
    public final int $year;

    public UpdateSelectedDay(CalendarViewModel calendarViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$year = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateSelectedDay(this.this$0, this.$year, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateSelectedDay) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutableLiveData mutableLiveData = this.this$0.selectedYearMutable;
        List list = (List) mutableLiveData.getValue();
        // Here the new block comes first: plus(built, old) yields the built months followed by
        // every existing entry. A null list stays null.
        mutableLiveData.setValue(list != null ? CollectionsKt.plus(CalendarViewModel.buildYearMonths(this.this$0, this.$year), list) : null);
        // previousYearMutable now names the block at the front, the role LoadCalendarDays gave it
        // for its first block.
        this.this$0.previousYearMutable.setValue(Boxing.boxInt(this.$year));
        MutableLiveData mutableLiveData2 = this.this$0.loading;
        Integer numBoxInt = (Integer) mutableLiveData2.getValue();
        // Prepending moves every existing entry back, so loading is raised by 12, the same offset
        // LoadCalendarDays adds for one leading block. For example, 15 becomes 27. A null position
        // stays null.
        mutableLiveData2.setValue(numBoxInt != null ? Boxing.boxInt(numBoxInt.intValue() + 12) : null);
        return Unit.INSTANCE;
    }
}
