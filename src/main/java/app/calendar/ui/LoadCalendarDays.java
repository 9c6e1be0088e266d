/*
 * Builds the first month list from three consecutive blocks: the calendar's year minus one, that
 * year, and that year plus one. It then publishes the list together with the related position
 * values. The block never suspends and writes several MutableLiveData values through setValue, so
 * it must be started on the main thread.
 */
package app.calendar.ui;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadCalendarDays extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CalendarViewModel this$0;

    public LoadCalendarDays(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadCalendarDays(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoadCalendarDays) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CalendarViewModel calendarViewModel = this.this$0;
        int currentYear = calendarViewModel.calendar.get(1);
        int currentMonth = calendarViewModel.calendar.get(2);
        ArrayList list = new ArrayList();
        int previousYear = currentYear - 1;
        int nextYear = currentYear + 1;
        // The order of the three addAll calls fixes the list order. previousYearMutable therefore
        // names the block at the front and dismissDialog the block at the end, the same roles
        // UpdateSelectedDay and AppendDayPage keep when they extend the list.
        list.addAll(CalendarViewModel.buildYearMonths(calendarViewModel, previousYear));
        list.addAll(CalendarViewModel.buildYearMonths(calendarViewModel, currentYear));
        list.addAll(CalendarViewModel.buildYearMonths(calendarViewModel, nextYear));
        calendarViewModel.previousYearMutable.setValue(Boxing.boxInt(previousYear));
        calendarViewModel.dismissDialog.setValue(Boxing.boxInt(nextYear));
        calendarViewModel.selectedYearMutable.setValue(list);
        // the current year's months follow the twelve months of the previous year
        int monthPosition = currentMonth + 12;
        // For example, a month value of 3 gives position 15. loading and errorMessageMutable both
        // receive this same position.
        calendarViewModel.loading.setValue(Boxing.boxInt(monthPosition));
        calendarViewModel.errorMessageMutable.setValue(Boxing.boxInt(monthPosition));
        return Unit.INSTANCE;
    }
}
