/*
 * Coroutine body that shows the alias carried by a PageLoadState in the main activity's
 * organization header. invoke casts the emission to PageLoadState, passes it through create into a
 * fresh job, and runs invokeSuspend on that job at once. invokeSuspend reads the alias back out of
 * data and hands it to setOrganizationAlias without suspending.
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

import app.school.model.PageLoadState;

public final class OrganizationAliasJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object data;

    public OrganizationAliasJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * create stores the emitted value in data and invokeSuspend reads it back, so invokeSuspend
     * must run on an instance built by create.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        OrganizationAliasJob organizationAliasJob = new OrganizationAliasJob(this.activity,
                continuation);
        organizationAliasJob.data = obj;
        return organizationAliasJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Any emission that is not a PageLoadState throws ClassCastException here, before a job is
        // built.
        PageLoadState pageLoadState = (PageLoadState) obj;
        Continuation continuation = (Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        ((OrganizationAliasJob) create(pageLoadState, continuation)).invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null data value throws NullPointerException when alias is read in the next statement.
        PageLoadState pageLoadState = (PageLoadState) this.data;
        int i = MainActivity.DEFAULT_FLAGS;
        ((MainActivityBinding) this.activity.getBinding()).organizationHeader.setOrganizationAlias(
                pageLoadState.alias);
        return Unit.INSTANCE;
    }
}
