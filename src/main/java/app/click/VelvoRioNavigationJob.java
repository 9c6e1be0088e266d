/*
 * Coroutine body that sends the main activity to the rooms_menu_nav_graph destination each time it
 * runs. create and invoke both make a new job that holds only the activity and the continuation,
 * so the emitted value is dropped. invokeSuspend completes without suspending.
 */
package app.click;

import com.branelor.app.main.activity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VelvoRioNavigationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public VelvoRioNavigationJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        // obj is dropped because the navigation target is fixed.
        return new VelvoRioNavigationJob(this.activity, continuation);
    }

    /**
     * Runs a fresh job at once and returns unit, since invokeSuspend never suspends.
     */
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        VelvoRioNavigationJob velvoRioNavigationJob = new VelvoRioNavigationJob(this.activity,
                continuation);
        Unit unit = Unit.INSTANCE;
        velvoRioNavigationJob.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so navigation runs only on success.
        ResultKt.throwOnFailure(obj);
        int i = MainActivity.DEFAULT_FLAGS;
        this.activity.navigateTo(com.branelor.bralario.R.id.rooms_menu_nav_graph, null);
        return Unit.INSTANCE;
    }
}
