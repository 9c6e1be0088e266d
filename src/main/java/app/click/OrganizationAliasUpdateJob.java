/*
 * Coroutine body that applies one alias to two repositories of the view model. First the rooms
 * info repository selects the ward with that id, then the classes repository shows that ward's
 * classes. create and invoke both rebuild the job from only the model and the alias, so the
 * emitted value is ignored. invokeSuspend returns Unit without suspending.
 */
package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OrganizationAliasUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String alias;
    public final MainActivityViewModel model;

    public OrganizationAliasUpdateJob(MainActivityViewModel mainActivityViewModel, String str,
                                      Continuation continuation) {
        super(2, continuation);
        this.model = mainActivityViewModel;
        this.alias = str;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new OrganizationAliasUpdateJob(this.model, this.alias, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        OrganizationAliasUpdateJob job =
                new OrganizationAliasUpdateJob(this.model, this.alias, continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so neither repository is touched on failure.
        ResultKt.throwOnFailure(obj);
        this.model.roomsInfoRepository.selectWardById(this.alias);
        this.model.classesRepository.showWardClasses(this.alias);
        return Unit.INSTANCE;
    }
}
