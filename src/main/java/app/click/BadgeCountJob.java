/*
 * Coroutine body that pushes an emitted number into the main activity's badge view as its badge
 * count. invoke copies the job through create, which stores the number in count, then runs
 * invokeSuspend on the copy at once, which reads count back and calls setBadgeCount without
 * suspending.
 */
package app.click;

import com.branelor.app.main.activity.MainActivity;

import appbinding.MainActivityBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BadgeCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public int count;

    public BadgeCountJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        BadgeCountJob badgeCountJob = new BadgeCountJob(this.activity, continuation);
        // Number.intValue truncates, so a Double 3.7 becomes a count of 3, and a value that is not
        // a Number throws ClassCastException.
        badgeCountJob.count = ((Number) obj).intValue();
        return badgeCountJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        ((BadgeCountJob) create(Integer.valueOf(intValue), continuation)).invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the badge view is touched.
        ResultKt.throwOnFailure(obj);
        int i = this.count;
        int i2 = MainActivity.DEFAULT_FLAGS;
        ((MainActivityBinding) this.activity.getBinding()).badgeView.setBadgeCount(i);
        return Unit.INSTANCE;
    }
}
