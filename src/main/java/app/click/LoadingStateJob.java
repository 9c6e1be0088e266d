/*
 * Coroutine body that reacts to a boolean emission by changing the main activity's banner through
 * its view model. invoke copies the job through create, which stores the value in loading, and
 * runs invokeSuspend on the copy at once. invokeSuspend never suspends and always returns Unit.
 */
package app.click;

import com.branelor.app.main.activity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadingStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public boolean loading;

    public LoadingStateJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        LoadingStateJob loadingStateJob = new LoadingStateJob(this.activity, continuation);
        // A value that is not a Boolean throws ClassCastException here.
        loadingStateJob.loading = ((Boolean) obj).booleanValue();
        return loadingStateJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        ((LoadingStateJob) create(Boolean.valueOf(booleanValue), continuation)).invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any view model call.
        ResultKt.throwOnFailure(obj);
        boolean z = this.loading;
        MainActivity mainActivity = this.activity;
        // True calls the view model's hideBanner. False writes Boolean.FALSE straight into
        // bannerVisible without going through hideBanner.
        if (z) {
            int i = MainActivity.DEFAULT_FLAGS;
            mainActivity.getViewModel().hideBanner();
        } else {
            int i2 = MainActivity.DEFAULT_FLAGS;
            mainActivity.getViewModel().bannerVisible.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
